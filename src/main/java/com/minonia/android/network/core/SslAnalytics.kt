/*
 * Sends analytics app-error events for SSL failures, using the ssl_error title and message
 * strings. Handshake failures are tagged with code 54 and pin mismatches with 56. Pin-mismatch
 * events also carry the request host and a shortened exception text from
 * errorDetailsForPinningFailure. That text trims each sha256/ pin to ten characters and caps other
 * messages at 255 characters.
 */
package com.minonia.android.network.core

import android.content.Context

import com.bridato.syncdrive.android.model.R
import com.minonia.android.analytics.api.AnalyticsService
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants
import com.minonia.android.util.Log

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.Request

@Singleton
class SslAnalytics @Inject constructor(
    private val context: Context,
    private val log: Log,
    private val analyticsService: AnalyticsService) {

    companion object {
        private const val LOG_TAG = "SslAnalytics"
        private const val ERROR_MESSAGE_LIMIT = 255
        private const val PIN_PRINT_LENGTH = 10
    }

    /**
     * Example: for the line "  sha256/ABCDEFGHIJKLMNOP", startPos is 2 and endPos is 2 + 10 + 7 =
     * 19. The line's length of 25 is greater than 19, so "ABCDEFGHIJ;" is appended. When the
     * message has no sha256/, it is returned as it is, or cut to 255 characters after a "host : "
     * prefix.
     */
    fun errorDetailsForPinningFailure(host: String?, errorMessage: String): String {
        val exceptionFeatureBuilder = StringBuilder()

        if (errorMessage.contains("sha256/")) {
            val lines = errorMessage.split(Regex("\n"))

            // Find the last non-empty line, if there is any
            val lastNonEmptyLine = lines.indexOfLast { it.isNotEmpty() }
            // Trailing empty lines are dropped. If every line is empty, indexOfLast gives -1 and
            // nothing is appended.
            val linesUpToLastNonEmptyLine = if (lastNonEmptyLine >= 0)
                lines.take(lastNonEmptyLine + 1)
            else
                emptyList()

            // lines that contain sha256/
            linesUpToLastNonEmptyLine.forEach { line ->
                if (line.contains("sha256/")) {
                    try {
                        log.d(LOG_TAG, "exceptionLine : %s ", line)
                        val startPos = line.indexOf("sha256/")
                        val endPos = startPos + PIN_PRINT_LENGTH + "sha256/".length
                        // don't print full pins
                        if (line.length > endPos) {
                            exceptionFeatureBuilder.append(line, startPos + "sha256/".length,
                                                          endPos)
                            exceptionFeatureBuilder.append(";")
                        } else {
                            exceptionFeatureBuilder.append(line).append(" ").append(";")
                            log.d(LOG_TAG, " some thing wrong with pin length : $exceptionFeatureBuilder")
                        }
                    } catch (e: Exception) {
                        // Any failure while extracting is logged, and the loop goes on with the
                        // next line.
                        log.e(LOG_TAG, " some thing wrong with extracting pin : %s ", e)
                    }
                } else {
                    // Lines without a pin are kept whole, each followed by a space.
                    exceptionFeatureBuilder.append(line).append(" ")
                }
            }
            return exceptionFeatureBuilder.toString()
        }

        // The host is only added when the message is cut. A null host is appended as the text
        // "null" by StringBuilder.
        return if (errorMessage.length > ERROR_MESSAGE_LIMIT) {
            exceptionFeatureBuilder.append(host).append(" : ")
                .append(errorMessage, 0, ERROR_MESSAGE_LIMIT).toString()
        } else {
            log.e(LOG_TAG, "returning errormessage %s", errorMessage)
            errorMessage
        }
    }

    fun tagSslHandshakeFailed() {
        val appError = analyticsService.initializeAppErrorMap(context.getString(R.string.ssl_error_title),
                                                              context.getString(R.string.ssl_error_msg),
                                                              54)
        analyticsService.tagEvent(AnalyticsEventConstants.EVENT_APP_ERROR, appError)
    }

    fun tagSslPinMismatch(message: String?, request: Request?) {
        // Both the message and the request are needed, and no event is sent when either is null.
        if (message != null && request != null) {
            val sslHost = request.url.host

            val appError = analyticsService.initializeAppErrorMap(context.getString(R.string.ssl_error_title),
                                                                  context.getString(R.string.ssl_error_msg),
                                                                  56)
            appError.put("Host Domain", sslHost)
            appError.put("Exception Details", errorDetailsForPinningFailure(sslHost, message))
            analyticsService.tagEvent(AnalyticsEventConstants.EVENT_APP_ERROR, appError)
        }
    }
}
