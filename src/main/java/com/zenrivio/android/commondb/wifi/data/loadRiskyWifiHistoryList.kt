/*
 * Loads the DAO's risky Wi-Fi history for historyTime on the IO dispatcher and hands it back by
 * writing the caller's ObjectRef instead of returning it.
 */
package com.zenrivio.android.commondb.wifi.data

import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.commondb.model.WifiHistoryInfo

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import outlined.StringConcat

suspend fun WifiRepositoryImpl.loadRiskyWifiHistoryList(
        wifiHistoryInfo: Ref.ObjectRef<List<WifiHistoryInfo>>,
        historyTime: Long
) {
    withContext(Dispatchers.IO) {
        try {
            wifiHistoryInfo.element = wifiHistoryDao.getRiskyWifiHistoryList(historyTime)
        } catch (e: Exception) {
            McLog.d("WifiRepositoryImpl", StringConcat.concat("Exception occurred while accessing getRiskyWifiHistoryList ", e.message))
            reportError("getRiskyWifiHistoryList", e)
            // After logging and reporting, any failure leaves the ref holding an empty list, so
            // the caller still reads a usable value.
            wifiHistoryInfo.element = emptyList()
        }
    }
}
