/*
 * Wrapper over the DAO that reads every alert summary and inserts new ones.
 */
package com.zenrivio.wifithreatalertcontrol.wifiRoom

import androidx.annotation.WorkerThread

public class WifiAlertSummaryRepository(private val mWifiAlertSummaryDao: WifiAlertSummaryDao) {

    /**
     * Queried once in the constructor, so this list is a fixed snapshot.
     */
    val allWifiAlerts: List<WifiAlertSummary> = mWifiAlertSummaryDao.getAllWifiAlerts()

    @WorkerThread
    suspend fun insertWifiAlertEvent(wifiAlertSummary: WifiAlertSummary) {
        mWifiAlertSummaryDao.insertWifiAlertDate(wifiAlertSummary)
    }
}
