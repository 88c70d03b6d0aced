/*
 * Persists user attributes in a private SharedPreferences file named by PREFS, which is opened
 * through the application context so no Activity is held. All entries of one call are written
 * through a single editor and applied together. Reads build a fresh map from everything stored.
 */
package com.elmetor.analytics.framework.userattribute;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's attributes, kept across runs; every event carries them.
 */
public class UserAttributeCaching {

    private static final String PREFS = "com.elmetor.analytics.userattributes";

    private final SharedPreferences prefs;

    public UserAttributeCaching(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stores the attributes, replacing earlier values of the same names. */
    public void addAllToCache(Map<String, String> attributes) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            // Entries with a null key or value are dropped instead of stored.
            if (entry.getKey() != null && entry.getValue() != null) {
                editor.putString(entry.getKey(), entry.getValue());
            }
        }
        // apply writes to disk in the background, but later reads through prefs already see the
        // new values.
        editor.apply();
    }

    /** All stored attributes. */
    public Map<String, String> getAllUserAttribute() {
        Map<String, String> attributes = new HashMap<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // Only String values are copied, and entries of any other type in this file are
            // ignored.
            if (entry.getValue() instanceof String) {
                attributes.put(entry.getKey(), (String) entry.getValue());
            }
        }
        return attributes;
    }
}
