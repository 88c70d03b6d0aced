/*
 * Writes into the caller's BooleanRef whether the DAO holds a trusted-Wi-Fi row for the BSSID, so
 * that a non-null row means trusted.
 */
package com.zenrivio.android.commondb.wifi.data

import com.zenrivio.android.debug.McLog
import kotlin.jvm.internal.Ref

internal suspend fun WifiRepositoryImpl.isWifiTrustedInner(bssId: String, isWifiTrusted: Ref.BooleanRef) {
    try {
        isWifiTrusted.element = wifiDao.getTrustedWifiData(bssId) != null
    } catch (e: Exception) {
        McLog.d("WifiRepositoryImpl", "Exception occurred while isWifiTrusted ${e.message}")
        reportError("isWifiTrusted", e)
        // A failed lookup is logged, reported and counted as untrusted.
        isWifiTrusted.element = false
    }
}
