/*
 * Room queries over the alerts_activities table: reads return rows newest first by ts, inserts
 * upsert, and deletes go by id list, remote flag, age or all rows. None of these are suspend
 * functions, so callers must run them off the main thread.
 */
package com.pelvatix.neon.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AlertsActivityDao {

    @Query("SELECT * FROM alerts_activities ORDER BY ts DESC")
    fun getAllActivities(): List<AlertsActivityEntity>

    /**
     * REPLACE turns a repeated id into an overwrite of that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertActivity(template: AlertsActivityEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertActivitiesList(templates: List<AlertsActivityEntity>)

    @Query("SELECT * FROM alerts_activities WHERE id = :id")
    fun getActivityById(id: String): AlertsActivityEntity?

    @Query("DELETE FROM alerts_activities WHERE id IN (:ids)")
    fun deleteActivities(ids: List<String>)

    @Query("DELETE FROM alerts_activities")
    fun deleteAllActivities()

    @Query("DELETE FROM alerts_activities WHERE isRemote = 1")
    fun deleteRemoteActivities()

    /**
     * The cutoff is inclusive, so a row whose ts equals the argument is deleted too.
     */
    @Query("DELETE FROM alerts_activities WHERE ts <= :ts")
    fun deleteOldActivities(ts: Long)

    @Query("SELECT * FROM alerts_activities ORDER BY ts DESC")
    fun getAllActivityById(): List<AlertsActivityEntity>

}
