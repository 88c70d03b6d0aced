/*
 * Asks the scan DAO for its most recent scan record with no BSSID or time filter and stores it in
 * the caller's reference. If the DAO throws an Exception, it logs the error, reports it to the
 * repository and stores a blank record instead.
 */
package com.zenrivio.android.commondb.wifi.data

import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.commondb.model.WifiScanInfo
import kotlin.jvm.internal.Ref

internal class WifiScanMostRecentReader(
    private val wifiScanInfo: Ref.ObjectRef<WifiScanInfo>,
    private val repository: WifiRepositoryImpl
) {
    fun read() {
        try {
            wifiScanInfo.element = repository.wifiDao.getWifiScanMostRecentData()
        } catch (e: Exception) {
            McLog.d("WifiRepositoryImpl", "Exception occurred while getWifiScanMostRecentData ${e.message}")
            repository.reportError("getWifiScanMostRecentData", e)
            // Fall back to an empty record so callers always get a value
            wifiScanInfo.element = WifiScanInfo("", "", 0, 0, null)
        }
    }
}
