/*
 * Persists the SSID, time and type of the last Wi-Fi scan in a preferences store named
 * "wifi_state_ui", with one key per value. The getters fall back to an empty string or 0 when
 * nothing was saved. Each save runs its own transaction, so the three values are written
 * separately rather than as one unit.
 */
package com.zenrivio.safewifi.ui.storage

import android.content.Context
import com.zenrivio.android.storage.PreferencesSettings

class WifiStateManagerImpl(private val mContext: Context) : WifiModuleStateManager {
    private val preferences = PreferencesSettings(mContext, "wifi_state_ui")

    override fun getLastScanSSID(): String {
        return preferences.getString("key_last_scan_ssid", "") ?: ""
    }

    override fun getLastScanTime(): Long {
        // A value of 0 means no scan was recorded, and WifiUtils.getLastScanTime turns 0 into an
        // empty label.
        return preferences.getLong("key_last_scan_time", 0)
    }

    override fun getLastScanType(): Int {
        return preferences.getInt("key_last_scan_type", 0)
    }

    override fun saveLastScanSSID(ssid: String) {
        preferences.transaction().putString("key_last_scan_ssid", ssid).apply()
    }

    override fun saveLastScanTime(time: Long) {
        preferences.transaction().putLong("key_last_scan_time", time).apply()
    }

    override fun saveLastScanType(type: Int) {
        preferences.transaction().putInt("key_last_scan_type", type).apply()
    }

    companion object
}
