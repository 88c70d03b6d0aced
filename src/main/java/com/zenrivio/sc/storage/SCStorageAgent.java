package com.zenrivio.sc.storage;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.config.BrandingStorage;
import com.zenrivio.android.config.StorageAgent;

import java.util.Collection;
import java.util.LinkedList;

/**
 * Storage agent module
 */
public final class SCStorageAgent implements StorageAgent {
	/**
	 * Constructor
	 * 
	 * @param context
	 * @param attrs
	 */
	public SCStorageAgent(Context context, AttributeSet attrs) {
	}

	/* (non-Javadoc)
	 * @see com.zenrivio.android.storage.StorageAgent#getStorages(android.content.Context)
	 */
	@Override
	public Collection<BrandingStorage> getStorages(Context context) {
		// Always returns a fresh one-element list, so callers may modify it without affecting
		// later calls.
		Collection<BrandingStorage> storages = new LinkedList<BrandingStorage>();
		// A new SCPreferences store is built for the context on every call; nothing is cached across
		// calls.
		storages.add(new SCPreferences(context));
		return storages;
	}
}
