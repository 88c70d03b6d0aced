package com.zenrivio.verizon.mdn;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.CommonPhoneUtils;

/**
 * Keeps the stored phone number (MDN) in step with the SIM: when the SIM reports a number that
 * differs from the stored one, the stored number is replaced.
 */
public class MdnStateChecker {

    private static final String TAG = "MdnStateChecker";

    private final Context context;

    public MdnStateChecker(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Returns whether the stored MDN changed. force: store the SIM's number even when none was
     * stored before.
     */
    public boolean check(boolean force) {
        String simMdn = CommonPhoneUtils.getPhoneNumber(context);
        if (TextUtils.isEmpty(simMdn)) {
            Logger.d(TAG, "No number from the SIM");
            return false;
        }
        StorageSettings settings = StorageSettings.getInstance(context);
        String stored = settings.getMdn();
        if (simMdn.equals(stored) || (!force && TextUtils.isEmpty(stored))) {
            return false;
        }
        Logger.d(TAG, "MDN changed");
        settings.setMdn(simMdn);
        return true;
    }
}
