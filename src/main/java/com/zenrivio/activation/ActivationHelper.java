package com.zenrivio.activation;

import android.content.Context;

import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.registration.storage.RegistrationStorage;

/**
 * The app's activation state, from the registration storage and the licence:
 * STATE_NOT_ACTIVATED, STATE_REGISTERED (registered, no subscription yet) or STATE_ACTIVATED.
 */
public class ActivationHelper {

    public static final int STATE_NOT_ACTIVATED = 1;
    public static final int STATE_REGISTERED = 2;
    public static final int STATE_ACTIVATED = 4;

    private static ActivationHelper sInstance;

    private final Context mContext;

    private ActivationHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized ActivationHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ActivationHelper(context);
        }
        return sInstance;
    }

    public int getState() {
        RegistrationStorage storage = RegistrationStorage.getInstance(mContext);
        if (storage.isActivated() && new LicenseManagerDelegate(mContext).getSubscriptionType() != 0) {
            return STATE_ACTIVATED;
        }
        if (storage.isRegistered()) {
            return STATE_REGISTERED;
        }
        return STATE_NOT_ACTIVATED;
    }
}
