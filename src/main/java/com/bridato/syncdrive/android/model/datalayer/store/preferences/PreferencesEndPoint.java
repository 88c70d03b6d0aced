package com.bridato.syncdrive.android.model.datalayer.store.preferences;

import android.content.SharedPreferences;

/**
 * Key/value store for model settings, backed by the app's default shared preferences. Missing
 * keys read as the given default (false, 0 or null when no default is passed).
 */
public interface PreferencesEndPoint {

    SharedPreferences getSharedPreferences();

    boolean getBooleanPreference(String key);

    int getIntPreference(String key);

    int getIntPreference(String key, int defaultValue);

    long getLongPreference(String key, long defaultValue);

    String getStringPreference(String key);

    String getStringPreference(String key, String defaultValue);

    void saveBooleanPreference(String key, boolean value);

    void saveIntPreference(String key, int value);

    void saveLongPreference(String key, long value);

    void saveStringPreference(String key, String value);

    void removePreference(String key);

    /**
     * Removes every stored value (used on logout).
     */
    void clearAll();
}
