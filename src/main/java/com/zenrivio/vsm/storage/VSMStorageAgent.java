/*
 * Supplies this module's branding storages: getStorages builds a new list holding a single
 * BrandingStore, named after VsmStorage, on every call.
 */
package com.zenrivio.vsm.storage;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.config.BrandingStorage;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.config.StorageAgent;

import java.util.Collection;
import java.util.LinkedList;

public final class VSMStorageAgent implements StorageAgent {
    /**
     * Both arguments are ignored and no state is kept.
     */
    public VSMStorageAgent(Context ctx, AttributeSet attrs) {
    }

	@Override
	public Collection<BrandingStorage> getStorages(Context ctx) {
		Collection<BrandingStorage> list = new LinkedList<BrandingStorage>();
		list.add(new BrandingStore(ctx, new VsmStorage(ctx).getName()));
		return list;
	}
}
