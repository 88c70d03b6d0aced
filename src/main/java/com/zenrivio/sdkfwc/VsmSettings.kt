package com.zenrivio.sdkfwc

import android.content.Context
import com.zenrivio.stp.storage.PreferencesSettings
import com.zenrivio.stp.storage.SettingsStorage
import com.zenrivio.stp.storage.Storage
import com.zenrivio.stp.storage.StorageManagerDelegate

/**
 * Vsm settings and storage manager.
 *
 */
class VsmSettings: PreferencesSettings {

    companion object {
        private val STORAGE_NAME = "stp.sdk.pp.virusscanr"

        /**
         * The running scan id is stored under the key named protection_enabled, so changing that
         * key name resets the counter.
         */
        private val KEY_SCAN_ID = "protection_enabled"

        private val DEFAULT_SCAN_ID = 0

        private val KEY_SCHEDULE_SCAN_TIME = "schedule_scan_time"

        private val INSTANCE_ID = "instance_id"
        private val DEFAULT_INSTANCE_ID = ""

        /**
         * Returns the settings storage.
         *
         * @return the vsm settings as [Storage] instance
         */
        fun getStorage(context: Context?): SettingsStorage {
            // Throws NullPointerException when context is null, and ClassCastException if the
            // store is not a SettingsStorage.
            return StorageManagerDelegate(context!!).getStorage(STORAGE_NAME) as SettingsStorage
        }

        /**
         * Returns the instance id.
         *
         * @param context context
         *
         * @return instance_id of the device
         */
        fun getInstanceId(context: Context?): String? {
            return getStorage(context).getString(INSTANCE_ID, DEFAULT_INSTANCE_ID)
        }

        /**
         * Sets the instance ID.
         *
         * @param context context
         * @param value instance ID
         */
        fun setInstanceId(context: Context?, value: String?) {
            val transact = getStorage(context).transaction()
            // A null value throws NullPointerException before anything is written.
            transact.putString(INSTANCE_ID, value!!)
            transact.commit()
        }

        /**
         * Returns the last scheduled scan time in epoch milliseconds.
         *
         * @param context context
         * @return the last scheduled scan time, defaults to -1
         */
        fun getSchedulerTime(context: Context): Long {
            // Returns -1 when no scheduled scan time has been stored.
            return getStorage(context)?.getLong(KEY_SCHEDULE_SCAN_TIME,-1) ?: -1
        }

        /**
         * Increment and returns the running scan id.
         *
         * @param context context
         * @return the updated running scan id
         */
        @Synchronized
        fun getAndIncrementScanId(context: Context?): Int {
            val settings = getStorage(context)
            var scanId = settings.getInt(KEY_SCAN_ID, DEFAULT_SCAN_ID)
            // Wraps to 0 after Int.MAX_VALUE instead of overflowing to a negative value. Starting
            // from the default of 0, the first id returned is 1.
            if (scanId != Int.MAX_VALUE) {
                scanId++
            } else {
                scanId = 0
            }
            // The new id is committed before it is returned, so an id that was handed out is not
            // reused after a restart.
            settings.transaction().putInt(KEY_SCAN_ID, scanId).commit()
            return scanId
        }

        /**
         * Resets the settings storage.
         *
         * @param context context
         */
        fun resetSettings(context: Context) {
            getStorage(context)?.reset()
        }

        /**
         * Sets the schedule scan time
         *@param epochTime scheduler epoch time
         *  @param context context
         */
        fun setSchedulerTime(epochTime: Long, context: Context) {
            val transact = getStorage(context)?.transaction()
            transact?.putLong(KEY_SCHEDULE_SCAN_TIME, epochTime)?.commit()
        }
    }

    constructor(context: Context) : super(context, STORAGE_NAME)
}
