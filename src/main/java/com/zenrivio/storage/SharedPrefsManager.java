/*
 * Gives typed access to one named SharedPreferences file opened in private mode, with the file
 * name chosen by the subclass. Each accessor opens the file again through getSharedPreferences.
 * Integers and longs are stored as strings and parsed on read, while booleans and string sets use
 * the native types. Writes use apply, so they are visible in memory at once and written to disk
 * later.
 */
package com.zenrivio.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Set;

public abstract class SharedPrefsManager {

    protected Context mContext;
    protected String mPrefsName;

    protected SharedPrefsManager(Context context, String prefsName) {
        // Only the application context is kept, so holding a manager does not hold a shorter-lived
        // context.
        mContext = context.getApplicationContext();
        mPrefsName = prefsName;
    }

    protected void clearPreference() {
        SharedPreferences sp = getSharedPreferences();
        // Removes every key in this one preferences file only.
        sp.edit().clear().apply();
    }

    protected boolean getBooleanPolicy(String key, boolean defaultVal) {
        // A null or empty key returns the default without reading the file.
        return !TextUtils.isEmpty(key) ?
                getSharedPreferences().getBoolean(key, defaultVal) : defaultVal;
    }

    protected int getIntegerPolicy(String key, int defaultVal) {
        // A missing key with default 5 becomes "5" and parses to 5. A stored value that is not
        // numeric throws NumberFormatException.
        return Integer.valueOf(getStringPolicy(key, String.valueOf(defaultVal))).intValue();
    }

    protected long getLongPolicy(String key, long defaultVal) {
        return Long.valueOf(getStringPolicy(key, String.valueOf(defaultVal))).longValue();
    }

    public SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences(mPrefsName, Context.MODE_PRIVATE);
    }

    protected String getStringPolicy(String key, String defaultVal) {
        return !TextUtils.isEmpty(key) ?
                getSharedPreferences().getString(key, defaultVal) : defaultVal;
    }

    protected Set<String> getStringSetPolicy(String key, Set<String> defaultVal) {
        final SharedPreferences sp = getSharedPreferences();
        // The presence check comes first, and unlike the string and boolean getters there is no
        // empty-key guard here.
        if (!sp.contains(key)) {
            return defaultVal;
        }
        return sp.getStringSet(key, defaultVal);
    }

    protected void setBooleanPolicy(String key, boolean val) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(key, val);
        editor.apply();
    }

    protected void setIntegerPolicy(String key, int val) {
        setStringPolicy(key, String.valueOf(val));
    }

    public void setLongPolicy(String key, long val) {
        setStringPolicy(key, String.valueOf(val));
    }

    protected void setStringPolicy(String key, String val) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, val);
        editor.apply();
    }

    protected void setStringSetPolicy(String key, Set<String> val) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putStringSet(key, val);
        editor.apply();
    }
}
