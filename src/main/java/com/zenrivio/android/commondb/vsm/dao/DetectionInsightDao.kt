/*
 * Room access to the detection_insight table: insert-or-replace, a full read, a row count over a
 * time window and time-based pruning, all as suspend functions called from coroutines.
 */
package com.zenrivio.android.commondb.vsm.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenrivio.android.sdk.commondb.model.DetectionInsight

@Dao
interface DetectionInsightDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addRecord(insight: DetectionInsight)

    @Query("SELECT * FROM detection_insight")
    suspend fun getAllRecords(): List<DetectionInsight>?

    @Query("SELECT count(*) FROM detection_insight where time_stamp >= :start AND time_stamp < :end")
    suspend fun getCountBetween(start: Long, end: Long): Int?

    @Query ("DELETE FROM detection_insight")
    suspend fun deleteAllRecords()

    @Query ("DELETE FROM detection_insight where time_stamp < :timestamp")
    /**
     * Strict less-than keeps rows stamped exactly at timestamp, matching the inclusive start used
     * by getCountBetween.
     */
    suspend fun deleteRecordOlderThan(timestamp:Long)


}
