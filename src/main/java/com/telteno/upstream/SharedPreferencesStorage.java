package com.telteno.upstream;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * {@link KeyValueStorage} in a private shared preferences file; it keeps the queued events and
 * requests across restarts.
 */
final class SharedPreferencesStorage implements KeyValueStorage {
    private final SharedPreferences preferences;

    SharedPreferencesStorage(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public String get(String key, String fallbackValue) {
        return preferences.getString(key, fallbackValue);
    }

    @Override
    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
