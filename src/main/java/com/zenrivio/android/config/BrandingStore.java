/*
 * Keeps settings in the named preferences as a branding storage, so the loader can fall back to
 * it. ConfigChangeListener turns the generic storage-change callback into one typed to this store,
 * and every register, add, unregister and remove method goes to the same base listener
 * registration.
 */
package com.zenrivio.android.config;

import android.content.Context;

import com.zenrivio.android.storage.PreferencesSettings;
import com.zenrivio.android.storage.SettingsStorage;

/**
 * Settings kept in the named shared preferences; registered listeners hear of each changed key
 * on the main thread.
 */
public class BrandingStore extends PreferencesSettings implements BrandingStorage {

    public interface ConfigChangeListener extends SettingsStorage.OnStorageChangeListener {
        void onConfigChanged(BrandingStore store, String key);

        @Override
        default void onStorageChanged(SettingsStorage storage, String key) {
            // The cast holds only when the listener is registered on a BrandingStore; registered
            // on any other SettingsStorage it throws ClassCastException.
            onConfigChanged((BrandingStore) storage, key);
        }
    }

    public BrandingStore(Context context, String name) {
        super(context, name);
    }

    public Transaction edit() {
        return transaction();
    }

    public void registerListener(ConfigChangeListener listener) {
        registerOnStorageChangeListener(listener);
    }

    public void unregisterListener(ConfigChangeListener listener) {
        unregisterOnStorageChangeListener(listener);
    }

    /**
     * Same as registerListener, so a listener added through both is registered twice, once per
     * call.
     */
    public void addListener(ConfigChangeListener listener) {
        registerListener(listener);
    }

    public void removeListener(ConfigChangeListener listener) {
        unregisterListener(listener);
    }
}
