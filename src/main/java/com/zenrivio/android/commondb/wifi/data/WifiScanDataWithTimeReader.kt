/*
 * Calls the scan DAO's three-argument getWifiScanData, which takes the BSSID together with the
 * time difference string and the current time. It writes the returned row into the caller's
 * reference.
 */
package com.zenrivio.android.commondb.wifi.data

import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.commondb.model.WifiScanInfo
import kotlin.jvm.internal.Ref

internal class WifiScanDataWithTimeReader(
    private val wifiScanInfo: Ref.ObjectRef<WifiScanInfo>,
    private val repository: WifiRepositoryImpl,
    private val bssId: String,
    private val timeDiff: String,
    private val currentTime: Long
) {
    fun read() {
        try {
            wifiScanInfo.element = repository.wifiDao.getWifiScanData(bssId, timeDiff, currentTime)
        } catch (e: Exception) {
            // The log and report use the same label as the BSSID-only reader, so failures from the
            // two queries look the same in the logs.
            McLog.d("WifiRepositoryImpl", "Exception occurred while getWifiScanData ${e.message}")
            repository.reportError("getWifiScanData", e)
            // Fall back to an empty record so callers always get a value
            wifiScanInfo.element = WifiScanInfo("", "", 0, 0, null)
        }
    }
}
