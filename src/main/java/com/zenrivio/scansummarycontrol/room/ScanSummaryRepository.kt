/*
 * Wraps ScanSummaryDao: all rows are queried once when the repository is built and cached, while
 * inserts go straight to the DAO.
 */
package com.zenrivio.scansummarycontrol.room

import androidx.annotation.WorkerThread

class ScanSummaryRepository(private val dao: ScanSummaryDao) {

    private val allScanSummaries: List<ScanSummary> = dao.getAllScanSummary()

    fun getAllScanSummaryEvents(): List<ScanSummary> {
        return allScanSummaries
    }

    @WorkerThread
    suspend fun insertScanSummaryEvent(scanSummary: ScanSummary) {
        dao.insertScanSummary(scanSummary)
    }
}
