/*
 * Declares the "datam.cfg" preference storage and reads or writes its "instance_id" entry by
 * looking that storage up by name, so the static helpers rely on this class being registered under
 * that name.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

import com.zenrivio.stp.storage.PreferencesSettings;
import com.zenrivio.stp.storage.SettingsStorage;
import com.zenrivio.stp.storage.StorageManagerDelegate;

public final class InstanceIdStorage extends PreferencesSettings {

    public InstanceIdStorage(Context context) {
        super(context, "datam.cfg");
    }

    public static String getInstanceId(Context context) {
        final SettingsStorage storage = (SettingsStorage)
                (new StorageManagerDelegate(context)).getStorage("datam.cfg");
        // Yields an empty string when no ID has been stored yet.
        return storage.getString("instance_id", "");
    }

    public static void setInstanceId(Context context, String id) {
        SettingsStorage storage =  (SettingsStorage)
                (new StorageManagerDelegate(context)).getStorage("datam.cfg");
        SettingsStorage.Transaction tx = storage.transaction();
        tx.putString("instance_id", id);
        // The new ID is written only when the transaction commits.
        tx.commit();
    }
}
