/*
 * Reads the trusted Wi-Fi scan entries from wifiDao, not the history DAO, on the IO dispatcher and
 * stores them in the caller's ObjectRef; no time filter applies.
 */
package com.zenrivio.android.commondb.wifi.data

import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.commondb.model.WifiScanInfo

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import outlined.StringConcat

suspend fun WifiRepositoryImpl.loadTrustedWifiList(
        wifiScanList: Ref.ObjectRef<List<WifiScanInfo>>
) {
    withContext(Dispatchers.IO) {
        try {
            wifiScanList.element = wifiDao.getTrustedWifiList()
        } catch (e: Exception) {
            McLog.d("WifiRepositoryImpl", StringConcat.concat("Exception occurred while getTrustedWifiList ", e.message))
            reportError("getTrustedWifiList", e)
            // On any Exception, an empty list replaces whatever the ref held before.
            wifiScanList.element = emptyList()
        }
    }
}
