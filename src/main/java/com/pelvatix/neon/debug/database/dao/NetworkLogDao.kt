package com.pelvatix.neon.debug.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelvatix.neon.debug.database.entity.NetworkLogEntity
import kotlinx.coroutines.flow.Flow

/**
 * Data Access Object for network logs
 */
@Dao
interface NetworkLogDao {
    
    /**
     * Insert a new network log
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLog(log: NetworkLogEntity)
    
    /**
     * Get all network logs ordered by timestamp (newest first)
     */
    @Query("SELECT * FROM network_logs ORDER BY timestamp DESC")
    fun getAllLogs(): Flow<List<NetworkLogEntity>>
    
    /**
     * Get network logs by session ID
     */
    @Query("SELECT * FROM network_logs WHERE sessionId = :sessionId ORDER BY timestamp DESC")
    fun getLogsBySession(sessionId: String): Flow<List<NetworkLogEntity>>
    
    /**
     * Delete all network logs
     */
    @Query("DELETE FROM network_logs")
    suspend fun deleteAllLogs()
    
    /**
     * Delete network logs by session ID
     */
    @Query("DELETE FROM network_logs WHERE sessionId = :sessionId")
    suspend fun deleteLogsBySession(sessionId: String)
}
