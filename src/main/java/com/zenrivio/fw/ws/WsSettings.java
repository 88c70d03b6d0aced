package com.zenrivio.fw.ws;

import android.content.Context;

import com.zenrivio.android.storage.SettingsStorage;
import com.zenrivio.android.storage.Storage;
import com.zenrivio.android.storage.StorageManagerDelegate;

/**
 * Writes the anti-theft module's own settings into its configuration store ("ws.cfg"), whose
 * listeners (the settings screens) hear the change.
 */
public final class WsSettings {
    private static final String STORE = "ws.cfg";

    private WsSettings() {
    }

    public static void setBoolean(Context context, String key, boolean value) {
        Storage storage = new StorageManagerDelegate(context).getStorage(STORE);
        if (storage instanceof SettingsStorage) {
            ((SettingsStorage) storage).transaction().putBoolean(key, value).commit();
        }
    }
}
