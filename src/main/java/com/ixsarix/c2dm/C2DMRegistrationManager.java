package com.ixsarix.c2dm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.wsstorage.StorageSettings;

/**
 * Registers the device for push messages (the cloud messaging id of Firebase, which replaced
 * C2DM) and keeps the registration's state: STATE_INITIAL, STATE_PROGRESSING, STATE_SUCCESS,
 * STATE_TIMEOUT or the service's error name. The id is stored as the settings' FCM token.
 */
public class C2DMRegistrationManager {

    /** Told on the main thread whenever the state changes. */
    public interface C2DMRegistrationListener {
        void onStateChanged();
    }

    private static final String TAG = "C2DMRegistrationManager";
    private static final long TIMEOUT_MS = 60000L;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private C2DMRegistrationListener listener;
    private String state = "STATE_INITIAL";

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            finish("STATE_TIMEOUT");
        }
    };

    public C2DMRegistrationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setListener(C2DMRegistrationListener listener) {
        this.listener = listener;
    }

    public String getState() {
        return state;
    }

    public void startRegistration() {
        state = "STATE_PROGRESSING";
        handler.postDelayed(timeout, TIMEOUT_MS);
        try {
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(
                    new OnCompleteListener<InstanceIdResult>() {
                        @Override
                        public void onComplete(Task<InstanceIdResult> task) {
                            if (task.isSuccessful() && task.getResult() != null) {
                                StorageSettings.getInstance(context).setFcmToken(task.getResult().getToken());
                                finish("STATE_SUCCESS");
                            } else {
                                finish(errorName(task.getException()));
                            }
                        }
                    });
        } catch (IllegalStateException e) {
            // No Firebase app on this device or build.
            Logger.warn(TAG, "push registration not available", e);
            finish("SERVICE_NOT_AVAILABLE");
        }
    }

    /** The service's error name ("SERVICE_NOT_AVAILABLE", "AUTHENTICATION_FAILED" ...) from the failure. */
    private static String errorName(Exception e) {
        String message = e != null ? e.getMessage() : null;
        if (message != null) {
            for (String name : new String[] {"SERVICE_NOT_AVAILABLE", "AUTHENTICATION_FAILED",
                    "INVALID_SENDER", "ACCOUNT_MISSING", "TOO_MANY_REGISTRATIONS"}) {
                if (message.contains(name)) {
                    return name;
                }
            }
        }
        return "PHONE_REGISTRATION_ERROR";
    }

    private void finish(final String result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!"STATE_PROGRESSING".equals(state)) {
                    return;
                }
                handler.removeCallbacks(timeout);
                state = result;
                C2DMRegistrationListener l = listener;
                if (l != null) {
                    l.onStateChanged();
                }
            }
        });
    }

    /** Stops waiting for the registration and drops the listener. */
    public void release() {
        handler.removeCallbacks(timeout);
        listener = null;
    }
}
