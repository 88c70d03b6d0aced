/*
 * Fetches the whole Wi-Fi history list for historyTime on the IO dispatcher and writes it into the
 * caller's ObjectRef.
 */
package com.zenrivio.android.commondb.wifi.data

import com.zenrivio.android.sdk.commondb.model.WifiHistoryInfo

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WifiRepositoryImpl.loadAllWifiHistoryList(
        wifiHistoryInfo: Ref.ObjectRef<List<WifiHistoryInfo>>,
        historyTime: Long
) {
    withContext(Dispatchers.IO) {
        // Exceptions from the DAO are not caught here.
        wifiHistoryInfo.element = wifiHistoryDao.getAllWifiHistoryList(historyTime)
    }
}
