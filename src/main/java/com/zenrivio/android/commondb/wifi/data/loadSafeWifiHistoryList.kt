/*
 * Same pattern for safe Wi-Fi history: an IO-dispatcher DAO query for historyTime whose result, or
 * an empty list on error, lands in the caller's ObjectRef.
 */
package com.zenrivio.android.commondb.wifi.data

import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.commondb.model.WifiHistoryInfo

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import outlined.StringConcat

suspend fun WifiRepositoryImpl.loadSafeWifiHistoryList(
        wifiHistoryInfo: Ref.ObjectRef<List<WifiHistoryInfo>>,
        historyTime: Long
) {
    withContext(Dispatchers.IO) {
        try {
            wifiHistoryInfo.element = wifiHistoryDao.getSafeWifiHistoryList(historyTime)
        } catch (e: Exception) {
            McLog.d("WifiRepositoryImpl", StringConcat.concat("Exception occurred while accessing getSafeWifiHistoryList ", e.message))
            // reportError receives the DAO method name as its tag along with the caught exception.
            reportError("getSafeWifiHistoryList", e)
            wifiHistoryInfo.element = emptyList()
        }
    }
}
