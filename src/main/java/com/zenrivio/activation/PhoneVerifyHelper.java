package com.zenrivio.activation;

import android.widget.Toast;

import com.zenrivio.command.CommandCallback;
import com.zenrivio.command.CommandTask;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.unifiedregistration.resources.R;
import com.ixsarix.activities.ActivationStateListener;

/**
 * Automatic phone verification (state 3): shows the verification progress (dialog 1) and waits
 * for the loopback activation message. A confirmed number goes on to registration (state 5);
 * without confirmation the user is told and the credentials screen (state 4) follows.
 */
public class PhoneVerifyHelper {

    private static PhoneVerifyHelper instance;

    private final ActivationActivity host;
    private final ActivationStateListener listener;

    private PhoneVerifyHelper(ActivationActivity host, ActivationStateListener listener) {
        this.host = host;
        this.listener = listener;
    }

    public static synchronized PhoneVerifyHelper getInstance(ActivationActivity host, ActivationStateListener listener) {
        if (instance == null || instance.host != host) {
            instance = new PhoneVerifyHelper(host, listener);
        }
        return instance;
    }

    public static synchronized void clearInstance() {
        instance = null;
    }

    public void showPhoneVerification() {
        final RegistrationStorage storage = RegistrationStorage.getInstance(host);
        final ActivationManager manager = ActivationManager.getInstance(host);
        host.setDisplayedState(3);
        storage.setVerificationInProgress(true);
        host.showDialog(1);
        if (manager.checkPhoneTask != null) {
            manager.checkPhoneTask.cancel(true);
        }
        manager.checkPhoneCallback = new CommandCallback() {
            @Override
            public void onProgress(Integer progress) {
            }

            @Override
            public void onResult(Long result) {
                manager.checkPhoneTask = null;
                storage.setVerificationInProgress(false);
                if (result != null && result.longValue() != 0L) {
                    host.showDialog(5);
                    manager.moveToState(5);
                } else {
                    if (listener != null) {
                        listener.showToast(host.getString(R.string.ws_activation_sms_error_timeout), Toast.LENGTH_LONG);
                    }
                    manager.moveToState(4);
                }
            }
        };
        manager.checkPhoneTask = new CommandTask(manager.checkPhoneCallback, host);
        manager.checkPhoneTask.execute("phone_verification");
        manager.startPhoneCheck();
    }
}
