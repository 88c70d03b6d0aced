/*
 * The static helpers resolve the storage by name on every call, independently of any instance; the
 * id is kept under DevId, the same key that ActivationSettings uses in its own storage.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

import com.zenrivio.stp.storage.PreferencesSettings;
import com.zenrivio.stp.storage.SettingsStorage;
import com.zenrivio.stp.storage.StorageManagerDelegate;

/**
 * Reads and writes the device id in the "com.zenrivio.stp_sm" storage.
 */
final class DeviceIdSettings extends PreferencesSettings {
    public DeviceIdSettings(Context context) {
        super(context, "com.zenrivio.stp_sm");
    }

    public static String getDeviceId(Context context) {
        // Falls back to an empty string when no id has been stored.
        return ((SettingsStorage) new StorageManagerDelegate(context).getStorage("com.zenrivio.stp_sm")).getString("DevId", "");
    }

    public static void setDeviceId(Context context, String str) {
        Transaction transaction = ((SettingsStorage) new StorageManagerDelegate(context).getStorage("com.zenrivio.stp_sm")).transaction();
        // Committed at once in a transaction of its own.
        transaction.putString("DevId", str);
        transaction.commit();
    }
}
