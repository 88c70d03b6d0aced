/*
 * Settings held only in a HashMap, with every access synchronized on that map. Reads convert
 * between stored types: numbers and trimmed text are parsed into the type asked for, and sets are
 * copied in and out. A transaction buffers puts, removes and a clear flag, and commit applies them
 * in the order clear, removes, puts under the map's lock, then reports the changed keys to the
 * listeners outside the lock.
 */
package com.zenrivio.android.storage;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * Settings kept in memory only, for values that are loaded again at every start (such as the
 * configuration a license provides). Values written as text can be read back as numbers or
 * booleans.
 */
public class MemorySettings extends BaseSettings {

    /**
     * Also the lock object: reads, getAll and transaction commits all synchronize on it.
     */
    private final Map<String, Object> mValues = new HashMap<String, Object>();

    public MemorySettings(@NonNull Context context, @NonNull String name) {
        super(context, name);
    }

    @Override
    public boolean contains(@NonNull String key) {
        synchronized (mValues) {
            return mValues.containsKey(key);
        }
    }

    @Override
    public @NonNull Map<String, ?> getAll() {
        synchronized (mValues) {
            // A copy is returned, so callers can iterate or change it without the lock and without
            // touching the store.
            return new HashMap<String, Object>(mValues);
        }
    }

    private Object get(String key) {
        synchronized (mValues) {
            return mValues.get(key);
        }
    }

    @Override
    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        final Object value = get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            // Text is trimmed, so " TRUE " gives true; any other text gives false, and stored
            // numbers fall back to the default.
            return Boolean.parseBoolean(((String) value).trim());
        }
        return defaultValue;
    }

    @Override
    public float getFloat(@NonNull String key, float defaultValue) {
        final Object value = get(key);
        try {
            // A stored Number is narrowed with floatValue, and text is trimmed and parsed;
            // unparsable text gives the default.
            return value instanceof Number ? ((Number) value).floatValue()
                    : value instanceof String ? Float.parseFloat(((String) value).trim()) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public int getInt(@NonNull String key, int defaultValue) {
        final Object value = get(key);
        try {
            // Numbers are narrowed without a range check: a Long 3000000000 gives -1294967296 and
            // a Float 2.7 gives 2, while text such as "12.5" fails parseInt and gives the default.
            return value instanceof Number ? ((Number) value).intValue()
                    : value instanceof String ? Integer.parseInt(((String) value).trim()) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public long getLong(@NonNull String key, long defaultValue) {
        final Object value = get(key);
        try {
            return value instanceof Number ? ((Number) value).longValue()
                    : value instanceof String ? Long.parseLong(((String) value).trim()) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public @Nullable String getString(@NonNull String key, @Nullable String defaultValue) {
        final Object value = get(key);
        // Any non-set value is turned into text, e.g. Integer 7 gives "7"; a stored set or a
        // missing key gives the default.
        return value != null && !(value instanceof Set) ? value.toString() : defaultValue;
    }

    @SuppressWarnings("unchecked")
    @Override
    public @Nullable Set<String> getStringSet(@NonNull String key, @Nullable Set<String> defaultValue) {
        final Object value = get(key);
        // A copy is returned so that changes by the caller do not reach the stored set.
        return value instanceof Set ? new HashSet<String>((Set<String>) value) : defaultValue;
    }

    @Override
    public @NonNull Transaction transaction() {
        return new MemoryTransaction();
    }

    /** Collects changes and applies them together; listeners hear about the changed keys. */
    private final class MemoryTransaction implements Transaction {
        /**
         * mChanges and mRemoved never share a key, because put and remove each delete the key from
         * the other, so the last call for a key wins.
         */
        private final Map<String, Object> mChanges = new HashMap<String, Object>();
        private final Set<String> mRemoved = new HashSet<String>();
        /**
         * These fields are not reset by commit, so committing the same transaction again applies
         * the same changes again.
         */
        private boolean mClear = false;

        @Override
        public void apply() {
            // apply is synchronous here and is the same as commit.
            commit();
        }

        @Override
        public @NonNull Transaction clear() {
            mClear = true;
            return this;
        }

        @Override
        public boolean commit() {
            // The list can name a key twice: clearing while "a" is present and then putting "a"
            // lists "a" from the clear and again from the puts, so each listener is called twice
            // for it.
            final Collection<String> modified = new LinkedList<String>();
            synchronized (mValues) {
                if (mClear) {
                    modified.addAll(mValues.keySet());
                    mValues.clear();
                }
                for (String key : mRemoved) {
                    // Removing a key that was not present is not reported as a change.
                    if (mValues.remove(key) != null) {
                        modified.add(key);
                    }
                }
                mValues.putAll(mChanges);
                // Every key put is reported, even when the new value equals the old one.
                modified.addAll(mChanges.keySet());
            }
            if (!modified.isEmpty()) {
                // Called after the lock is released; delivery is then posted to the UI thread by
                // BaseSettings.
                notifyListeners(modified);
            }
            return true;
        }

        @Override
        public @NonNull SettingsStorage owner() {
            return MemorySettings.this;
        }

        private Transaction put(String key, Object value) {
            mRemoved.remove(key);
            mChanges.put(key, value);
            return this;
        }

        @Override
        public @NonNull Transaction putBoolean(@NonNull String key, boolean value) {
            return put(key, value);
        }

        @Override
        public @NonNull Transaction putFloat(@NonNull String key, float value) {
            return put(key, value);
        }

        @Override
        public @NonNull Transaction putInt(@NonNull String key, int value) {
            return put(key, value);
        }

        @Override
        public @NonNull Transaction putLong(@NonNull String key, long value) {
            return put(key, value);
        }

        @Override
        public @NonNull Transaction putString(@NonNull String key, @Nullable String value) {
            // A null string removes the key instead of storing null.
            if (value == null) {
                return remove(key);
            }
            return put(key, value);
        }

        @Override
        public @NonNull Transaction putStringSet(@NonNull String key, @NonNull Set<String> values) {
            // The set is copied, so later changes to the caller's set do not reach the store.
            return put(key, new HashSet<String>(values));
        }

        @Override
        public @NonNull Transaction remove(@NonNull String key) {
            mChanges.remove(key);
            mRemoved.add(key);
            return this;
        }
    }
}
