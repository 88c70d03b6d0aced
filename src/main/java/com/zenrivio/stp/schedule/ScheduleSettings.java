/*
 * Persists the boot time and time-zone offset that ScheduleManagerImpl last recalculated its tasks
 * for, in the key-value storage named by SCHEDULE_STORAGE.
 */
package com.zenrivio.stp.schedule;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.zenrivio.stp.storage.SettingsStorage;
import com.zenrivio.stp.storage.StorageManagerDelegate;

/**
 * ScheduleSettings.
 */
final class ScheduleSettings {

    private static final String SCHEDULE_STORAGE = "schedule.settings";
    private static final String PROPERTY_BOOT_TIME = "boot_time";
    private static final String PROPERTY_TIMEZONE_OFFSET = "timezone_offset";

    private ScheduleSettings() {
    }

    public static long getDeviceBootTime(final Context context) {
        // Returns 0 when nothing is stored, which ScheduleManagerImpl treats as unknown and
        // answers by recalculating every task.
        return getStorage(context).getLong(PROPERTY_BOOT_TIME, 0);
    }

    @VisibleForTesting
    public static SettingsStorage getStorage(final Context context) {
        // Obtains the storage through a new StorageManagerDelegate on each call.
        return (SettingsStorage) new StorageManagerDelegate(context).getStorage(
                SCHEDULE_STORAGE);
    }

    public static int getTimeZoneOffset(final Context context) {
        return getStorage(context).getInt(PROPERTY_TIMEZONE_OFFSET, 0);
    }

    public static void set(
            final Context context, final long deviceBootTime, final int timeZoneOffset) {
        // Both values are written in one transaction and committed together.
        final SettingsStorage.Transaction t = getStorage(context).transaction();
        t.putLong(PROPERTY_BOOT_TIME, deviceBootTime);
        t.putInt(PROPERTY_TIMEZONE_OFFSET, timeZoneOffset);
        t.commit();
    }
}
