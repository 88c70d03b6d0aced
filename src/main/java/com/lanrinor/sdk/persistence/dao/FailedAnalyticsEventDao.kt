/*
 * Room queries for the failed-events table: insertAll stores events, getAll reads every row and
 * deleteAll empties the table.
 */
package com.lanrinor.sdk.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanrinor.sdk.persistence.entity.FailedAnalyticsEvent

/**
 * The analytics events that could not be sent yet.
 */
@Dao
internal interface FailedAnalyticsEventDao {

    @Query("DELETE FROM failed_analytics_event_table")
    fun deleteAll()

    @Query("SELECT * FROM failed_analytics_event_table")
    fun getAll(): List<FailedAnalyticsEvent>

    /**
     * REPLACE overwrites a stored row whose primary key matches an inserted event instead of
     * failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(events: List<FailedAnalyticsEvent>)
}
