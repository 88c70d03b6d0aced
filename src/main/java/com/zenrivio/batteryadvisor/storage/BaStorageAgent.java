/*
 * Offers static get and put helpers for named branding stores, and lists the storages this app
 * registers. Each helper makes a new BrandingStoreLoader, looks up the store by name and casts it
 * to BrandingStore. It then reads a value with a default, or writes one through an editor and
 * commits it at once. getStorages returns the five storages this agent provides.
 */
package com.zenrivio.batteryadvisor.storage;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.config.BrandingStorage;
import com.zenrivio.android.config.BrandingStoreLoader;
import com.zenrivio.android.config.StorageAgent;
import com.zenrivio.batteryadvisor.settings.SettingsStorage;
import com.zenrivio.batteryadvisor.settings.StateStorage;
import com.zenrivio.batteryadvisor.settings.config.ConfigStorage;
import com.zenrivio.storage.SharedStorage;

import java.util.Collection;
import java.util.LinkedList;

public final class BaStorageAgent implements StorageAgent {

    /**
     * Both arguments are ignored; the agent keeps no state.
     */
    public BaStorageAgent(Context context, AttributeSet attrs) {}

    /**
     * The store name must map to a BrandingStore, or the cast throws ClassCastException.
     */
    public static final int getInt(Context context, String storeName,
            String key, int defVal) {
        BrandingStoreLoader storeloader = new BrandingStoreLoader(context);
        BrandingStore store = (BrandingStore) storeloader.getStorage(storeName);
        return store.getInt(key, defVal);

    }

    /**
     * Unlike the other getters, this one takes no default; a missing key reads as 0.
     */
    public static long getLong(Context context, String storeName, String key) {
        BrandingStoreLoader storeloader = new BrandingStoreLoader(context);
        BrandingStore store = (BrandingStore) storeloader.getStorage(storeName);
        return store.getLong(key, (long)0);

    }    

    public static final String getString(Context context, String storeName,
            String key,String defVal) {
        BrandingStoreLoader storeloader = new BrandingStoreLoader(context);
        BrandingStore store = (BrandingStore) storeloader.getStorage(storeName);
        return store.getString(key, defVal);

    }

    /**
     * Every put opens its own editor and commits a single key, so setting several keys means
     * several commits.
     */
    public static void putLong(Context context, String storeName, String key,long val) {
        BrandingStoreLoader storeloader = new BrandingStoreLoader(context);
        BrandingStore store = (BrandingStore) storeloader.getStorage(storeName);
        store.edit().putLong(key,val).commit();
    }    
    

    public static final boolean getBoolean(Context context, String storeName,
            String key, boolean defVal) {
        BrandingStoreLoader storeloader = new BrandingStoreLoader(context);
        BrandingStore store = (BrandingStore) storeloader.getStorage(storeName);
        return store.getBoolean(key, defVal);

    }

    public static final void putInt(Context context, String storeName,
            String key, int val) {
        BrandingStoreLoader storeloader = new BrandingStoreLoader(context);
        BrandingStore store = (BrandingStore) storeloader.getStorage(storeName);
        store.edit().putInt(key, val).commit();
    }

    public static final void putString(Context context, String storeName,
            String key, String val) {
        BrandingStoreLoader storeloader = new BrandingStoreLoader(context);
        BrandingStore store = (BrandingStore) storeloader.getStorage(storeName);
        store.edit().putString(key, val).commit();
    }

    public static final void putBoolean(Context context, String storeName,
            String key, boolean val) {
        BrandingStoreLoader storeloader = new BrandingStoreLoader(context);
        BrandingStore store = (BrandingStore) storeloader.getStorage(storeName);
        store.edit().putBoolean(key, val).commit();
    }

	/**
	 * The storages go into a LinkedList in a fixed order, from BaSettingsStorage to SharedStorage,
	 * and callers that iterate see that order.
	 */
	@Override
	public Collection<BrandingStorage> getStorages(Context context) {
		Collection<BrandingStorage> ret = new LinkedList<BrandingStorage>();

        ret.add(new BaSettingsStorage(context));
        ret.add(new SettingsStorage(context));
        ret.add(new StateStorage(context));
        ret.add(new ConfigStorage(context));
        ret.add(new SharedStorage(context));

        return ret;
	}
	
}
