/*
 * A batch cycle reads the oldest rows of one profile in rowid order up to a limit, then deletes
 * them by their row ids. The count queries show how much is still queued.
 */
package com.solnovik.plugincsp.data

import androidx.room.Dao
import androidx.room.Query

/**
 * Queued events of the sink, one row per event, read back per profile in batches.
 */
@Dao
interface EventDataDAO {
    @Query("INSERT INTO TableEvent (ProfileName, EventData) VALUES (:profileName, :eventData)")
    fun insertEvent(profileName: String, eventData: String): Long

    @Query("SELECT COUNT(*) FROM TableEvent")
    fun eventCount(): Int

    @Query("SELECT DISTINCT ProfileName FROM TableEvent")
    fun allProfiles(): List<String>

    @Query("SELECT COUNT(*) FROM TableEvent WHERE ProfileName = :profileName")
    fun getCountOnProfileType(profileName: String): Int

    /**
     * A negative noOfRows means no limit in SQLite.
     */
    @Query("SELECT * FROM TableEvent WHERE ProfileName = :profileName ORDER BY rowid LIMIT :noOfRows")
    fun getEventByProfile(noOfRows: Int, profileName: String): List<EventData>

    @Query("DELETE FROM TableEvent WHERE rowid IN (:rowIds)")
    fun deleteEvents(rowIds: List<String>?): Int
}
