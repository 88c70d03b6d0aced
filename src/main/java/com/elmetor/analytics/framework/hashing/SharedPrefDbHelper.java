package com.elmetor.analytics.framework.hashing;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the original value of each hashed attribute, under its hash.
 */
public class SharedPrefDbHelper {

    private static final String PREFS = "com.elmetor.analytics.hashes";

    private final SharedPreferences prefs;

    public SharedPrefDbHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isExist(String hash) {
        return hash != null && prefs.contains(hash);
    }

    public void setAttribute(String hash, String original) {
        prefs.edit().putString(hash, original).apply();
    }

    /** The original value of the hash, or null when it is not kept. */
    public String getAttribute(String hash) {
        return hash == null ? null : prefs.getString(hash, null);
    }
}
