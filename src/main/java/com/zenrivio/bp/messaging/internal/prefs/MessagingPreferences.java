package com.zenrivio.bp.messaging.internal.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The messaging platform's stored values (push token and flags), in the platform's shared preferences.
 */
public final class MessagingPreferences {

    private static final String PREFS_NAME = "bp_messaging_prefs";
    private static final String KEY_PUSH_TOKEN = "pushToken";
    private static final String KEY_PUSH_TOKEN_SYNCED = "isPushTokenSynced";

    private MessagingPreferences() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getPushToken(Context context) {
        return prefs(context).getString(KEY_PUSH_TOKEN, null);
    }

    public static void setPushToken(Context context, String token) {
        prefs(context).edit().putString(KEY_PUSH_TOKEN, token).apply();
    }

    public static boolean isPushTokenSynced(Context context) {
        return prefs(context).getBoolean(KEY_PUSH_TOKEN_SYNCED, false);
    }

    public static void setPushTokenSynced(Context context, boolean synced) {
        prefs(context).edit().putBoolean(KEY_PUSH_TOKEN_SYNCED, synced).apply();
    }
}
