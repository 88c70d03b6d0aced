/*
 * Clears history through wifiHistoryDao.deleteAllFromHistory; on exception it logs the message and
 * passes the operation name and exception to reportError.
 */
package com.zenrivio.android.commondb.wifi.data

import com.zenrivio.android.debug.McLog

internal class WifiRepositoryImplDeleteAllFromHistory(
    private val repository: WifiRepositoryImpl
) {

    operator fun invoke() {
        try {
            repository.wifiHistoryDao.deleteAllFromHistory()
        } catch (e: Exception) {
            // e.message may be null, which prints as "null".
            McLog.d(
                "WifiRepositoryImpl",
                "Exception occurred while deleteAllFromHistory ${e.message}"
            )
            repository.reportError("deleteAllFromHistory", e)
        }
    }
}
