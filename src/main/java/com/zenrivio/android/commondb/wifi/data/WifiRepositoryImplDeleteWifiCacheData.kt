/*
 * Deletes cache data for one bssId through wifiCacheDao.deleteWifiCacheData, passing the bssId and
 * currentTime captured at construction; exceptions are logged and handed to reportError.
 */
package com.zenrivio.android.commondb.wifi.data

import com.zenrivio.android.debug.McLog

internal class WifiRepositoryImplDeleteWifiCacheData(
    private val repository: WifiRepositoryImpl,
    private val bssId: String,
    private val currentTime: Long
) {

    operator fun invoke() {
        try {
            // Both arguments come from the constructor, so invoke takes no parameters.
            repository.wifiCacheDao.deleteWifiCacheData(bssId, currentTime)
        } catch (e: Exception) {
            McLog.d(
                "WifiRepositoryImpl",
                "Exception occurred while deleteWifiCacheData ${e.message}"
            )
            repository.reportError("deleteWifiCacheData", e)
        }
    }
}
