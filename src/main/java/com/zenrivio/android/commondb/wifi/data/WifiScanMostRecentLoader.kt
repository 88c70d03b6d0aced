/*
 * Runs a WifiScanMostRecentReader on the IO dispatcher and suspends until the newest scan record,
 * or a blank one, is in the shared reference.
 */
package com.zenrivio.android.commondb.wifi.data

import com.zenrivio.android.sdk.commondb.model.WifiScanInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WifiScanMostRecentLoader(
    private val wifiScanInfo: Ref.ObjectRef<WifiScanInfo>,
    private val repository: WifiRepositoryImpl
) {
    suspend fun load() {
        withContext(Dispatchers.IO) {
            WifiScanMostRecentReader(wifiScanInfo, repository).read()
        }
    }
}
