/*
 * Deletes scan data for one bssId through wifiDao.deleteWifiScanData with the stored bssId and
 * currentTime; failures are logged and reported as deleteWifiScanData.
 */
package com.zenrivio.android.commondb.wifi.data

import com.zenrivio.android.debug.McLog

internal class WifiRepositoryImplDeleteWifiScanData(
    private val repository: WifiRepositoryImpl,
    private val bssId: String,
    private val currentTime: Long
) {

    /**
     * The function returns nothing, so a caught failure shows only through the log and
     * reportError.
     */
    operator fun invoke() {
        try {
            repository.wifiDao.deleteWifiScanData(bssId, currentTime)
        } catch (e: Exception) {
            McLog.d(
                "WifiRepositoryImpl",
                "Exception occurred while deleteWifiScanData ${e.message}"
            )
            repository.reportError("deleteWifiScanData", e)
        }
    }
}
