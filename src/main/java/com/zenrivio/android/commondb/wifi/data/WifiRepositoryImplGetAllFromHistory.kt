/*
 * Fetches history records between startDate and an optional toDate on Dispatchers.IO, so
 * suspending callers avoid blocking their own thread; a failed query is logged, reported and
 * turned into an empty list.
 */
package com.zenrivio.android.commondb.wifi.data

import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.commondb.model.WifiHistoryInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WifiRepositoryImplGetAllFromHistory(
    private val repository: WifiRepositoryImpl
) {

    suspend operator fun invoke(
        startDate: Long,
        toDate: Long?
    ): List<WifiHistoryInfo> = withContext(Dispatchers.IO) {
        try {
            repository.wifiHistoryDao.getAllFromHistory(startDate, toDate)
        } catch (e: Exception) {
            McLog.d(
                "WifiRepositoryImpl",
                "Exception occurred while accessing getAllFromHistory ${e.message}"
            )
            repository.reportError("getAllFromHistory", e)
            // An empty list here looks the same as a range with no rows.
            emptyList()
        }
    }
}
