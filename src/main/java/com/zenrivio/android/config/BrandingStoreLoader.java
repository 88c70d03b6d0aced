package com.zenrivio.android.config;

import android.content.Context;

import com.zenrivio.android.storage.Storage;
import com.zenrivio.android.storage.StorageManagerDelegate;

/**
 * Finds a module's branding storage by name: the one its storage agent registered with the storage
 * manager, else the named preferences store itself.
 */
public class BrandingStoreLoader {

    private final Context mContext;

    public BrandingStoreLoader(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public BrandingStorage load(String name) {
        Storage storage = new StorageManagerDelegate(mContext).getStorage(name);
        if (storage instanceof BrandingStorage) {
            return (BrandingStorage) storage;
        }
        return new BrandingStore(mContext, name);
    }

    public BrandingStorage getStore(String name) {
        return load(name);
    }

    public BrandingStorage getStorage(String name) {
        return load(name);
    }
}
