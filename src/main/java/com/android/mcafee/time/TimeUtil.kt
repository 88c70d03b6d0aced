package com.android.mcafee.time

import android.app.Application

import com.zenrivio.android.debug.McLog

import java.net.HttpURLConnection
import java.net.URL

/**
 * Current time as the network sees it, for checks that must not trust the device clock (promo
 * code validity). The time comes from the HTTP "Date" header of a HEAD request; when the request
 * fails or has no date, the device clock is used instead. Blocking: call it off the main thread.
 */
class TimeUtil(private val context: Application) {

    /** Current time in milliseconds since the epoch. */
    fun getCurrentTimeFromServer(): Long {
        var connection: HttpURLConnection? = null
        return try {
            connection = (URL(TIME_URL).openConnection() as HttpURLConnection).apply {
                requestMethod = "HEAD"
                connectTimeout = TIMEOUT_MS
                readTimeout = TIMEOUT_MS
                useCaches = false
            }
            connection.connect()
            val date = connection.date
            if (date > 0) date else System.currentTimeMillis()
        } catch (e: Exception) {
            McLog.d(TAG, "server time not available, using device time: ${e.message}")
            System.currentTimeMillis()
        } finally {
            connection?.disconnect()
        }
    }

    companion object {
        private const val TAG = "TimeUtil"
        private const val TIME_URL = "https://www.google.com"
        private const val TIMEOUT_MS = 10_000
    }
}
