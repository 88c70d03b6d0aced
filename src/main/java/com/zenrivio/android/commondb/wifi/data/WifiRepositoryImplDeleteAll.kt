/*
 * Runs wifiDao.deleteAll through the shared repository, turning any failure into a log entry and
 * an error report.
 */
package com.zenrivio.android.commondb.wifi.data

import com.zenrivio.android.debug.McLog

internal class WifiRepositoryImplDeleteAll(
    private val repository: WifiRepositoryImpl
) {

    operator fun invoke() {
        // Only Exception is caught; Errors still propagate.
        try {
            repository.wifiDao.deleteAll()
        } catch (e: Exception) {
            McLog.d("WifiRepositoryImpl", "Exception occurred while deleteAll ${e.message}")
            repository.reportError("deleteAll", e)
        }
    }
}
