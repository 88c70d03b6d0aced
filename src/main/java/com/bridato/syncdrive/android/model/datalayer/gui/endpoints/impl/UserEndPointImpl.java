/*
 * Starts user authentication by running a UserEndPointTask built from a factory, keeping at most
 * one such task in the field at a time. Each auth call cancels and drops any existing task,
 * creates a new one with the shared SncConfigRequest and the caller's flags, and starts it. The
 * instance also observes configuration updates, because the constructor registers it with
 * SncConfigRequest, and records whether the last update counted as a success.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.datalayer.api.sng.resp.SnsAuthToken;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.UserEndPoint;
import com.bridato.syncdrive.android.model.tasks.UserEndPointTask;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.snc.exception.SncException;
import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserEndPointImpl implements UserEndPoint, Constants, ConfigurationObservable {
    private static final String TAG = "UserEndPointImpl";
    protected UserEndPointTask userEndPointTask;
    /**
     * True after an update with no error or an "err_config_outdated" error; false after any other
     * error code.
     */
    boolean alreadyConfigNotifyChange = false;
    final Log mLog;
    private final SncConfigRequest sncConfigRequest;
    private final UserEndPointTask.Factory userEndPointTaskFactory;

    @Override
    public void configurationUpdated(boolean z, @Nullable SncException sncException) {
        this.alreadyConfigNotifyChange = true;
        // Example: null exception leaves true; code "err_config_outdated" leaves true; any other
        // code resets to false.
        if (sncException != null && !sncException.getCode().equals("err_config_outdated")) {
            this.alreadyConfigNotifyChange = false;
        }
    }

    @Override
    public void authUserToLifeServer(GuiCallback<SnsAuthToken> guiCallback, boolean z) {
        // The two-argument form passes false for the second flag.
        authUserToLifeServer(guiCallback, z, false);
    }

    @Override
    public void authUserToLifeServer(GuiCallback<SnsAuthToken> guiCallback, boolean z, boolean z2) {
        this.mLog.i(TAG, "inside configurationUpdated execute UserEndPointTask", new Object[0]);
        // Cancelling before replacing means a new auth call stops an earlier one still in flight
        // instead of running both.
        BackgroundTask backgroundTask = this.userEndPointTask;
        if (backgroundTask != null) {
            backgroundTask.cancelTask();
            this.userEndPointTask = null;
        }
        this.userEndPointTask = this.userEndPointTaskFactory.create(guiCallback, this.sncConfigRequest, z, z2);
        // The task was just created, so this starts it.
        this.userEndPointTask.executeIfNotRunning();
    }

    @Inject
    public UserEndPointImpl(UserEndPointTask.Factory factory, Log log, SncConfigRequest sncConfigRequest) {
        this.mLog = log;
        this.userEndPointTaskFactory = factory;
        this.sncConfigRequest = sncConfigRequest;
        // Registration runs inside the constructor, so the instance observes configuration updates
        // from the moment it is built.
        sncConfigRequest.register(false, this);
    }
}
