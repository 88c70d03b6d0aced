/*
 * Declares BSSID-keyed reads, counts, writes and a full clear for connected-network records;
 * updateItem is overloaded to take either a whole record or just a time and a BSSID.
 */
package com.zenrivio.safewifi.ui.database

/**
 * Access to the connected-network records (see WifiDBManagerImpl).
 */
interface WifiDBManager {
    fun checkItem(bssid: String): WifiItems?
    fun clearDb()
    fun getCount(bssid: String): Int?
    fun getFirstConnectShownTime(bssid: String): Long?
    fun getShownCount(bssid: String): Int
    fun getWifiDetails(): List<WifiItems>
    fun setWifiDetails(item: WifiItems)
    fun updateItem(item: WifiItems): Int
    fun updateItem(updatedTime: Long, bssid: String): Int
}
