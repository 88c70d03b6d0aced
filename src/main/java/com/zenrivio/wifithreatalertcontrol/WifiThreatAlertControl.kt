/*
 * Reads the stored wifi alert summaries from the shared Room database and turns them into
 * WifiAlertSummaryLog values for callers.
 */
package com.zenrivio.wifithreatalertcontrol

import android.content.Context

import com.zenrivio.engagement.AidlEventsDatabase
import com.zenrivio.wifithreatalertcontrol.wifiRoom.WifiAlertSummary
import com.zenrivio.wifithreatalertcontrol.wifiRoom.WifiAlertSummaryRepository

import java.util.ArrayList

class WifiThreatAlertControl(context: Context) {
    val TAG: String = WifiThreatAlertControl::class.java.simpleName

    private var context: Context?

    private val repository: WifiAlertSummaryRepository

    init {
        // Keeps the application context rather than the caller's context, so holding this object
        // does not keep an activity or service alive.
        this.context = context.applicationContext
        repository = WifiAlertSummaryRepository(
            AidlEventsDatabase.getDatabase(context).wifiAlertSummaryDao()
        )
    }

    /**
     * Copies each row of the snapshot into a new log entry in the same order; an empty snapshot
     * gives an empty list.
     */
    fun getWifiAlertList(): List<WifiAlertSummaryLog> {
        val wifiAlertSummaryLogList: MutableList<WifiAlertSummaryLog> = ArrayList()
        if (!allWifiAlerts.isEmpty()) {
            for (wifiAlertSummary: WifiAlertSummary in allWifiAlerts) {
                wifiAlertSummaryLogList.add(
                    WifiAlertSummaryLog(
                        wifiAlertSummary.wifiAlertReceivedDate,
                        wifiAlertSummary.wifiAlertReceivedCount,
                        wifiAlertSummary.wifiAlertIgnoredCount
                    )
                )
            }
        }
        return wifiAlertSummaryLogList
    }

    /**
     * Loaded once, after init has assigned repository, because Kotlin initializes properties in
     * declaration order; placed above init it would read an unassigned repository. Later calls
     * never see newer rows.
     */
    private val allWifiAlerts: List<WifiAlertSummary> = repository.allWifiAlerts
}
