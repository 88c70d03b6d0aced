/*
 * Provides one lazily created SAStorage named "sa.settings" and hands it out, either directly or
 * as the only entry in the storage-agent list.
 */
package com.zenrivio.android.mmssuite;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.config.BrandingStorage;
import com.zenrivio.android.config.StorageAgent;

import java.util.Collection;
import java.util.LinkedList;

public class SAStorageAgent implements StorageAgent {
	private static SAStorage instance;
	
	/**
	 * Both arguments are ignored; all state lives in the static instance.
	 */
	public SAStorageAgent(Context context, AttributeSet attributes) {}

	/**
	 * Synchronized so that concurrent first calls create only one instance; only the first
	 * caller's context is used.
	 */
	public static final synchronized SAStorage getSettingsStorage(Context context) {
		SAStorage store = instance;
		if(null == instance) {
			instance = new SAStorage(context, "sa.settings");
			store = instance;
		}
		return store;
	}

	@Override
	public Collection<BrandingStorage> getStorages(Context context) {
		Collection<BrandingStorage> stores = new LinkedList<BrandingStorage>();
		stores.add(getSettingsStorage(context));
		return stores;
	}
}
