/*
 * Extends the user endpoint so that each life-server auth call also starts a background thread.
 * That thread reads the auth stage from IntentActivityManager and, for the offline-only or
 * all-pass stage, reports the config as already loaded. cancel stops the inherited
 * userEndPointTask and clears the field. IntentActivityManager comes through a Provider and is
 * fetched only inside the thread's run, not when the endpoint is built.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import androidx.annotation.VisibleForTesting;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.datalayer.api.sng.resp.SnsAuthToken;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.CloudAppUserEndPoint;
import com.bridato.syncdrive.android.model.gui.nativeintegration.IntentActivityManager;
import com.bridato.syncdrive.android.model.tasks.UserEndPointTask;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class CloudAppUserEndPointImpl extends UserEndPointImpl implements CloudAppUserEndPoint {

    private static final String TAG = CloudAppUserEndPointImpl.class.getSimpleName();

    /**
     * A Provider, not an instance, so the manager is got on the worker thread at the moment each
     * check runs.
     */
    private final Provider<IntentActivityManager> mIntentActivityManagerProvider;

    @Inject
    public CloudAppUserEndPointImpl(final UserEndPointTask.Factory userEndPointTaskFactory, Provider<IntentActivityManager> intentActivityManager, Log log,
                                    SncConfigRequest sncConfigRequest) {
        super(userEndPointTaskFactory, log, sncConfigRequest);
        mIntentActivityManagerProvider = intentActivityManager;
    }

    /**
     * The null check makes repeated cancels harmless; clearing the field means a second cancel
     * only logs that there is no task.
     */
    @Override
    public void cancel() {
        if (userEndPointTask != null) {
            mLog.d(TAG, "Cancelling auth task...");
            userEndPointTask.cancelTask();
            userEndPointTask = null;
        } else {
            mLog.d(TAG, "userEndPointTask is null!");
        }
    }

    /**
     * start returns at once, so the config check runs alongside the superclass auth and either may
     * finish first.
     */
    @Override
    public void authUserToLifeServer(final GuiCallback<SnsAuthToken> guiCallBack, final boolean forceLoad,
            final boolean updatingConfig) {
        getOfflineConfigValidationThread().start();
        super.authUserToLifeServer(guiCallBack, forceLoad, updatingConfig);
    }

    /**
     * Returns a new, unstarted thread on each call; a subclass or test can override it to control
     * what authUserToLifeServer starts.
     */
    @VisibleForTesting
    public OfflineConfigValidationThread getOfflineConfigValidationThread() {
        return new OfflineConfigValidationThread();
    }

    public class OfflineConfigValidationThread extends Thread {

        /**
         * The offline-only stage notifies only while the inherited alreadyConfigNotifyChange flag
         * is false, so a repeat auth does not notify again. All-pass notifies on every run. Any
         * other stage is only logged as a warning.
         */
        @Override
        public void run() {
            final IntentActivityManager intentActivityManager = mIntentActivityManagerProvider.get();
            if (Constants.AuthResponseStage.OFFLINE_MODE_ONLY.equals(intentActivityManager.getAuthResponseStage())) {
                if(!alreadyConfigNotifyChange){
                    mLog.d(TAG, "force reload config, not notified yet");
                    intentActivityManager.onConfigAlreadyLoaded(Constants.AuthResponseStage.OFFLINE_MODE_ONLY);
                }else{
                    mLog.d(TAG, "force reload config, already notified");
                }
            } else {
                // The stage is read again here instead of reusing the value from the first check.
                if (Constants.AuthResponseStage.ALL_PASS.equals(intentActivityManager.getAuthResponseStage())) {
                    mLog.d(TAG, "already loaded!");
                    intentActivityManager.onConfigAlreadyLoaded(Constants.AuthResponseStage.ALL_PASS);
                } else {
                    mLog.w(TAG, "not handling! authReponseStage: %s",
                            intentActivityManager.getAuthResponseStage());
                }
            }
        }
    }
}
