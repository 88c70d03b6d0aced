/*
 * Declares storage for Wi-Fi networks keyed by BSSID, held in scan, cache and history sets, with
 * trust and alias updates and time-bounded reads and deletes. The scan and cache getters have
 * non-null return types, and a StorageCallback can be registered for storage errors.
 */
package com.zenrivio.android.sdk.commondb

import androidx.annotation.Keep

import com.zenrivio.android.sdk.commondb.model.WifiCacheInfo
import com.zenrivio.android.sdk.commondb.model.WifiHistoryInfo
import com.zenrivio.android.sdk.commondb.model.WifiScanInfo

@Keep
interface WifiRepository {

    fun deleteAll()

    fun deleteAllFromHistory()

    fun deleteAllFromHistoryBasedOnTTL(createdTime: Long)

    fun insertWifiScanData(wifiScanInfo: WifiScanInfo)

    fun insertWifiHistoryData(wifiInfo: WifiHistoryInfo)

    fun isWifiTrusted(bssId: String): Boolean

    /**
     * The trust and alias updates return a Boolean outcome for the given bssId.
     */
    fun updatedWifiTrustedStatus(bssId: String, trusted: Boolean): Boolean

    fun updatedWifiAlias(bssId: String, alias: String): Boolean

    fun getWifiScanData(bssId: String): WifiScanInfo

    fun getWifiScanData(bssId: String, currentTime: String, expiryTime: Long): WifiScanInfo

    fun deleteWifiScanData(bssId: String, expiryTime: Long)

    fun getWifiCacheData(bssId: String, currentTime: String, expiryTime: Long): WifiCacheInfo

    fun insertWifiCacheData(wifiInfo: WifiCacheInfo)

    fun deleteWifiCacheData(bssId: String, expiryTime: Long)

    fun getWifiScanMostRecentData(): WifiScanInfo

    fun getTrustedWifiList(): List<WifiScanInfo>

    fun getAllWifiHistoryList(timePeriod: Long): List<WifiHistoryInfo>

    fun getSafeWifiHistoryList(timePeriod: Long): List<WifiHistoryInfo>

    fun getRiskyWifiHistoryList(timePeriod: Long): List<WifiHistoryInfo>

    /**
     * endDate is nullable, unlike startDate, so callers may pass null for it.
     */
    fun getAllFromHistory(startDate: Long, endDate: Long?): MutableList<WifiHistoryInfo>

    fun registerStorageListener(callback: StorageCallback)

    fun unRegisterStorageListener()
}
