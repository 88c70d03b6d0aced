package com.bridato.syncdrive.android.model.datalayer.store.preferences;

/**
 * Preference store for cloud app settings, adding typed read and write calls to the base end
 * point.
 */
public interface CloudAppPreferencesEndPoint extends PreferencesEndPoint {

    /**
     * Returns a boolean value if exist for given key, Default value otherwise.
     *
     * @param key
     *            Name of the key
     *
     * @param defaultValue
     *            Default value
     * @return Returns Boolean
     */
    Boolean getBooleanPreference(String key, Boolean defaultValue);

    /**
     * Stores the value under the given name, replacing any value already held for that name.
     */
    void setStringPreference(String key, String value);
}
