package com.zenrivio.safewifi.ui.database.wifisetup

/**
 * Access to the scan-setup notice records (see WifiSetupDBManagerImpl).
 */
interface WifiSetupDBManager {
    fun insertItem(item: WifiSetupItems): Long
    fun updateItem(item: WifiSetupItems): Int
    fun updateItem(newTime: Long, bssid: String): Int
    fun checkItem(bssid: String): WifiSetupItems?
    fun getCount(sssid: String): Int?
    fun clearDb()
}
