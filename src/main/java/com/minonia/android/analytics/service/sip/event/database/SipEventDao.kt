/*
 * Room access to the sip_event table: insert, capped read, delete of given rows, and delete of all
 * rows.
 */
package com.minonia.android.analytics.service.sip.event.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SipEventDao {
    /**
     * A row with the same uid overwrites the existing one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSipEvent(sipEventEntity: SipEventCacheEntity)

    /**
     * There is no ORDER BY, so which 500 rows come back is not defined.
     */
    @Query("Select * FROM sip_event LIMIT " + SipEventCacheEntity.MAX_EVENT_FETCH_LIMIT)
    fun fetchEvents(): List<SipEventCacheEntity>

    @Delete
    fun deleteEvents(sipEvents: List<SipEventCacheEntity>)

    @Query("DELETE FROM sip_event")
    fun deleteEvents()
}
