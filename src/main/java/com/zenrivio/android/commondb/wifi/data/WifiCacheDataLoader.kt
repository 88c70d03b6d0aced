/*
 * Runs a WifiCacheDataReader on the IO dispatcher and passes its arguments through unchanged, so
 * the result lands in the shared reference instead of being returned.
 */
package com.zenrivio.android.commondb.wifi.data

import com.zenrivio.android.sdk.commondb.model.WifiCacheInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WifiCacheDataLoader(
    private val wifiCacheInfo: Ref.ObjectRef<WifiCacheInfo>,
    private val repository: WifiRepositoryImpl,
    private val bssId: String,
    private val timeDiff: String,
    private val currentTime: Long
) {
    suspend fun load() {
        // The caller resumes only after read has finished.
        withContext(Dispatchers.IO) {
            WifiCacheDataReader(wifiCacheInfo, repository, bssId, timeDiff, currentTime).read()
        }
    }
}
