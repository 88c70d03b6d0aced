package com.minonia.android.preferences.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Responsible for saving data to internal XML.
 * 
 *
 */
public class SessionManagerImpl implements SessionManager {
    /**
     * Opened once in the constructor on the private system session file; every method here reads
     * or writes that one file.
     */
    private final SharedPreferences sharedPreferences;

    /**
     * Save a String value to the internal shared preferences.
     * 
     * @param pKey
     *            The key for the value to save
     * @param pValue
     *            The value to persist
     * 
     */
    @Override
    public void save(final String pKey, final String pValue) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(pKey, pValue);
        // apply() writes to memory at once and to disk in the background, so a read right after
        // sees the new value, but a process kill may lose it.
        editor.apply();
    }

    /**
     * Save a Boolean value to the internal shared preferences.
     * 
     * @param pKey
     *            The key for the value to save
     * @param pValue
     *            The value of the key to be saved
     * 
     */
    @Override
    public void save(final String pKey, final boolean pValue) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(pKey, pValue);
        editor.apply();
    }

    /**
     * Save a Long value to the internal shared preferences.
     * 
     * @param pKey
     *            The key for the value to save
     * @param pValue
     *            The value of the key to be saved
     * 
     */
    @Override
    public void save(final String pKey, final long pValue) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(pKey, pValue);
        editor.apply();
    }

    /**
     * Save an int value to the internal shared preferences.
     * 
     * @param pKey
     *            The key for the value to save
     * @param pValue
     *            The value of the key to be saved
     * 
     */
    @Override
    public void save(final String pKey, final int pValue) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(pKey, pValue);
        editor.apply();
    }

    /**
     * Save a list of String values to the internal shared preferences.
     * 
     * @param pMap
     */
    @Override
    public void save(final Map<String, String> pMap) {
        // All entries go into one editor and one apply, so readers see the whole map change
        // together. An empty map applies no change.
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Map.Entry<String, String> entry : pMap.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    /**
     * @param pContext
     *            Context
     */
    public SessionManagerImpl(final Context pContext) {
        // Every instance with any context opens the same named file, so separate instances share
        // the same stored values.
        sharedPreferences = pContext.getSharedPreferences(SessionManager.SYSTEM_SESSION, Context.MODE_PRIVATE);
    }

    /**
     * Prevent specific values from being reset during reset of the session. The value is read and saved to the Editor so it will be added back in on commit
     * of changes at the end of session reset.
     * 
     * @param pEditor
     */
    private void preventFromReset(final SharedPreferences.Editor pEditor) {
        // Tablet type never should be reset because shouldn't be changed
        pEditor.putBoolean(SessionConstants.DEVICE_TYPE_TABLET, sharedPreferences.getBoolean(SessionConstants.DEVICE_TYPE_TABLET, false));

    }

    /**
     * Returns if session contains given key
     * 
     * @param key
     * @return true if session contains key false otherwise
     */
    @Override
    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    /**
     * Delete value from internal shared preferences using the given key.
     * 
     * @param key
     */
    @Override
    public void delete(final String key) {

        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Get a Boolean value from the internal shared preferences using the given key.
     * 
     * @param key
     * @param defaultValue
     * @return Boolean Result. Returns defaultValue if no value is present.
     */
    @Override
    public Boolean getBoolean(final String key, final boolean defaultValue) {

        return sharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * Get a Integer value from the internal shared preferences using the given key.
     *
     * @param key
     * @param defaultValue
     * @return int Result. Returns defaultValue if no value is present.
     */
    @Override
    public int getInt(final String key, final int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    /**
     * Get a Long value from the internal shared preferences using the given key.
     * 
     * @param key
     * @param defaultValue
     * @return Long Result. Returns defaultValue if no value is present.
     */
    @Override
    public Long getLong(final String key, final Long defaultValue) {

        // The Long default is unboxed for the platform call, so a null default throws
        // NullPointerException.
        return sharedPreferences.getLong(key, defaultValue);
    }

    /**
     * Get a String value from the internal shared preferences using the given key.
     * 
     * @param pKey
     *            The key to use to retrieve the value.
     * @param pDefaultValue
     *            The value in the event nothing is set
     * 
     * @return String Result.
     */
    @Override
    public String getString(final String pKey, final String pDefaultValue) {

        // Returns pDefaultValue only when the key is absent; a value stored as another type under
        // this key causes a ClassCastException.
        return sharedPreferences.getString(pKey, pDefaultValue);
    }

    /**
     * Reset session, this will clear all values for a user. Preventing reset for device tablet type.
     */
    @Override
    public void reset() {

        final SharedPreferences.Editor editor = sharedPreferences.edit();
        preventFromReset(editor);
        // Within one commit, clear() runs before the puts whatever the call order, so the
        // preserved tablet flag survives. The data is not cleared first and then written back.
        editor.clear();
        editor.apply();
    }
}
