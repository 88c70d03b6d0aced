/*
 * Builds a list of ScanSummaryLog entries from scan summary rows read once from the Room database
 * at construction. Every later call returns that same snapshot.
 */
package com.zenrivio.scansummarycontrol

import android.content.Context
import com.zenrivio.engagement.AidlEventsDatabase
import com.zenrivio.scansummarycontrol.room.ScanSummary
import com.zenrivio.scansummarycontrol.room.ScanSummaryRepository

class ScanSummaryControl_Log(context: Context) {

    private var appContext : Context? = context.applicationContext
    private val repository :ScanSummaryRepository

    init {
        val db  = AidlEventsDatabase.getDatabase(context)
        val dao = db.scanSummaryDao()
        repository = ScanSummaryRepository(dao)

    }

    /**
     * Declared after the init block so that repository is assigned before this line reads it. The
     * list is fixed from then on, and an empty one yields an empty result rather than null.
     */
    private val scanSummaries: List<ScanSummary> = repository.getAllScanSummaryEvents()

    fun getSecurityLogs(): List<ScanSummaryLog>? {
        var logs = ArrayList<ScanSummaryLog>()
        if (scanSummaries.isNotEmpty()) {
            for (summary in scanSummaries) {
                logs.add(ScanSummaryLog(summary.scanCompletedTime, summary.scanCompleted, summary.threatCount))
            }
        }
        return logs
    }
}
