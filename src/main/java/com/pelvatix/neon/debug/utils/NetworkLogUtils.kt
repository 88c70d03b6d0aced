/*
 * Turns network debug logs into shareable plain text and hands it to the system share chooser.
 * mapEntityToNetworkLog converts a stored NetworkLogEntity into NetworkDebugLogger.NetworkLog
 * field by field. The two share methods each build a subject, wrap the text in an ACTION_SEND
 * intent inside a chooser, and start it. Any exception is logged through Timber rather than
 * thrown.
 */
package com.pelvatix.neon.debug.utils

import android.content.Context
import android.content.Intent

import com.pelvatix.neon.debug.database.entity.NetworkLogEntity
import com.pelvatix.neon.debug.logger.NetworkDebugLogger

import timber.log.Timber

object NetworkLogUtils {

    private const val URL_PREFIX = "URL: "
    private const val METHOD_PREFIX = "Method: "
    private const val TIME_PREFIX = "Time: "
    private const val DURATION_PREFIX = "Duration: "
    private const val DURATION_SUFFIX = "ms"
    private const val STATUS_PREFIX = "Status: "
    private const val ERROR_PREFIX = "Error: "
    private const val RESPONSE_CODE_PREFIX = "Response Code: "
    private const val SHARE_TYPE = "text/plain"
    private const val SHARE_REQUEST_TITLE = "Share Network Request"
    private const val SHARE_LOGS_TITLE = "Share Network Logs"
    private const val NETWORK_REQUEST_DETAILS = "Network Request Details"
    private const val SHARE_REQUEST_SUBJECT = "Network Request: %s %s"
    private const val SHARE_LOGS_SUBJECT = "Network Debug Logs - %d requests"

    /**
     * The method, URL, time and status lines are always written. The response code, duration and
     * error each appear only when non-null, so a log with none of them ends after the Status line.
     */
    private fun formatSingleNetworkLog(log: NetworkDebugLogger.NetworkLog): String {
        return buildString {
            appendLine(NETWORK_REQUEST_DETAILS)
            appendLine("$METHOD_PREFIX${log.method}")
            appendLine("$URL_PREFIX${log.url}")
            appendLine("$TIME_PREFIX${log.getFormattedTime()}")
            appendLine("$STATUS_PREFIX${log.getStatusText()}")
            log.responseCode?.let { appendLine("$RESPONSE_CODE_PREFIX$it") }
            // A duration of 250 is written as Duration: 250ms.
            log.duration?.let { appendLine("$DURATION_PREFIX$it$DURATION_SUFFIX") }
            log.error?.let { appendLine("$ERROR_PREFIX$it") }
        }
    }

    /**
     * Copies each field one to one, with no conversion or defaults.
     */
    fun mapEntityToNetworkLog(entity: NetworkLogEntity): NetworkDebugLogger.NetworkLog {
        return NetworkDebugLogger.NetworkLog(
            id = entity.id,
            timestamp = entity.timestamp,
            method = entity.method,
            url = entity.url,
            requestHeaders = entity.requestHeaders,
            requestBody = entity.requestBody,
            responseCode = entity.responseCode,
            responseHeaders = entity.responseHeaders,
            responseBody = entity.responseBody,
            duration = entity.duration,
            error = entity.error,
            isCompleted = entity.isCompleted
        )
    }

    /**
     * The ACTION_SEND intent carries the text and subject as extras with type text/plain. It is
     * then wrapped by Intent.createChooser, so the user picks the target app under the given
     * title.
     */
    private fun createShareIntent(text: String, subject: String, title: String): Intent {
        return Intent().apply {
            action = Intent.ACTION_SEND
            type = SHARE_TYPE
            putExtra(Intent.EXTRA_TEXT, text)
            putExtra(Intent.EXTRA_SUBJECT, subject)
        }.let { intent ->
            Intent.createChooser(intent, title)
        }
    }

    fun shareNetworkLog(log: NetworkDebugLogger.NetworkLog, context: Context) {
        try {
            val formattedLog = formatSingleNetworkLog(log)
            // The method and URL fill the two %s slots in order, so method GET and url /users give
            // Network Request: GET /users.
            val subject = String.format(SHARE_REQUEST_SUBJECT, log.method, log.url)
            val shareIntent = createShareIntent(formattedLog, subject, SHARE_REQUEST_TITLE)
            // Any exception from formatting, intent building or startActivity is caught below and
            // only logged, so the caller gets no sign that sharing did not start.
            context.startActivity(shareIntent)
        } catch (e: Exception) {
            Timber.e(e, "Error sharing network log")
        }
    }

    fun shareNetworkLogs(logs: List<NetworkDebugLogger.NetworkLog>, context: Context) {
        try {
            // The body text comes from NetworkDebugLogger.formatLogsForExport(). The logs list
            // supplies only the count in the subject, so 12 logs give Network Debug Logs - 12
            // requests.
            val formattedLogs = NetworkDebugLogger.formatLogsForExport()
            val subject = String.format(SHARE_LOGS_SUBJECT, logs.size)
            val shareIntent = createShareIntent(formattedLogs, subject, SHARE_LOGS_TITLE)
            context.startActivity(shareIntent)
        } catch (e: Exception) {
            Timber.e(e, "Error sharing network logs")
        }
    }
}
