/*
 * Wraps ThreatHistoryDao: the full table is read once when the repository is constructed, and
 * inserts go straight to the DAO.
 */
package com.zenrivio.threathistorycontrol.room

import androidx.annotation.WorkerThread

/**
 * Implement code to interact with the DAO.
 */
 class ThreatHistoryRepository(private val threatHistoryDao: ThreatHistoryDao) {

    val allThreatHistoryList: List<ThreatHistorySummary> = threatHistoryDao.getAllThreatHistory()



    @WorkerThread
    suspend fun insertWifiAlertEvent(threatHistorySummary: ThreatHistorySummary) {
        threatHistoryDao.insertThreatHistory(threatHistorySummary)
    }
}
