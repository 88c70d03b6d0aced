/*
 * Sets or clears the trusted flag on a BSSID's stored Wi-Fi entry on the IO dispatcher, handing
 * the DAO's result back through the caller's IntRef.
 */
package com.zenrivio.android.commondb.wifi.data

import com.zenrivio.android.debug.McLog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WifiRepositoryImpl.updateWifiTrustedStatusInBackground(
    updateValue: Ref.IntRef,
    bssId: String, isTrusted: Boolean
) {
    withContext(Dispatchers.IO) {
        try {
            updateValue.element = wifiDao.updatedWifiTrustedStatus(bssId, isTrusted)
        } catch (e: Exception) {
            McLog.d("WifiRepositoryImpl", "Exception occurred while updatedWifiTrustedStatus ${e.message}")
            reportError("updatedWifiTrustedStatus", e)
            // Failures are logged, reported and turned into 0 rather than rethrown to the caller.
            updateValue.element = 0
        }
    }
}
