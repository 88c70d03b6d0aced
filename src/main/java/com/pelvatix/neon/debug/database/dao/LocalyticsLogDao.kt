package com.pelvatix.neon.debug.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelvatix.neon.debug.database.entity.LocalyticsLogEntity
import kotlinx.coroutines.flow.Flow

/**
 * Data Access Object for Localytics logs
 */
@Dao
interface LocalyticsLogDao {
    
    /**
     * Insert a new Localytics log
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLog(log: LocalyticsLogEntity)
    
    /**
     * Get all Localytics logs ordered by timestamp (newest first)
     */
    @Query("SELECT * FROM localytics_logs ORDER BY timestamp DESC")
    fun getAllLogs(): Flow<List<LocalyticsLogEntity>>
    
    /**
     * Get Localytics logs by session ID
     */
    @Query("SELECT * FROM localytics_logs WHERE sessionId = :sessionId ORDER BY timestamp DESC")
    fun getLogsBySession(sessionId: String): Flow<List<LocalyticsLogEntity>>
    
    /**
     * Delete all Localytics logs
     */
    @Query("DELETE FROM localytics_logs")
    suspend fun deleteAllLogs()
    
    /**
     * Delete Localytics logs by session ID
     */
    @Query("DELETE FROM localytics_logs WHERE sessionId = :sessionId")
    suspend fun deleteLogsBySession(sessionId: String)
}
