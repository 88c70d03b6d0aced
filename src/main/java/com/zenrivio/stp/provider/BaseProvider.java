package com.zenrivio.stp.provider;

import androidx.annotation.NonNull;

import com.zenrivio.stp.storage.Storage;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Set;

/**
 * Base of all providers
 * <p>
 * Implementors of provider services must extends this class which contains default implements of a
 * {@link Storage}.
 * </p>
 */
public abstract class BaseProvider implements Storage {

    /**
     * Retrieves a {@link Boolean} value with the indicated key.
     *
     * @param key          The key of preference item.
     * @param defaultValue The default value if key isn't found in settings storage.
     * @return value in storage, or {@code defaultValue} if key isn't found in current provider.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }

    public float getFloat(String key, float defaultValue) {
        return defaultValue;
    }

    /**
     * Retrieves a {@link Integer} value with the indicated key.
     *
     * @param key          The key of preference item.
     * @param defaultValue The default value if key isn't found in settings storage.
     * @return value in storage, or {@code defaultValue} if key isn't found.
     */
    public int getInt(String key, int defaultValue) {
        return defaultValue;
    }

    /**
     * Retrieves a {@link Long} value with the indicated key.
     *
     * @param key          The key of preference item.
     * @param defaultValue The default value if key isn't found in settings storage.
     * @return value in storage, or {@code defaultValue} if key isn't found.
     */
    public long getLong(String key, long defaultValue) {
        return defaultValue;
    }

    /**
     * Retrieves a {@link String} value with the indicated key.
     *
     * @param key          The key of preference item.
     * @param defaultValue The default value if key isn't found in settings storage.
     * @return value in storage, or {@code defaultValue} if key isn't found.
     */
    public String getString(String key, String defaultValue) {
        return defaultValue;
    }

    /**
     * Retrieves a {@link String} set value with the indicated key.
     *
     * @param key          The key of preference item.
     * @param defaultValue The default value if key isn't found in settings storage.
     * @return value in storage.
     */
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return defaultValue;
    }

    /**
     * Detects whether there are any data with the indicated key exist in storage.
     *
     * @param key A name of a value that exist in settings storage.
     * @return {@code true} if and only if data exist in storage, {@code false} otherwise.
     */
    public boolean contains(String key) {
        // Callers such as Device check this first, so a subclass overriding a getter must also
        // override contains for that key.
        return false;
    }

    @Override
    public boolean isSelfManaged() {
        return false;
    }

    @Override
    public void reset() {
        // No operation.
    }

    @Override
    public void backup(@NonNull ObjectOutputStream oos) {
        // No implementation, since it doesn't support backup.
    }

    @Override
    public void restore(@NonNull ObjectInputStream ois, int oldVersion) {
        // No implementation, since it doesn't support restore.
    }

    /**
     * Reports no backup support, consistent with backup and restore doing nothing.
     */
    @Override
    public boolean isBackupable() {
        return false;
    }

    @Override
    public void upgrade(long oldVersionCode, long newVersionCode) {
        /*
         * This abstraction is only to free up subclasses from having to actually implement this
         * method. If this method is not overridden, there's nothing to do.
         */
    }
}
