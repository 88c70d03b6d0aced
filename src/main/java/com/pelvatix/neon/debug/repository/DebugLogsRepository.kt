/*
 * Saves debug records of network calls and analytics events through two DAOs from DebugDatabase,
 * and exposes them as Flows. Each saved row is stamped with a session id that is created once per
 * repository. Because the companion hands out a single shared instance, every log saved during one
 * process run shares that id, so the current-session reads and deletes cover only those rows.
 */
package com.pelvatix.neon.debug.repository

import android.content.Context
import com.pelvatix.neon.debug.database.DebugDatabase
import com.pelvatix.neon.debug.database.dao.LocalyticsLogDao
import com.pelvatix.neon.debug.database.dao.NetworkLogDao
import com.pelvatix.neon.debug.database.entity.LocalyticsLogEntity
import com.pelvatix.neon.debug.database.entity.NetworkLogEntity
import com.pelvatix.neon.debug.logger.LocalyticsDebugLogger
import com.pelvatix.neon.debug.logger.NetworkDebugLogger
import kotlinx.coroutines.flow.Flow
import java.util.UUID

class DebugLogsRepository private constructor(context: Context) {
    private val networkLogDao: NetworkLogDao = DebugDatabase.getInstance(context).networkLogDao()
    private val localyticsLogDao: LocalyticsLogDao = DebugDatabase.getInstance(context).localyticsLogDao()
    /**
     * Random per instance, so logs written before the process restarted never match it and are
     * skipped by the session-scoped queries and deletes.
     */
    private val currentSessionId: String = UUID.randomUUID().toString()

    companion object {
        @Volatile
        private var instance: DebugLogsRepository? = null

        // Once an instance exists, any later context argument is ignored.
        fun getInstance(context: Context): DebugLogsRepository {
            return instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two repositories, which would give two different session ids.
                instance ?: DebugLogsRepository(context).also { instance = it }
            }
        }
    }

    // Local storage operations
    val networkLogs: Flow<List<NetworkLogEntity>>
        get() = networkLogDao.getAllLogs()
    val localyticsLogs: Flow<List<LocalyticsLogEntity>>
        get() = localyticsLogDao.getAllLogs()

    // Current session logs
    val currentSessionNetworkLogs: Flow<List<NetworkLogEntity>>
        get() = networkLogDao.getLogsBySession(currentSessionId)
    /**
     * Each read of these getters calls the DAO again and returns a fresh Flow, filtered by the
     * fixed session id.
     */
    val currentSessionLocalyticsLogs: Flow<List<LocalyticsLogEntity>>
        get() = localyticsLogDao.getLogsBySession(currentSessionId)

    /**
     * Copies the logger's id onto the entity, while the session id always comes from this
     * repository rather than from the log.
     */
    suspend fun saveNetworkLog(log: NetworkDebugLogger.NetworkLog) {
        networkLogDao.insertLog(
            NetworkLogEntity(
                id = log.id,
                timestamp = log.timestamp,
                method = log.method,
                url = log.url,
                requestHeaders = log.requestHeaders,
                requestBody = log.requestBody,
                responseCode = log.responseCode,
                responseHeaders = log.responseHeaders,
                responseBody = log.responseBody,
                duration = log.duration,
                error = log.error,
                isCompleted = log.isCompleted,
                sessionId = currentSessionId,
            ),
        )
    }

    /**
     * No id is copied from the entry, unlike saveNetworkLog.
     */
    suspend fun saveLocalyticsLog(log: LocalyticsDebugLogger.LogEntry) {
        localyticsLogDao.insertLog(
            LocalyticsLogEntity(
                timestamp = log.timestamp,
                eventType = log.eventType,
                eventName = log.eventName,
                parameters = log.parameters,
                additionalInfo = log.additionalInfo,
                sessionId = currentSessionId,
            ),
        )
    }

    /**
     * The two deletes run one after the other, not as one step, so a failure in the second leaves
     * the network logs cleared but the analytics logs intact.
     */
    suspend fun clearAllLogs() {
        networkLogDao.deleteAllLogs()
        localyticsLogDao.deleteAllLogs()
    }

    suspend fun clearCurrentSessionLogs() {
        networkLogDao.deleteLogsBySession(currentSessionId)
        localyticsLogDao.deleteLogsBySession(currentSessionId)
    }
}
