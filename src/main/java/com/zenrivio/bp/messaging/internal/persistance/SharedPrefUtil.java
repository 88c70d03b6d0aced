package com.zenrivio.bp.messaging.internal.persistance;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The messaging platform's flags in its shared preferences.
 */
public final class SharedPrefUtil {

    private static final String PREFS_NAME = "bp_messaging_prefs";
    private static final String KEY_ENCRYPTION_ENABLED = "isEncryptionEnabled";

    private SharedPrefUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Whether stored values are encrypted; defValue when the flag was never set. */
    public static boolean isEncryptionEnabled(Context context, boolean defValue) {
        return prefs(context).getBoolean(KEY_ENCRYPTION_ENABLED, defValue);
    }
}
