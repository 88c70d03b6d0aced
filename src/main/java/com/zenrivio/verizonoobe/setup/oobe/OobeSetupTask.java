package com.zenrivio.verizonoobe.setup.oobe;

import android.content.Context;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.log.Logger;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.verizonoobe.OobeRetryHandler;
import com.zenrivio.verizonoobe.SPStubManager;

/**
 * Sets up the background (OOBE) registration at start-up, off the main thread: when the device's
 * setup wizard has completed with its EULA accepted, and the app is neither activated nor has a
 * registration pending, a registration is marked pending and its first attempt runs.
 */
public class OobeSetupTask {

    private static final String TAG = "OobeSetupTask";

    private final Context mContext;

    public OobeSetupTask(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void execute() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                setUp();
            }
        });
    }

    private void setUp() {
        SPStubManager stubManager = new SPStubManager(mContext);
        if (!stubManager.isSetupWizardCompleteBroadcastReceived() || !stubManager.isSetupWizardEULAAccepted()) {
            Logger.d(TAG, "Setup wizard not completed with its EULA, nothing to set up");
            return;
        }
        if (RegistrationStorage.getInstance(mContext).isActivated()) {
            return;
        }
        OobeRetryHandler retryHandler = OobeRetryHandler.getInstance(mContext);
        if (!retryHandler.hasPendingRegistration()) {
            Logger.d(TAG, "Starting background registration");
            retryHandler.prepareRegistration();
            retryHandler.execute();
        }
    }
}
