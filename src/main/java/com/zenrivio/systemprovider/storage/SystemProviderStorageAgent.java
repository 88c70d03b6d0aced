/*
 * Supplies the system provider's storage to the storage framework. getStorage returns a new
 * one-element list holding a fresh SystemProviderStorage bound to the given context, and the
 * constructor ignores its arguments.
 */
package com.zenrivio.systemprovider.storage;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.storage.Storage;
import com.zenrivio.android.storage.StorageAgent;

import java.util.ArrayList;
import java.util.Collection;

/**
 * System provider storage agent
 *
 */
public class SystemProviderStorageAgent implements StorageAgent {
	/**
	 * Constructor
	 * @param context Context
	 * @param attrs The attribute set
	 */
	public SystemProviderStorageAgent(Context context, AttributeSet attrs) {
	}
	
	@Override
	public Collection<Storage> getStorage(Context context) {
		ArrayList<Storage> storages = new ArrayList<Storage>(1);
		storages.add(new SystemProviderStorage(context));
		return storages;
	}

}
