package com.zenrivio.activation;

import android.content.Intent;

import com.zenrivio.pinmanager.CreatePinActivity;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.ixsarix.activities.ActivationStateListener;

/**
 * Opens the PIN set-up of the activation.
 */
public class PinHelper {

    private static PinHelper instance;

    private final ActivationActivity host;

    private PinHelper(ActivationActivity host) {
        this.host = host;
    }

    public static synchronized PinHelper getInstance(ActivationActivity host, ActivationStateListener listener) {
        if (instance == null || instance.host != host) {
            instance = new PinHelper(host);
        }
        return instance;
    }

    public static synchronized void clearInstance() {
        instance = null;
    }

    /** Opens the create-PIN screen when asked to, or when no PIN was made yet. */
    public void showPinSetup(boolean always) {
        if (always || !RegistrationStorage.getInstance(host).isPinCreated()) {
            host.startActivity(new Intent(host, CreatePinActivity.class));
        }
    }
}
