package com.zenrivio.verizon.registration;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.oobe.BackgroundRegistrationError.ResultCode;
import com.zenrivio.oobe.RegistrationData;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.utils.StyleUtils;
import com.zenrivio.verizonoobe.RegistrationListener;

/**
 * Silent registration of the device with the carrier, by its phone number (MDN): one registration
 * at a time; the result goes to the caller and to the listener set on the manager. The device's
 * registration itself goes through {@link com.zenrivio.oobe.RegistrationManager} (whose
 * registration server is a stand-in: no registration succeeds there).
 */
public final class RegistrationManager {

    private static final String TAG = "VZWRegistrationManager";

    private static RegistrationManager sInstance;

    private final Context mContext;
    private RegistrationListener mListener;
    private boolean mInProgress;

    private RegistrationManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized RegistrationManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RegistrationManager(context);
        }
        return sInstance;
    }

    public synchronized void setListener(RegistrationListener listener) {
        mListener = listener;
    }

    public synchronized boolean isRegistrationInProgress() {
        return mInProgress;
    }

    /**
     * Registers the device (blocking; call it off the main thread) and reports the result to the
     * caller and to the set listener.
     */
    public void register(RegistrationListener caller) {
        ResultCode result;
        synchronized (this) {
            if (mInProgress) {
                result = ResultCode.ERROR_PREVIOUS_CALL_RUNNING;
            } else {
                mInProgress = true;
                result = null;
            }
        }
        if (result == null) {
            try {
                result = doRegister();
            } finally {
                synchronized (this) {
                    mInProgress = false;
                }
            }
        }
        Logger.d(TAG, "register: " + result);
        RegistrationListener listener;
        synchronized (this) {
            listener = mListener;
        }
        if (caller != null) {
            caller.onRegistrationResult(result);
        }
        if (listener != null && listener != caller) {
            listener.onRegistrationResult(result);
        }
    }

    private ResultCode doRegister() {
        if (RegistrationStorage.getInstance(mContext).isActivated()) {
            return ResultCode.ERROR_ALREADY_ACTIVATED;
        }
        com.zenrivio.oobe.RegistrationManager registration =
                com.zenrivio.oobe.RegistrationManager.getInstance(mContext);
        if (registration.isRegistered()) {
            return ResultCode.ALREADY_REGISTERED;
        }
        String mdn = StyleUtils.getMdn(mContext);
        if (TextUtils.isEmpty(mdn)) {
            return ResultCode.ERROR_INVALID_DATA;
        }
        RegistrationData data = new RegistrationData(null, null, mdn, null, null, null);
        ResultCode result = registration.register(data);
        if (result == ResultCode.SUCCESS) {
            result = registration.completeRegistration(data);
        }
        return result;
    }
}
