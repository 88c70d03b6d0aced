/*
 * Runs a WifiScanDataWithTimeReader on the IO dispatcher, passing the BSSID, the time difference
 * and the current time through unchanged. It suspends until the shared reference holds the
 * reader's result.
 */
package com.zenrivio.android.commondb.wifi.data

import com.zenrivio.android.sdk.commondb.model.WifiScanInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WifiScanDataWithTimeLoader(
    private val wifiScanInfo: Ref.ObjectRef<WifiScanInfo>,
    private val repository: WifiRepositoryImpl,
    private val bssId: String,
    private val timeDiff: String,
    private val currentTime: Long
) {
    suspend fun load() {
        withContext(Dispatchers.IO) {
            WifiScanDataWithTimeReader(wifiScanInfo, repository, bssId, timeDiff, currentTime).read()
        }
    }
}
