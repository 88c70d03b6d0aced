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

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return com.zenrivio.bp.messaging.internal.prefs.MessagingPreferences.getBoolean(context, key, defValue);
    }

    /** Whether the push token was handed to the provider (MessagingPreferences' synced flag). */
    public static boolean isTokenUpdated(Context context) {
        return com.zenrivio.bp.messaging.internal.prefs.MessagingPreferences.isPushTokenSynced(context);
    }

    public static void setIsTokenUpdated(Context context, boolean updated) {
        com.zenrivio.bp.messaging.internal.prefs.MessagingPreferences.setPushTokenSynced(context, updated);
    }

    public static String getPushToken(Context context) {
        return com.zenrivio.bp.messaging.internal.prefs.MessagingPreferences.getPushToken(context);
    }

    /** Whether stored values are encrypted; defValue when the flag was never set. */
    public static boolean isEncryptionEnabled(Context context, boolean defValue) {
        return prefs(context).getBoolean(KEY_ENCRYPTION_ENABLED, defValue);
    }
}
