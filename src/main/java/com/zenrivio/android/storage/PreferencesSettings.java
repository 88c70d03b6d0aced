package com.zenrivio.android.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.Set;

/**
 * Settings storage backed by one Android SharedPreferences file; changes to that file are
 * forwarded to this storage's listeners by key.
 */
public class PreferencesSettings extends BaseSettings implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Thin wrapper over one SharedPreferences.Editor; every call mutates that editor, so a
     * transaction should not be reused after apply or commit.
     */
    public class SharedPreferencesTransaction implements Transaction {

        private final SharedPreferences.Editor mEditor;

        public SharedPreferencesTransaction(SharedPreferences.Editor editor) {
            mEditor = editor;
        }

        @Override
        public void apply() {
            mEditor.apply();
        }

        @Override
        public @NonNull Transaction clear() {
            mEditor.clear();
            return this;

        }

        @Override
        public boolean commit() {
            return mEditor.commit();
        }

        @Override
        public @NonNull SettingsStorage owner() {
            return PreferencesSettings.this;
        }

        @Override
        public @NonNull Transaction putBoolean(@NonNull String key, boolean value) {
            mEditor.putBoolean(key, value);
            return this;
        }

        @Override
        public @NonNull Transaction putFloat(@NonNull String key, float value) {
            mEditor.putFloat(key, value);
            return this;
        }

        @Override
        public @NonNull Transaction putInt(@NonNull String key, int value) {
            mEditor.putInt(key, value);
            return this;
        }

        @Override
        public @NonNull Transaction putLong(@NonNull String key, long value) {
            mEditor.putLong(key, value);
            return this;
        }

        @Override
        public @NonNull Transaction putString(@NonNull String key, @Nullable String value) {
            mEditor.putString(key, value);
            return this;
        }

        @Override
        public @NonNull Transaction putStringSet(@NonNull String key, @NonNull Set<String> values) {
            mEditor.putStringSet(key, values);
            return this;
        }

        @Override
        public @NonNull Transaction remove(@NonNull String key) {
            mEditor.remove(key);
            return this;
        }

    }

    private final SharedPreferences mSharedPreferences;

    public PreferencesSettings(@NonNull Context context, @NonNull AttributeSet attrs) {
        // The file name comes from the XML attribute "name" with no namespace; a missing attribute
        // yields null here.
        this(context,attrs.getAttributeValue(null,"name"));
    }

    public PreferencesSettings(@NonNull Context context, @NonNull String name) {
        this(context,name,context.getSharedPreferences(name,Context.MODE_PRIVATE));
    }

    public PreferencesSettings(@NonNull Context context, @NonNull String name, @NonNull SharedPreferences sharedPreferences) {
        super(context,name);
        mSharedPreferences = sharedPreferences;
        // SharedPreferences keeps listeners weakly, so this registration lasts only as long as
        // this object is reachable.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean contains(@NonNull String key) {
        return mSharedPreferences.contains(key);
    }

    @Override
    public void finalize() throws Throwable {
        // Unregisters on finalization so the preferences object stops calling back into this
        // storage.
        mSharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        super.finalize();
    }

    @Override
    public @NonNull Map<String, ?> getAll() {
        return mSharedPreferences.getAll();
    }

    @Override
    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        // Each typed getter falls back to parsing a stored string when the key holds a different
        // type, so values written as strings still read back.
        try {
            return mSharedPreferences.getBoolean(key,defaultValue);
        }catch (ClassCastException e){
            // Boolean.parseBoolean never throws; any string other than "true" (ignoring case)
            // gives false, e.g. "yes" gives false.
            return Boolean.parseBoolean(mSharedPreferences.getString(key,String.valueOf(defaultValue)));
        }
    }

    @Override
    public float getFloat(@NonNull String key, float defaultValue) {
        try {
            return mSharedPreferences.getFloat(key, defaultValue);
        }catch (ClassCastException e){
            try {
                // Unparsable text such as "abc", or a stored type that is neither float nor
                // string, returns the default.
                return Float.parseFloat(mSharedPreferences.getString(key,String.valueOf(defaultValue)));
            }catch (Exception ee){
                return defaultValue;
            }
        }
    }

    @Override
    public int getInt(@NonNull String key, int defaultValue) {
        try {
            return mSharedPreferences.getInt(key,defaultValue);
        }catch (ClassCastException e){
            try {
                // A string like "12.5" or one outside int range fails parseInt and returns the
                // default.
                return Integer.parseInt(mSharedPreferences.getString(key,String.valueOf(defaultValue)));
            }catch (Exception ee){
                return defaultValue;
            }
        }
    }

    @Override
    public long getLong(@NonNull String key, long defaultValue) {
        try {
            return mSharedPreferences.getLong(key, defaultValue);
        }catch (ClassCastException e){
            try {
                return Long.parseLong(mSharedPreferences.getString(key, String.valueOf(defaultValue)));
            }catch (Exception ee){
                return defaultValue;
            }
        }
    }

    @Override
    public String getString(@NonNull String key, String defaultValue) {
        try{
            return mSharedPreferences.getString(key, defaultValue);
        }catch (ClassCastException e){
            // Any non-string value is turned into text, e.g. an int 5 becomes "5"; a Set becomes
            // its toString form.
            return String.valueOf(mSharedPreferences.getAll().get(key));
        }
    }

    @Override
    public Set<String> getStringSet(@NonNull String key, Set<String> defaultValue) {
        try {
            return mSharedPreferences.getStringSet(key, defaultValue);
        }catch (ClassCastException e){
            // A stored value of another type is not converted; the caller gets the default.
            return defaultValue;
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Runs on whatever thread SharedPreferences uses for callbacks, which for Android is the
        // main thread.
        notifyListeners(key);
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public @NonNull Transaction transaction() {
        // The editor is deliberately not committed here; the caller ends the transaction with
        // apply() or commit().
        return new SharedPreferencesTransaction(mSharedPreferences.edit());
    }
}
