/*
 * Supplies the app's branding storages, a config-based one followed by a referrer-based one,
 * created fresh with the given context on each createStorages call.
 */
package com.zenrivio.dynamicbranding;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.config.BrandingStorage;
import com.zenrivio.android.config.StorageAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DynamicBrandingStorageAgent implements StorageAgent {
    public DynamicBrandingStorageAgent(Context context, AttributeSet attrs) {
    }

    @Override
    public Collection<BrandingStorage> createStorages(final Context context) {
        // Capacity 2 matches the two storages added, in the order config then referrer.
        List<BrandingStorage> storages = new ArrayList<BrandingStorage>(2);
        storages.add(new ConfigBrandingStorage(context));
        storages.add(new ReferrerBrandingStorage(context));
        return storages;
    }
}
