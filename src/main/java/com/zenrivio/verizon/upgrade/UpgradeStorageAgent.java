/*
 * Supplies the two upgrade branding storages, config first and preferences second, each built with
 * the given context in a new list on every call.
 */
package com.zenrivio.verizon.upgrade;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.storage.BrandingStorage;
import com.zenrivio.android.storage.StorageAgent;

import java.util.Collection;
import java.util.LinkedList;

public class UpgradeStorageAgent implements StorageAgent {
	
	public UpgradeStorageAgent(Context context, AttributeSet attrs) {
	
	}
	
	
	@Override
	public Collection<BrandingStorage> getStorages(Context context) {
		Collection<BrandingStorage> upgradeStorages = new LinkedList<BrandingStorage>();
		BrandingStorage store = new UpgradeConfigStorage(context);
		upgradeStorages.add(store);
		store = new UpgradePreferenceStorage(context);
		upgradeStorages.add(store);
		return upgradeStorages;
		
	}

}
