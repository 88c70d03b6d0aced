/*
 * Keeps an in-memory list of network log entries, capped at 500 and exposed newest-first as a
 * StateFlow. Every change is also persisted through DebugLogsRepository on the IO dispatcher.
 * logRequest creates an entry and returns its id. logResponse and logError later find the entry by
 * that id in the current snapshot and replace it with a completed copy. initialize must run before
 * any logging while enabled, because the lateinit repository is used in each save.
 * formatLogsForExport renders the current snapshot as a plain-text report.
 */
package com.pelvatix.neon.debug.logger

import android.content.Context
import android.util.Log
import com.pelvatix.neon.debug.repository.DebugLogsRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * This file-private operator lets the export build separator lines, so "=" * 50 gives fifty '='
 * characters.
 */
private operator fun String.times(count: Int): String = this.repeat(count)

object NetworkDebugLogger {
    
    private const val TAG = "NetworkDebugLogger"
    private const val MAX_LOGS = 500
    private const val EXPORT_HEADER = "Network Debug Logs Export"
    private const val EXPORT_NO_LOGS = "No network logs available"
    private const val EXPORT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
    private const val TIME_FORMAT = "HH:mm:ss.SSS"
    private const val STATUS_SUCCESS = "SUCCESS"
    private const val STATUS_CLIENT_ERROR = "CLIENT_ERROR"
    private const val STATUS_SERVER_ERROR = "SERVER_ERROR"
    private const val STATUS_ERROR = "ERROR"
    private const val STATUS_PENDING = "PENDING"
    private const val STATUS_UNKNOWN = "UNKNOWN"
    
    private lateinit var repository: DebugLogsRepository
    // The property is read directly by the interceptor, and the same value is also exposed through
    // isEnabled().
    internal var isEnabled = false
    
    // Entries are immutable. The default id and timestamp are fixed when an entry is created, and
    // updates made with copy keep both, so id lookups still match.
    data class NetworkLog(
        val id: String = UUID.randomUUID().toString(),
        val timestamp: Long = System.currentTimeMillis(),
        val method: String,
        val url: String,
        val requestHeaders: Map<String, String> = emptyMap(),
        val requestBody: String? = null,
        val responseCode: Int? = null,
        val responseHeaders: Map<String, String> = emptyMap(),
        val responseBody: String? = null,
        val duration: Long? = null,
        val error: String? = null,
        val isCompleted: Boolean = false
    ) {
        fun getFormattedTime(): String {
            val sdf = SimpleDateFormat(TIME_FORMAT, Locale.getDefault())
            return sdf.format(Date(timestamp))
        }
        
        /**
         * The order of checks matters. An error outranks any code, and a missing code means the
         * call is pending. Codes outside the three ranges, such as 302, give UNKNOWN.
         */
        fun getStatusText(): String {
            return when {
                error != null -> STATUS_ERROR
                responseCode == null -> STATUS_PENDING
                responseCode in 200..299 -> STATUS_SUCCESS
                responseCode in 400..499 -> STATUS_CLIENT_ERROR
                responseCode in 500..599 -> STATUS_SERVER_ERROR
                else -> STATUS_UNKNOWN
            }
        }
        
        fun getDurationText(): String {
            // Shows "..." until a duration is set by a response or an error.
            return duration?.let { "${it}ms" } ?: "..."
        }
    }
    
    private val _logs = MutableStateFlow<List<NetworkLog>>(emptyList())
    val logs: StateFlow<List<NetworkLog>> = _logs.asStateFlow()
    
    // The queue holds entries in insertion order for eviction. addLog rebuilds _logs from it,
    // while logResponse and logError replace entries only in _logs.
    private val logsQueue = ConcurrentLinkedQueue<NetworkLog>()
    
