/*
 * Reads and writes settings through the application's default SharedPreferences, fetching that
 * store on every call instead of holding it. Each save and remove opens an editor, makes one
 * change and hands it to closeEditor, so every write is applied on its own. Getters without a
 * default fall back to false, 0 or null.
 */
package com.bridato.syncdrive.android.model.datalayer.store.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * PreferencesEndPoint over the default shared preferences of the application.
 */
@Singleton
public class PreferencesEndPointImpl implements PreferencesEndPoint {

    private final Context context;

    @Inject
    public PreferencesEndPointImpl(Context ctx) {
        this.context = ctx;
    }

    @Override
    @SuppressWarnings("deprecation")
    public SharedPreferences getSharedPreferences() {
        // Looking the store up each time costs little, because Android keeps one SharedPreferences
        // instance per file in the process.
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Applies the edits of the given editor asynchronously.
     */
    protected void closeEditor(SharedPreferences.Editor editor) {
        // apply updates the in-memory values at once, so a read right after a save sees the new
        // value, while the disk write happens later and reports no failure. Subclasses can
        // override this to write differently.
        editor.apply();
    }

    @Override
    public boolean getBooleanPreference(String key) {
        return getSharedPreferences().getBoolean(key, false);
    }

    @Override
    public int getIntPreference(String key) {
        return getIntPreference(key, 0);
    }

    @Override
    public int getIntPreference(String key, int defaultValue) {
        return getSharedPreferences().getInt(key, defaultValue);
    }

    @Override
    public long getLongPreference(String key, long defaultValue) {
        return getSharedPreferences().getLong(key, defaultValue);
    }

    @Override
    public String getStringPreference(String key) {
        return getStringPreference(key, null);
    }

    @Override
    public String getStringPreference(String key, String defaultValue) {
        return getSharedPreferences().getString(key, defaultValue);
    }

    @Override
    public void saveBooleanPreference(String key, boolean value) {
        closeEditor(getSharedPreferences().edit().putBoolean(key, value));
    }

    @Override
    public void saveIntPreference(String key, int value) {
        closeEditor(getSharedPreferences().edit().putInt(key, value));
    }

    @Override
    public void saveLongPreference(String key, long value) {
        closeEditor(getSharedPreferences().edit().putLong(key, value));
    }

    @Override
    public void saveStringPreference(String key, String value) {
        closeEditor(getSharedPreferences().edit().putString(key, value));
    }

    @Override
    public void removePreference(String key) {
        closeEditor(getSharedPreferences().edit().remove(key));
    }

    @Override
    public void clearAll() {
        // clear drops every key of the default preferences file, including any that other code
        // stored there.
        closeEditor(getSharedPreferences().edit().clear());
    }
}
