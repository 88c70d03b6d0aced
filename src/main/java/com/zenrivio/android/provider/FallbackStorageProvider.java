/*
 * Reads settings from the storage named after the provider and, for any key that storage lacks,
 * asks a fallback provider instead. Stored values therefore override whatever the fallback would
 * compute. With no fallback, every read goes to storage and yields the caller's default when the
 * key is missing.
 */
package com.zenrivio.android.provider;

import android.content.Context;

import androidx.annotation.Nullable;

import com.zenrivio.android.storage.SettingsStorage;
import com.zenrivio.android.storage.StorageManagerDelegate;

final class FallbackStorageProvider implements Provider {
    private final SettingsStorage storage;
    private final Provider fallback;
    private final String name;

    public FallbackStorageProvider(final Context context, final String name,
                                   @Nullable final Provider fallback) {
        this.name = name;
        // Storage shares the provider's name, so each provider's overrides live in a storage of
        // their own.
        this.storage = (SettingsStorage) new StorageManagerDelegate(context).getStorage(name);
        this.fallback = fallback;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final String getString(final String key, final String defaultValue) {
        // Example: with a product provider as fallback, a stored "ver" is returned as stored,
        // while an absent "name" is answered by the fallback, which may still return defaultValue
        // itself.
        if (fallback == null || storage.contains(key)) {
            return storage.getString(key, defaultValue);
        } else {
            return fallback.getString(key, defaultValue);
        }
    }

    @Override
    public final int getInt(final String key, final int defaultValue) {
        if (fallback == null || storage.contains(key)) {
            return storage.getInt(key, defaultValue);
        } else {
            return fallback.getInt(key, defaultValue);
        }
    }

    @Override
    public final float getFloat(final String key, final float defaultValue) {
        if (fallback == null || storage.contains(key)) {
            return storage.getFloat(key, defaultValue);
        } else {
            return fallback.getFloat(key, defaultValue);
        }
    }

    @Override
    public final long getLong(final String key, final long defaultValue) {
        if (fallback == null || storage.contains(key)) {
            return storage.getLong(key, defaultValue);
        } else {
            return fallback.getLong(key, defaultValue);
        }
    }

    @Override
    public final boolean getBoolean(final String key, final boolean defaultValue) {
        if (fallback == null || storage.contains(key)) {
            return storage.getBoolean(key, defaultValue);
        } else {
            return fallback.getBoolean(key, defaultValue);
        }
    }
}
