/*
 * Fetches the cache row for a BSSID and time window from the repository's cache DAO and writes it
 * into the caller's reference. If the DAO throws an Exception, it logs the error, reports it and
 * stores a blank record instead.
 */
package com.zenrivio.android.commondb.wifi.data

import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.commondb.model.WifiCacheInfo
import kotlin.jvm.internal.Ref

internal class WifiCacheDataReader(
    private val wifiCacheInfo: Ref.ObjectRef<WifiCacheInfo>,
    private val repository: WifiRepositoryImpl,
    private val bssId: String,
    private val timeDiff: String,
    private val currentTime: Long
) {
    fun read() {
        try {
            wifiCacheInfo.element = repository.wifiCacheDao.getWifiCacheData(bssId, timeDiff, currentTime)
        } catch (e: Exception) {
            McLog.d("WifiRepositoryImpl", "Exception occurred while getWifiCacheData ${e.message}")
            // Errors that are not Exception subclasses are not caught here, so they propagate and
            // leave the reference unchanged.
            repository.reportError("getWifiCacheData", e)
            // Fall back to an empty record so callers always get a value
            wifiCacheInfo.element = WifiCacheInfo("", "", 0, 0, null)
        }
    }
}
