/*
 * Reads the history list for the historyTime given at construction from wifiHistoryDao on the
 * calling thread, with no dispatcher switch; exceptions are logged, reported and yield an empty
 * list.
 */
package com.zenrivio.android.commondb.wifi.data

import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.commondb.model.WifiHistoryInfo

internal class WifiRepositoryImplGetAllWifiHistoryList(
    private val repository: WifiRepositoryImpl,
    private val historyTime: Long
) {

    operator fun invoke(): List<WifiHistoryInfo> {
        return try {
            repository.wifiHistoryDao.getAllWifiHistoryList(historyTime)
        } catch (e: Exception) {
            McLog.d(
                "WifiRepositoryImpl",
                "Exception occurred while accessing getAllWifiHistoryList ${e.message}"
            )
            repository.reportError("getAllWifiHistoryList", e)
            // Callers get an empty list both on failure and when nothing matches.
            emptyList()
        }
    }
}
