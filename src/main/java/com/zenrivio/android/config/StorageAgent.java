package com.zenrivio.android.config;

import android.content.Context;

import com.zenrivio.android.storage.Storage;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Supplies a module's storages; the storage manager registers them through getStorage.
 */
public interface StorageAgent extends com.zenrivio.android.storage.StorageAgent {

    Collection<BrandingStorage> getStorages(Context context);

    @Override
    default Collection<Storage> getStorage(Context context) {
        return new ArrayList<Storage>(getStorages(context));
    }
}
