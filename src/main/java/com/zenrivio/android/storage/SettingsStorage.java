package com.zenrivio.android.storage;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.Map;
import java.util.Set;

/**
 * Typed key-value storage with change listeners; writes go through a Transaction.
 */
public interface SettingsStorage extends Storage {

    boolean contains(@NonNull String key);
    @NonNull
    Map<String, ?> getAll();
    boolean getBoolean(@NonNull String key, boolean defaultValue);
    float getFloat(@NonNull String key, float defaultValue);
    int getInt(@NonNull String key, int defaultValue);
    long getLong(@NonNull String key, long defaultValue);
    /**
     * Returns the default only when the key is absent; implementations may convert values of other
     * types.
     */
    @Nullable String getString(@NonNull String key, @Nullable String defaultValue);
    @Nullable Set<String> getStringSet(@NonNull String key, @Nullable Set<String> defaultValue);
    void registerOnStorageChangeListener(@NonNull OnStorageChangeListener listener);
    @NonNull
    Transaction transaction();
    void unregisterOnStorageChangeListener(@NonNull OnStorageChangeListener listener);
    interface OnStorageChangeListener {
        /**
         * Called on the main thread with the key that changed.
         */
        @MainThread void onStorageChanged(@NonNull SettingsStorage storage, @NonNull String key);
    }
    /**
     * Batched edit; nothing is written until apply() or commit() is called.
     */
    interface Transaction {
        /**
         * Writes asynchronously and returns at once.
         */
        void apply();
        @NonNull Transaction clear();
        /**
         * Writes synchronously and reports success, so it should run off the main thread.
         */
        @WorkerThread boolean commit();
        @NonNull SettingsStorage owner();
        @NonNull Transaction putBoolean(@NonNull String key, boolean value);
        @NonNull Transaction putFloat(@NonNull String key, float value);
        @NonNull Transaction putInt(@NonNull String key, int value);
        @NonNull Transaction putLong(@NonNull String key, long value);
        @NonNull Transaction putString(@NonNull String key, @Nullable String value);
        @NonNull Transaction putStringSet(@NonNull String key, @NonNull Set<String> values);
        @NonNull Transaction remove(@NonNull String key);
    }
}
