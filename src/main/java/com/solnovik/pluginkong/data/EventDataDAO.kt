package com.solnovik.pluginkong.data

import androidx.room.Dao
import androidx.room.Query

/**
 * Queued events of the sink, one row per event, read back per profile in batches.
 */
@Dao
interface EventDataDAO {
    @Query("INSERT INTO Event (ProfileName, EventData) VALUES (:profileName, :eventData)")
    fun insertEvent(profileName: String, eventData: String): Long

    @Query("SELECT COUNT(*) FROM Event")
    fun eventCount(): Int

    @Query("SELECT DISTINCT ProfileName FROM Event")
    fun allProfiles(): List<String>

    @Query("SELECT COUNT(*) FROM Event WHERE ProfileName = :profileName")
    fun getCountOnProfileType(profileName: String): Int

    @Query("SELECT * FROM Event WHERE ProfileName = :profileName ORDER BY rowid LIMIT :noOfRows")
    fun getEventByProfile(noOfRows: Int, profileName: String): List<EventData>

    @Query("DELETE FROM Event WHERE rowid IN (:rowIds)")
    fun deleteEvents(rowIds: List<String>?): Int
}
