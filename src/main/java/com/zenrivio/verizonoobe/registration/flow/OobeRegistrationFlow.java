package com.zenrivio.verizonoobe.registration.flow;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.verizonoobe.OobeRetryHandler;
import com.zenrivio.verizonoobe.SPStubManager;

/**
 * The stub (setup wizard) registration flow: when the setup wizard completed and the device is
 * not activated yet, a background registration is made pending and handed to OobeRetryHandler.
 */
public class OobeRegistrationFlow {

    private static final String TAG = OobeRegistrationFlow.class.getSimpleName();

    private final Context context;

    public OobeRegistrationFlow(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void execute() {
        SPStubManager stubManager = new SPStubManager(context);
        boolean stubFlow = stubManager.isStubFlow();
        boolean activated = RegistrationStorage.getInstance(context).isActivated();
        Logger.d(TAG, "stub flow: " + stubFlow + ", activated: " + activated);
        if (stubFlow && !activated && stubManager.isSetupWizardCompleteBroadcastReceived()) {
            OobeRetryHandler retryHandler = OobeRetryHandler.getInstance(context);
            if (!retryHandler.hasPendingRegistration()) {
                retryHandler.prepareRegistration();
            }
            retryHandler.execute();
        }
    }
}
