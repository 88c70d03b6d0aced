package com.zenrivio.activation;

import android.app.Activity;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.ixsarix.activities.ActivationStateListener;

/**
 * The verification steps of the V1 activation: making ready for a verification and the manual
 * credentials screen (state 4).
 */
public class ActivationFlow {

    private static final String TAG = "ActivationFlow";
    /** Credential mode of an activation by activation code. */
    static final int CREDENTIAL_MODE_ACTIVATION_CODE = 2;

    private static ActivationFlow instance;

    public final ActivationActivity hostActivity;
    private final ActivationStateListener listener;
    private int triggerId;

    private ActivationFlow(ActivationActivity hostActivity, ActivationStateListener listener) {
        this.hostActivity = hostActivity;
        this.listener = listener;
    }

    public static synchronized ActivationFlow getInstance(ActivationActivity hostActivity, ActivationStateListener listener) {
        if (instance == null || instance.hostActivity != hostActivity) {
            instance = new ActivationFlow(hostActivity, listener);
        }
        return instance;
    }

    public static synchronized void clearInstance() {
        instance = null;
    }

    /** What started the activation (1 = a feature tile, 2 = the backup tile, 0 = other). */
    public void setTriggerId(int triggerId) {
        this.triggerId = triggerId;
    }

    public int getTriggerId() {
        return triggerId;
    }

    /**
     * Makes ready for a new verification: any earlier verification code and customer number
     * are dropped and no verification is in progress.
     */
    public void prepareVerification() {
        RegistrationStorage storage = RegistrationStorage.getInstance(hostActivity);
        storage.setVerificationInProgress(false);
        storage.setVerificationCode("");
        storage.setCustomerNumber("");
        storage.setCustomerNumberEntered(false);
    }

    /**
     * Shows the credentials screen (state 4); with launchActivationCode the user enters an
     * activation code with the PIN.
     */
    public void startManualVerification(Activity activity, boolean launchActivationCode) {
        RegistrationStorage storage = RegistrationStorage.getInstance(activity);
        storage.setVerificationInProgress(false);
        if (launchActivationCode) {
            storage.setCredentialMode(CREDENTIAL_MODE_ACTIVATION_CODE);
        }
        Logger.debug(TAG, "manual verification, trigger " + triggerId);
        ActivationManager.getInstance(activity).moveToState(4);
    }
}
