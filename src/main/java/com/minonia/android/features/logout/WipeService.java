/*
 * Wipes local application data inside a started Android service and reports back when cleanup
 * ends. onStartCommand reads its options from the intent extras, may enter the foreground, and
 * then runs the wipe on a thread from the injected ThreadFactory. That thread runs
 * LogOutHelper.clearApplicationData with a completion callback, shuts down the cache manager,
 * saves the user id and cancels notifications through WipeServiceDelegate. The callback runs
 * finishStorageCleanUp, which sends result code 0 with the intent's extras to the caller's
 * ResultReceiver if one was given, then calls LogOutHelper.exit and stops the service.
 */
package com.minonia.android.features.logout;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;

import com.minonia.android.common.injection.InjectedService;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.common.service.ServiceType;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;

import java.util.concurrent.ThreadFactory;

import javax.inject.Inject;

public class WipeService extends InjectedService {
    /**
     * Intent extra keys read by onStartCommand; a boolean extra that is missing counts as false.
     */
    public static final String EXTRA_CLEAR_HASH_TABLE = "clear_hash_table";
    public static final String EXTRA_NO_NAB_RESET_APP = "no_nab_reset_app";
    public static final String EXTRA_RESULT_RECEIVER = "result_receiver";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_WIPE_SERVICE_FORE_GROUND_REQUIRED = "foreground";

    protected static final String DEFAULT_STRING = "";

    protected static final String LOG_TAG = "WipeService";

    @Inject
    protected LogOutHelper logoutHelper;

    @Inject
    Log mLog;

    @Inject
    NotificationManager notificationManager;

    @Inject
    ServiceHelper serviceHelper;

    @Inject
    protected ThreadFactory threadFactory;

    @Inject
    WipeServiceDelegate wipeServiceDelegate;

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * For a null intent, every option falls back to a default: no hash-table clear, no receiver,
     * the two-argument clearApplicationData branch, an empty user id and an empty result Bundle.
     * If the intent is non-null but has no user_id extra, the id is null rather than empty.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle bundle;
        boolean clearHashTableExtra = intent != null && intent.getBooleanExtra(EXTRA_CLEAR_HASH_TABLE, false);
        ResultReceiver resultReceiver = intent == null ? null : (ResultReceiver) intent.getParcelableExtra(EXTRA_RESULT_RECEIVER);
        boolean noNabResetAppExtra = intent != null && intent.getBooleanExtra(EXTRA_NO_NAB_RESET_APP, false);
        String stringExtra = intent != null ? intent.getStringExtra(EXTRA_USER_ID) : "";
        if (intent != null) {
            bundle = intent.getExtras();
        } else {
            bundle = new Bundle();
        }
        // Runs on the calling thread before the worker thread is created, so any requested
        // foreground start happens before the wipe begins.
        startForegroundIfRequired(intent);
        // Effectively final copies that the worker Runnable below can capture.
        boolean noNabResetApp = noNabResetAppExtra;
        final ResultReceiver callbackReceiver = resultReceiver;
        final boolean clearHashTable = clearHashTableExtra;
        final Bundle resultBundle = bundle;
        // The wipe runs off the calling thread and onStartCommand returns at once. The service
        // stops only through the completion callback, not when run ends.
        this.threadFactory.newThread(new Runnable() {
            @Override
            public void run() {
                WipeService.this.mLog.d(WipeService.LOG_TAG, "WipeService: clearApplicationData beg");
                // When no_nab_reset_app is set, the three-argument overload is called with false
                // as its second argument; otherwise the two-argument overload is called. Both
                // receive the same completion callback.
                if (noNabResetApp) {
                    WipeService wipeService = WipeService.this;
                    wipeService.logoutHelper.clearApplicationData(clearHashTable, false, WipeService.wrapStorageCleanUpCallback(wipeService, callbackReceiver, resultBundle));
                } else {
                    WipeService wipeService2 = WipeService.this;
                    wipeService2.logoutHelper.clearApplicationData(clearHashTable, WipeService.wrapStorageCleanUpCallback(wipeService2, callbackReceiver, resultBundle));
                }
                WipeService.this.mLog.d(WipeService.LOG_TAG, "WipeService: clearApplicationData end");
                WipeService.this.mLog.d(WipeService.LOG_TAG, "WipeService: shutdownCacheManager beg");
                // Runs after clearApplicationData returns, whether or not that call's callback has
                // already fired.
                WipeService.this.logoutHelper.shutdownCacheManager();
                WipeService.this.mLog.d(WipeService.LOG_TAG, "WipeService: shutdownCacheManager end");
                WipeService.this.logoutHelper.saveLastLoggedInUserId(stringExtra);
                WipeService.this.wipeServiceDelegate.clearData();
            }
        }).start();
        // START_NOT_STICKY
        return 2;
    }

    /**
     * Enters the foreground only when the foreground extra is true, using a notification built for
     * the DATA_SYNC service type. A null intent or a missing extra only logs.
     */
    public void startForegroundIfRequired(Intent intent) {
        if (intent != null && intent.getBooleanExtra(EXTRA_WIPE_SERVICE_FORE_GROUND_REQUIRED, false)) {
            this.serviceHelper.startForegroundCompatible(this, this.notificationManager.buildForegroundInfo(6566912, ServiceType.DATA_SYNC));
            this.mLog.d(LOG_TAG, "startForeground() started");
            return;
        }
        this.mLog.d(LOG_TAG, "startForeground() is not required");
    }

    /**
     * Static bridge that builds the completion callback for a given service.
     * onStorageCleanUpFinished below runs the same finish step directly.
     */
    public static StorageCleanUpCallback wrapStorageCleanUpCallback(WipeService wipeService, ResultReceiver resultReceiver, Bundle bundle) {
        return wipeService.getStorageCleanUpCallback(resultReceiver, bundle);
    }

    private StorageCleanUpCallback getStorageCleanUpCallback(final ResultReceiver resultReceiver, final Bundle bundle) {
        // The lambda captures the receiver and bundle, so the result sent later carries the Bundle
        // read at start time.
        return () -> finishStorageCleanUp(resultReceiver, bundle);
    }

    public static void onStorageCleanUpFinished(WipeService wipeService, ResultReceiver resultReceiver, Bundle bundle) {
        wipeService.finishStorageCleanUp(resultReceiver, bundle);
    }

    /**
     * Sends code 0 with the start intent's extras, which still hold the result_receiver entry when
     * one was given. It then exits through LogOutHelper and stops this service; a null receiver
     * skips only the send.
     */
    private void finishStorageCleanUp(ResultReceiver resultReceiver, Bundle bundle) {
        this.mLog.d(LOG_TAG, "clearApplicationData end, let's notify receivers and stop service");
        if (resultReceiver != null) {
            resultReceiver.send(0, bundle);
        }
        this.logoutHelper.exit();
        stopSelf();
    }
}
