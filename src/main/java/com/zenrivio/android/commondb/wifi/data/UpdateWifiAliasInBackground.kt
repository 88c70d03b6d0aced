/*
 * Changes the alias stored for a BSSID's Wi-Fi entry on the IO dispatcher, passing the DAO's
 * result back through the caller's IntRef instead of returning it.
 */
package com.zenrivio.android.commondb.wifi.data

import com.zenrivio.android.debug.McLog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WifiRepositoryImpl.updateWifiAliasInBackground(
    updateValue: Ref.IntRef,
    bssId: String, alias: String
) {
    withContext(Dispatchers.IO) {
        try {
            updateValue.element = wifiDao.updatedWifiAlias(bssId, alias)
        } catch (e: Exception) {
            McLog.d("WifiRepositoryImpl", "Exception occurred while updatedWifiAlias ${e.message}")
            reportError("updatedWifiAlias", e)
            // On failure the caller reads 0, after the error is logged and reported.
            updateValue.element = 0
        }
    }
}
