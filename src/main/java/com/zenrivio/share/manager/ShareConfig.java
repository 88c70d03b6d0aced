package com.zenrivio.share.manager;

import android.content.Context;

import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.storage.Storage;
import com.zenrivio.android.storage.StorageManagerDelegate;

/**
 * Values of the share feature's branding configuration ("share.cfg", registered by
 * ShareStorageAgent).
 */
public final class ShareConfig {

    static final String STORAGE_NAME = "share.cfg";

    private ShareConfig() {
    }

    /** The configured value, or defaultValue when the configuration or the key is absent. */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        Storage storage = new StorageManagerDelegate(context).getStorage(STORAGE_NAME);
        if (!(storage instanceof BrandingStore)) {
            return defaultValue;
        }
        return ((BrandingStore) storage).getBoolean(key, defaultValue);
    }
}
