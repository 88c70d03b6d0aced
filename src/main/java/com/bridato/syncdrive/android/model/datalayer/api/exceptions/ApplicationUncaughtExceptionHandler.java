/*
 * Wraps a previously installed handler so that an uncaught throwable is first logged, then
 * recorded as a crash, and notifications are cleared. uncaughtException logs when both the thread
 * and the throwable are present. It sets the crash preference unless the config manager reports
 * the STARTING state, then cancels all notifications. Only after that does it delegate to the
 * wrapped default handler with the same arguments.
 */
package com.bridato.syncdrive.android.model.datalayer.api.exceptions;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;

import java.lang.Thread.UncaughtExceptionHandler;

public class ApplicationUncaughtExceptionHandler implements UncaughtExceptionHandler {

    static final String LOG_TAG = ApplicationUncaughtExceptionHandler.class.getSimpleName();
    /**
     * Preference key for the crash flag; this class only ever writes it as true and never clears
     * it.
     */
    public static final String APPLICATION_CRASHED = "applicationCrashed";

    /**
     * Receives every exception after this handler's own steps; it is called without a null check,
     * so it must not be null.
     */
    final UncaughtExceptionHandler mDefaultExceptionHandler;
    final PreferencesEndPoint mPreferencesEndPoint;
    final NotificationManager notificationManager;
    final Context mContext;
    final CloudAppApiConfigManager mApiConfigManager;
    final PreferenceManager mPreferenceManager;
    final Log log;

    public ApplicationUncaughtExceptionHandler(Log log, UncaughtExceptionHandler defaultExceptionHandler,
                                               NotificationManager notificationManager, PreferencesEndPoint preferencesEndPoint,
                                               Context context, CloudAppApiConfigManager apiConfigManager,
                                               PreferenceManager preferenceManager) {
        this.log = log;
        mDefaultExceptionHandler = defaultExceptionHandler;
        this.notificationManager = notificationManager;
        mPreferencesEndPoint = preferencesEndPoint;
        mApiConfigManager = apiConfigManager;
        mContext = context;
        mPreferenceManager = preferenceManager;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // The guard covers only the log call, since thread.getName() would throw on a null thread;
        // the steps below still run either way.
        if (thread != null && e != null) {
            log.e(LOG_TAG, "ApplicationUncaughtExceptionHandler Exception in %s", e, thread.getName());
        }

        // A crash while the application is STARTING is not flagged.
        if (ApplicationState.STARTING != mApiConfigManager.getApplicationState()) {
            // Saving the information that the application has crashed
            mPreferencesEndPoint.saveBooleanPreference(APPLICATION_CRASHED, true);

        }

        // hides any notification
        notificationManager.cancelAll();

        // Runs last, so the crash flag and the notification cancel happen before the wrapped
        // handler takes over.
        mDefaultExceptionHandler.uncaughtException(thread, e);
    }


}
