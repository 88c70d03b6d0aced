package com.zenrivio.bp.messaging.internal.persistance.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named string properties of the messaging platform (e.g. "Device_Id", "saved_uid"), kept in its
 * own shared preferences.
 */
public class MsgPropertyStore {

    private static final String PREFS_NAME = "bp_messaging_properties";

    private final SharedPreferences prefs;

    public MsgPropertyStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The value stored under key, or null. */
    public String get(String key) {
        return prefs.getString(key, null);
    }

    public void set(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
