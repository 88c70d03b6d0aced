/*
 * Implements DocumentStore on top of one SharedPreferences file. Strings and longs are stored
 * natively, while objects are turned into JSON strings by a shared Gson and parsed back on read.
 * Writes go through one Editor created at construction and are committed at once, while reset
 * clears the file through a separate Editor and applies the change in the background.
 */
package com.minonia.android.preferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class SharedPreferenceDocumentStore implements DocumentStore {
    /**
     * One Gson shared by every instance; getGson returns it for serialize and for both object
     * reads.
     */
    private static final Gson GSON = new GsonBuilder().create();
    private final SharedPreferences.Editor editor;
    private final SharedPreferences sharedPreferences;

    @SuppressLint({"CommitPrefEdits"})
    public SharedPreferenceDocumentStore(SharedPreferences aPreferences) {
        this.sharedPreferences = aPreferences;
        this.editor = aPreferences.edit();
    }

    private void checkForKey(String aKey) {
        if (aKey.isEmpty()) {
            throw new IllegalArgumentException("Key cannot be empty or null. Please check the data");
        }
    }

    public static SharedPreferenceDocumentStore getDocumentStore(Context context, String aPreferenceName) {
        if (!TextUtils.isEmpty(aPreferenceName)) {
            // Mode 0 is Context.MODE_PRIVATE. TextUtils.isEmpty covers both null and "", so either
            // name throws IllegalStateException.
            return new SharedPreferenceDocumentStore(context.getSharedPreferences(aPreferenceName, 0));
        }
        throw new IllegalStateException("The preference Name cannot be null or empty");
    }

    public void save(String aKey, String aValue) {
        checkForKey(aKey);
        this.editor.putString(aKey, aValue);
        // commit writes synchronously on the calling thread, so a get right after it returns the
        // new value.
        this.editor.commit();
    }

    public long get(String aKey, long aValue) {
        checkForKey(aKey);
        return this.sharedPreferences.getLong(aKey, aValue);
    }

    public void save(String aKey, long aValue) {
        checkForKey(aKey);
        this.editor.putLong(aKey, aValue);
        this.editor.commit();
    }

    public String get(String aKey, String aValue) {
        checkForKey(aKey);
        return this.sharedPreferences.getString(aKey, aValue);
    }

    public <T> T get(String aKey, Type aType) {
        // Values written by serialize are JSON strings. A missing key returns null, since this
        // overload takes no default.
        String lValue = this.sharedPreferences.getString(aKey, null);
        if (lValue == null) {
            return null;
        }
        try {
            return getGson().fromJson(lValue, aType);
        } catch (Exception e) {
            // Any parse failure, such as JSON of a different shape, is turned into an
            // IllegalArgumentException that names the key.
            throw new IllegalArgumentException("Object storaged with key " + aKey + " is instanceof other class");
        }
    }

    public <T> T get(String aKey, Class<T> aType) {
        String lValue = this.sharedPreferences.getString(aKey, null);
        if (lValue == null) {
            return null;
        }
        try {
            return getGson().fromJson(lValue, aType);
        } catch (Exception e) {
            throw new IllegalArgumentException("Object storaged with key " + aKey + " is instanceof other class");
        }
    }

    public void serialize(String aKey, Object aObject) {
        checkForKey(aKey);
        // Stores Gson's JSON text as a plain string, so the same key can also be read with the
        // String get or overwritten by save.
        this.editor.putString(aKey, getGson().toJson(aObject));
        this.editor.commit();
    }

    public void delete(String aKey) {
        checkForKey(aKey);
        this.editor.remove(aKey);
        this.editor.commit();
    }

    @NonNull
    public Gson getGson() {
        return GSON;
    }

    public void reset() {
        // apply writes asynchronously, so reset may return before the file is cleared on disk,
        // though reads through this SharedPreferences see the cleared state at once.
        SharedPreferences.Editor lEditor = this.sharedPreferences.edit();
        lEditor.clear();
        lEditor.apply();
    }
}
