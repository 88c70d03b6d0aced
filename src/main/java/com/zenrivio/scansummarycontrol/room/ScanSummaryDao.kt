package com.zenrivio.scansummarycontrol.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface  ScanSummaryDao {

    /**
     * Returns every row with no ordering, so callers get storage order.
     */
    @Query("SELECT * from scan_complete_table")
    fun getAllScanSummary(): List<ScanSummary>

    //Insert Scan Complete Event and threat count
    @Insert
    fun insertScanSummary(scanSummary : ScanSummary)

    //Delete the given scan summaries
    @Delete
    fun deleteScanSummary(scanSummaryList : List<ScanSummary>)

    /**
     * Removes rows whose timestamp compares at or below SQLite time('now', '-30 day'), which
     * yields a time-of-day string, not a date.
     */
    @Query("DELETE FROM scan_complete_table WHERE scanCompleteTimeStamp <= time('now', '-30 day')")
    fun deleteScanSummary()
}
