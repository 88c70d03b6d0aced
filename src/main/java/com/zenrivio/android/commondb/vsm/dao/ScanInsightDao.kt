/*
 * Suspend Room access to the scan_insight table, whose window queries sum object_count rather than
 * counting rows, over start-inclusive, end-exclusive time_stamp ranges, optionally filtered by
 * content_type. IFNULL makes an empty window yield 0, and rows with object_count 3 and 5 yield 8.
 */
package com.zenrivio.android.commondb.vsm.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenrivio.android.sdk.commondb.model.ScanInsight

@Dao
interface ScanInsightDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addRecord(insight: ScanInsight)

    @Query("SELECT * FROM scan_insight")
    suspend fun getAllRecords(): List<ScanInsight>?

    @Query("SELECT IFNULL(sum(object_count), 0) FROM scan_insight where time_stamp >= :start AND time_stamp < :end")
    suspend fun getCountBetween(start: Long, end: Long): Int?

    @Query("SELECT IFNULL(sum(object_count), 0) FROM scan_insight where time_stamp >= :start AND time_stamp < :end AND content_type = :type")
    suspend fun getCountBetween(start: Long, end: Long, type: String): Int?

    @Query ("DELETE FROM scan_insight")
    suspend fun deleteAllRecords()

    @Query ("DELETE FROM scan_insight where time_stamp < :timestamp")
    /**
     * Rows stamped exactly at timestamp are kept.
     */
    suspend fun deleteRecordOlderThan(timestamp:Long)

}
