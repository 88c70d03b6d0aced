/*
 * Runs a WifiScanDataReader for one BSSID on the IO dispatcher and suspends until the reader has
 * stored its result in the shared reference.
 */
package com.zenrivio.android.commondb.wifi.data

import com.zenrivio.android.sdk.commondb.model.WifiScanInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WifiScanDataLoader(
    private val wifiScanInfo: Ref.ObjectRef<WifiScanInfo>,
    private val repository: WifiRepositoryImpl,
    private val bssId: String
) {
    suspend fun load() {
        withContext(Dispatchers.IO) {
            WifiScanDataReader(wifiScanInfo, repository, bssId).read()
        }
    }
}
