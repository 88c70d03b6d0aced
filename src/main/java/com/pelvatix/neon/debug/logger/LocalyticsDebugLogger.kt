/*
 * Records analytics calls in memory while enabled and drops them otherwise. Each log method builds
 * a LogEntry stamped with the current time and appends it to a lock-free queue capped at MAX_LOGS.
 * Once initialize has supplied a repository, each entry is also saved on an IO coroutine. Readers
 * get a reversed snapshot of the queue, so the newest entry comes first.
 */
package com.pelvatix.neon.debug.logger

import android.content.Context
import android.util.Log
import com.pelvatix.neon.debug.repository.DebugLogsRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps the analytics calls (events, page views, profile attributes, custom dimensions) that the
 * app makes while debug logging is on, newest first, for the Localytics debug screen; each entry is
 * also saved to the debug database.
 */
object LocalyticsDebugLogger {

    private const val TAG = "LocalyticsDebugLogger"
    /**
     * Oldest entries are dropped beyond this count; for example, the 501st add polls the first
     * entry out.
     */
    private const val MAX_LOGS = 500
    private const val TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS"

    const val TYPE_EVENT = "EVENT"
    const val TYPE_PAGE_VIEW = "PAGE_VIEW"
    const val TYPE_PROFILE_ATTRIBUTE = "PROFILE_ATTRIBUTE"
    const val TYPE_CUSTOM_DIMENSION = "CUSTOM_DIMENSION"

    /**
     * Null until initialize runs; before that, entries are kept in memory only.
     */
    private var repository: DebugLogsRepository? = null
    private var isEnabled = false
    private val logsQueue = ConcurrentLinkedQueue<LogEntry>()

    data class LogEntry(
        val timestamp: String,
        val eventType: String,
        val eventName: String,
        val parameters: Map<String, String> = emptyMap(),
        val additionalInfo: String? = null
    ) {
        /** One readable line for the log list and the export. */
        val message: String
            get() = buildString {
                append("$eventType: $eventName")
                if (parameters.isNotEmpty()) append(" ").append(parameters)
                additionalInfo?.let { append(" (").append(it).append(")") }
            }
    }

    fun initialize(context: Context) {
        repository = DebugLogsRepository.getInstance(context)
    }

    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
        Log.d(TAG, "Localytics logging ${if (enabled) "enabled" else "disabled"}")
    }

    fun isEnabled(): Boolean = isEnabled

    /** The kept entries, newest first. */
    val logs: List<LogEntry>
        /**
         * Without the JvmName, this getter would compile to getLogs() and clash with the function
         * below. The queue keeps insertion order, so reversing the snapshot puts the newest entry
         * first.
         */
        @JvmName("logsNewestFirst") get() = logsQueue.toList().reversed()

    fun getLogs(): List<LogEntry> = logs

    fun clearLogs() {
        logsQueue.clear()
    }

    /**
     * Timestamps are already formatted with TIMESTAMP_FORMAT when they are stored, so they are
     * returned unchanged.
     */
    fun formatTimestamp(timestamp: String): String = timestamp

    fun logEvent(event: String, params: Map<String, String> = emptyMap()) =
        add(TYPE_EVENT, event, params)

    fun logPageView(page: String, params: Map<String, String> = emptyMap()) =
        add(TYPE_PAGE_VIEW, page, params)

    fun logProfileAttribute(name: String, value: Any) =
        add(TYPE_PROFILE_ATTRIBUTE, name, mapOf("value" to value.toString()))

    fun logCustomDimension(dimension: Int, value: String) =
        add(TYPE_CUSTOM_DIMENSION, "dimension_$dimension", mapOf("value" to value))

    private fun add(type: String, name: String, params: Map<String, String>) {
        // Calls made while disabled are dropped entirely: they are neither kept nor saved.
        if (!isEnabled) return
        // A fresh SimpleDateFormat is built on every call because the class keeps mutable state
        // and is not safe to share across threads.
        val entry = LogEntry(
            timestamp = SimpleDateFormat(TIMESTAMP_FORMAT, Locale.US).format(Date()),
            eventType = type,
            eventName = name,
            parameters = params
        )
        logsQueue.add(entry)
        // Polling from the head removes the oldest entries until the size is back at MAX_LOGS.
        while (logsQueue.size > MAX_LOGS) logsQueue.poll()
        repository?.let { repo ->
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // A failed save is only logged; the entry already in the queue stays there.
                    repo.saveLocalyticsLog(entry)
                } catch (e: Exception) {
                    Log.e(TAG, "saveLocalyticsLog failed", e)
                }
            }
        }
    }
}