    // Must be called before the first enabled log call; until then repository is uninitialized and
    // any save fails.
    fun initialize(context: Context) {
        repository = DebugLogsRepository.getInstance(context)
    }
    
    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
        Log.d(TAG, "Network logging ${if (enabled) "enabled" else "disabled"}")
    }
    
    fun isEnabled(): Boolean = isEnabled
    
    fun logRequest(
        method: String,
        url: String,
        headers: Map<String, String> = emptyMap(),
        body: String? = null
    ): String {
        // Returns an empty id when disabled, and logResponse and logError skip empty ids.
        if (!isEnabled) return ""
        
        val log = NetworkLog(
            method = method.uppercase(),
            url = url,
            requestHeaders = headers,
            requestBody = body?.take(1000)
        )
        
        addLog(log)
        
        // The save is fire-and-forget in a fresh scope, so this method returns without waiting for
        // it.
        CoroutineScope(Dispatchers.IO).launch {
            repository.saveNetworkLog(log)
        }
        
        Log.d(TAG, "Request logged: ${log.method} ${log.url}")
        return log.id
    }
    
    fun logResponse(
        requestId: String,
        responseCode: Int,
        headers: Map<String, String> = emptyMap(),
        body: String? = null,
        duration: Long? = null
    ) {
        if (!isEnabled || requestId.isEmpty()) return
        
        val currentLogs = _logs.value.toMutableList()
        // If the id is no longer in the snapshot, for example after clearLogs, nothing is updated
        // or saved.
        val existingIndex = currentLogs.indexOfFirst { it.id == requestId }
        
        if (existingIndex >= 0) {
            val existingLog = currentLogs[existingIndex]
            val updatedLog = existingLog.copy(
                responseCode = responseCode,
                responseHeaders = headers,
                responseBody = body?.take(1000),
                duration = duration,
                isCompleted = true
            )
            
            currentLogs[existingIndex] = updatedLog
            _logs.value = currentLogs
            
            CoroutineScope(Dispatchers.IO).launch {
                repository.saveNetworkLog(updatedLog)
            }
            
            Log.d(TAG, "Response logged: $responseCode for ${updatedLog.url}")
        }
    }
    
    fun logError(requestId: String, error: String, duration: Long? = null) {
        if (!isEnabled || requestId.isEmpty()) return
        
        val currentLogs = _logs.value.toMutableList()
        val existingIndex = currentLogs.indexOfFirst { it.id == requestId }
        
        if (existingIndex >= 0) {
            val existingLog = currentLogs[existingIndex]
            // The response fields are left as they were, so getStatusText reports ERROR because
            // error is now set.
            val updatedLog = existingLog.copy(
                duration = duration,
                error = error,
                isCompleted = true
            )
            
            currentLogs[existingIndex] = updatedLog
            _logs.value = currentLogs
            
            CoroutineScope(Dispatchers.IO).launch {
                repository.saveNetworkLog(updatedLog)
            }
            
            Log.d(TAG, "Error logged: $error for ${updatedLog.url}")
        }
    }
    
    // Adds the entry and evicts from the head while the size exceeds MAX_LOGS, so the 501st entry
    // drops the oldest one. It then publishes the queue re-sorted by timestamp, newest first.
    private fun addLog(log: NetworkLog) {
        logsQueue.offer(log)
        
        // Keep only the last MAX_LOGS entries in memory
        while (logsQueue.size > MAX_LOGS) {
            logsQueue.poll()
        }
        
        // Update the StateFlow
        _logs.value = logsQueue.toList().sortedByDescending { it.timestamp }
    }
    
    // Memory is cleared at once, while the database is cleared in the background. A database
    // failure is only logged.
    fun clearLogs() {
        logsQueue.clear()
        _logs.value = emptyList()
        
        // Also clear from database
        CoroutineScope(Dispatchers.IO).launch {
            try {
                repository.clearAllLogs()
                Log.d(TAG, "Network logs cleared from both memory and database")
            } catch (e: Exception) {
                Log.e(TAG, "Error clearing logs from database", e)
            }
        }
    }
    
    fun getLogs(): List<NetworkLog> = _logs.value
    
    fun getLogById(id: String): NetworkLog? {
        return _logs.value.find { it.id == id }
    }
    
    // Lists entries in snapshot order, newest first. Each optional section appears only when its
    // value is present, and an empty snapshot returns just the no-logs message without a header.
    fun formatLogsForExport(): String {
        val currentLogs = getLogs()
        if (currentLogs.isEmpty()) {
            return EXPORT_NO_LOGS
        }
        
        val stringBuilder = StringBuilder()
        stringBuilder.appendLine(EXPORT_HEADER)
        stringBuilder.appendLine("Generated: ${SimpleDateFormat(EXPORT_DATE_FORMAT, Locale.getDefault()).format(Date())}")
        stringBuilder.appendLine("Total Logs: ${currentLogs.size}")
        stringBuilder.appendLine("=" * 50)
        stringBuilder.appendLine()
        
        currentLogs.forEach { log ->
            stringBuilder.appendLine("Request ID: ${log.id}")
            stringBuilder.appendLine("Time: ${log.getFormattedTime()}")
            stringBuilder.appendLine("Method: ${log.method}")
            stringBuilder.appendLine("URL: ${log.url}")
            stringBuilder.appendLine("Status: ${log.getStatusText()}")
            
            if (log.responseCode != null) {
                stringBuilder.appendLine("Response Code: ${log.responseCode}")
            }
            
            if (log.duration != null) {
                stringBuilder.appendLine("Duration: ${log.duration}ms")
            }
            
            if (log.requestHeaders.isNotEmpty()) {
                stringBuilder.appendLine("Request Headers:")
                log.requestHeaders.forEach { (key, value) ->
                    stringBuilder.appendLine("  $key: $value")
                }
            }
            
            if (log.requestBody != null) {
                stringBuilder.appendLine("Request Body:")
                stringBuilder.appendLine("  ${log.requestBody}")
            }
            
            if (log.responseHeaders.isNotEmpty()) {
                stringBuilder.appendLine("Response Headers:")
                log.responseHeaders.forEach { (key, value) ->
                    stringBuilder.appendLine("  $key: $value")
                }
            }
            
            if (log.responseBody != null) {
                stringBuilder.appendLine("Response Body:")
                stringBuilder.appendLine("  ${log.responseBody}")
            }
            
            if (log.error != null) {
                stringBuilder.appendLine("Error: ${log.error}")
            }
            
            stringBuilder.appendLine("-" * 40)
            stringBuilder.appendLine()
        }
        
        return stringBuilder.toString()
    }
}
