/*
 * Declares the Room operations on threat_history_table: insert, bulk delete, read all, and
 * existence checks and resolved-time updates keyed by threatRefId.
 */
package com.zenrivio.threathistorycontrol.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ThreatHistoryDao {

    @Insert
    fun insertThreatHistory(threatHistorySummary: ThreatHistorySummary)


    @Delete
    fun deleteThreatHistory(threatHistorySummary: List<ThreatHistorySummary>)


    @Query("SELECT * from threat_history_table")
    fun getAllThreatHistory(): List<ThreatHistorySummary>

    @Query("SELECT * from threat_history_table WHERE threatRefId like :threatRefId")
    fun doesThreatRefIdExist(threatRefId: String): Boolean

    @Query("SELECT * from threat_history_table where threatRefId like :threatRefId and resolvedTimeStamp is 0 or resolvedTimeStamp=''")
    fun doesThreatRefIdHasResolvedTimeStamp(threatRefId: String): Boolean

    /**
     * The id is matched with SQL LIKE, so % or _ inside an id act as wildcards and can update
     * several rows.
     */
    @Query("UPDATE threat_history_table SET resolvedTimeStamp=:resolvedTime WHERE threatRefId like :threatRefId")
    fun updateThreatResolvedTime(threatRefId: String,resolvedTime: Long)


}
