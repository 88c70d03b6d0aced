/*
 * Looks up the scan record for one BSSID through the repository's scan DAO and stores it in the
 * caller's reference. If the DAO throws an Exception, it logs the error, reports it and stores a
 * blank record instead.
 */
package com.zenrivio.android.commondb.wifi.data

import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.commondb.model.WifiScanInfo
import kotlin.jvm.internal.Ref

internal class WifiScanDataReader(
    private val wifiScanInfo: Ref.ObjectRef<WifiScanInfo>,
    private val repository: WifiRepositoryImpl,
    private val bssId: String
) {
    fun read() {
        try {
            wifiScanInfo.element = repository.wifiDao.getWifiScanData(bssId)
        } catch (e: Exception) {
            McLog.d("WifiRepositoryImpl", "Exception occurred while getWifiScanData ${e.message}")
            // The error is reported under the name of the DAO method that failed.
            repository.reportError("getWifiScanData", e)
            // Fall back to an empty record so callers always get a value
            wifiScanInfo.element = WifiScanInfo("", "", 0, 0, null)
        }
    }
}
