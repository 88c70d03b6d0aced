/*
 * Suspend Room access to the remediation_insight table; the time-window counts use a half-open
 * range, start inclusive and end exclusive, and one overload also filters by remediation_type.
 */
package com.zenrivio.android.commondb.vsm.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenrivio.android.sdk.commondb.model.RemediationInsight

@Dao
interface RemediationInsightDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addRecord(insight: RemediationInsight)

    @Query("SELECT * FROM remediation_insight")
    suspend fun getAllRecords(): List<RemediationInsight>?

    @Query("SELECT count(*) FROM remediation_insight where time_stamp >= :start AND time_stamp < :end")
    suspend fun getCountBetween(start: Long, end: Long): Int?

    @Query("SELECT count(*) FROM remediation_insight where time_stamp >= :start AND time_stamp < :end AND remediation_type = :type")
    suspend fun getCountBetween(start: Long, end: Long, type: String): Int?

    @Query ("DELETE FROM remediation_insight")
    suspend fun deleteAllRecords()

    @Query ("DELETE FROM remediation_insight where time_stamp < :timestamp")
    /**
     * Strict less-than means pruning at 100 removes stamps up to 99, so a count window starting at
     * 100 stays whole.
     */
    suspend fun deleteRecordOlderThan(timestamp:Long)

}
