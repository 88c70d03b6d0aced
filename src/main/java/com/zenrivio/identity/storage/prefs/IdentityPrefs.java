package com.zenrivio.identity.storage.prefs;

import android.content.Context;

/**
 * Static reads of the identity (dark web monitoring) screens' stored values, from the same
 * preferences file as {@link com.zenrivio.identity.storage.preferences.IdentityPreferences}.
 */
public final class IdentityPrefs {
    private static final String PREFS_NAME = "identity_preferences";

    private IdentityPrefs() {
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getInt(key, defaultValue);
    }
}
