/*
 * Stores the UI module's state in a PreferencesSettings file named vsm_state_ui, with one key per
 * value. Each getter reads with a fallback default, and each setter writes through a transaction
 * finished with apply(). Nothing is cached in the object itself. setScheduleScanTime is the only
 * write with a side effect: when the time changes, it also clears the scheduled flag.
 */
package com.zenrivio.vsm.ui.storage

import android.content.Context

import com.zenrivio.android.storage.PreferencesSettings
import com.zenrivio.vsm.ui.scan.AppScanDetails

class VSMModuleStateManagerImpl(private val mContext: Context) : VSMModuleStateManager {

    companion object {}

    private val preferences = PreferencesSettings(mContext, "vsm_state_ui")

    override fun saveAppCount(count: Int) {
        preferences.transaction().putInt("app_count", count).apply()
    }

    /**
     * Falls back to the live total from AppScanDetails when no count is stored. Kotlin evaluates
     * that default argument on every call, even when a stored value exists.
     */
    override fun getAppCount(): Int {
        return preferences.getInt(
            "app_count", AppScanDetails(mContext).getTotalAppCount()
        )
    }

    override fun datUpdateIntervalInDays(): Int {
        // Defaults to 7 days; this class never writes the key, so it reads 7 unless the key is
        // stored by other code.
        return preferences.getInt("dat_update_interval_in_days", 7)
    }

    override fun getFileCount(): Int {
        // -1 signals that no count has been saved, keeping it apart from a real count of 0.
        return preferences.getInt("file_count", -1)
    }

    override fun saveFileCount(count: Int) {
        preferences.transaction().putInt("file_count", count).apply()
    }

    override fun getLastCountFetchTime(): Long {
        return preferences.getLong("last_counted_time", 0)
    }

    override fun saveLastCountFetchTime(time: Long) {
        preferences.transaction().putLong("last_counted_time", time).apply()
    }

    override fun getLastDatUpdateTime(): Long {
        return preferences.getLong("dat_update_time", 0)
    }

    override fun saveLastDatUpdateTime(time: Long) {
        preferences.transaction().putLong("dat_update_time", time).apply()
    }

    override fun getLastStoragePermissionDenyTime(): Long {
        return preferences.getLong("storage_permission_deny_time", 0)
    }

    override fun getNoOfTimesStoragePermissionDeny(): Int {
        return preferences.getInt("storage_permission_no_of_time_deny", 0)
    }

    override fun saveNoOfTimeStoragePermissionDeny(denyTime: Int) {
        preferences.transaction()
            .putInt("storage_permission_no_of_time_deny", denyTime).apply()
    }

    override fun setLastStoragePermissionDenyTime(time: Long) {
        preferences.transaction()
            .putLong("storage_permission_deny_time", time).apply()
    }

    override fun getDatVersion(): String {
        // A null from the store is replaced by the same empty default, so callers always get a
        // non-null string.
        return preferences.getString("dat_version", "") ?: ""
    }

    override fun setDatVersion(datVersion: String) {
        preferences.transaction().putString("dat_version", datVersion).apply()
    }

    override fun getOldDatVersion(): String {
        // Defaults to 0.1 when unset; setDatVersion does not touch this key, so it changes only
        // through setOldDatVersion.
        return preferences.getString("old_dat_version", "0.1") ?: "0.1"
    }

    override fun setOldDatVersion(oldDatVersion: String) {
        preferences.transaction().putString("old_dat_version", oldDatVersion).apply()
    }

    override fun getScheduleScanTime(): Long {
        // -1 marks that no schedule time has been stored yet.
        return preferences.getLong("schedule_scan_time", -1)
    }

    override fun setScheduleScanTime(timeInSeconds: Long) {

        // A different time clears isScheduleScanScheduled before storing the new value, so the
        // flag reads false until it is set again. Passing the current value leaves both keys
        // untouched.
        if (timeInSeconds != getScheduleScanTime()) {
            isScheduleScanScheduled = false
            preferences.transaction().putLong("schedule_scan_time", timeInSeconds).apply()
        }
    }

    /**
     * Defaults to true when the key has never been written.
     */
    override var isLastFileScanTimeEnabled: Boolean
        get() = preferences.getBoolean("enable_scan_file_from_time", true)
        set(enabled) {
            preferences.transaction().putBoolean("enable_scan_file_from_time", enabled).apply()
        }

    /**
     * Defaults to false and is reset by setScheduleScanTime whenever the stored time changes.
     */
    override var isScheduleScanScheduled: Boolean
        get() = preferences.getBoolean("is_scan_scheduled", false)
        set(isScheduled) {
            preferences.transaction().putBoolean("is_scan_scheduled", isScheduled).apply()
        }
}
