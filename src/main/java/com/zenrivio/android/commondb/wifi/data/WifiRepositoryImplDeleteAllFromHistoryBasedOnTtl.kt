/*
 * Deletes history rows through wifiHistoryDao.deleteAllFromHistoryBasedOnTTL using the currentTime
 * fixed at construction; exceptions are logged and passed to reportError.
 */
package com.zenrivio.android.commondb.wifi.data

import com.zenrivio.android.debug.McLog

internal class WifiRepositoryImplDeleteAllFromHistoryBasedOnTtl(
    private val repository: WifiRepositoryImpl,
    private val currentTime: Long
) {

    /**
     * Each call reuses the same currentTime, so a long-lived instance keeps passing its original
     * timestamp.
     */
    operator fun invoke() {
        try {
            repository.wifiHistoryDao.deleteAllFromHistoryBasedOnTTL(currentTime)
        } catch (e: Exception) {
            McLog.d(
                "WifiRepositoryImpl",
                "Exception occurred while deleteAllFromHistoryBasedOnTTL ${e.message}"
            )
            repository.reportError("deleteAllFromHistoryBasedOnTTL", e)
        }
    }
}
