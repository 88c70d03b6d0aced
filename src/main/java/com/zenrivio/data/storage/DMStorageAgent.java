/*
 * Supplies the branding configuration with its storages: each getStorages call returns a new list
 * holding one UsageStorage for the given context.
 */
package com.zenrivio.data.storage;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.config.BrandingStorage;
import com.zenrivio.android.config.StorageAgent;

import java.util.Collection;
import java.util.LinkedList;

public final class DMStorageAgent implements StorageAgent {
    /**
     * Both arguments are ignored; the agent keeps no state.
     */
    public DMStorageAgent(Context context, AttributeSet attrs) {
    }

    @Override
    public Collection<BrandingStorage> getStorages(Context ctx) {
        Collection<BrandingStorage> storage = new LinkedList<BrandingStorage>();
        storage.add(new UsageStorage(ctx));
        return storage;
    }
}
