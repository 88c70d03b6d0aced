/*
 * Saves the boot time and time zone offset that boot-relative trigger times depend on, putting
 * both keys of the "schedule.settings" storage into one transaction that is committed once both
 * are set.
 */
package com.zenrivio.schedule;

import android.content.Context;

import com.zenrivio.android.storage.SettingsStorage;
import com.zenrivio.android.storage.StorageManagerDelegate;

final class BootTimeStore {
    public static final void store(final Context context, final long bootTime, final int timeZoneOffset) {
        SettingsStorage storage = (SettingsStorage) new StorageManagerDelegate(context).getStorage("schedule.settings");
        SettingsStorage.Transaction transaction = storage.transaction();
        transaction.putLong("boot_time", bootTime);
        transaction.putInt("timezone_offset", timeZoneOffset);
        transaction.commit();
    }
}
