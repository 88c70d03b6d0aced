package com.pelvatix.uafinfra.tpdApis.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import okhttp3.Interceptor

/**
 * Settings of the infra wrapper (written by UnifiedInfraServicesImpl.initializeUafInfra and read
 * by the API classes) and the timestamp helpers of its request bodies. Server timestamps are UTC,
 * as "2024-01-31T09:05:07Z", or with milliseconds as "2024-01-31T09:05:07.042Z".
 */
object Utils {

    private const val TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    private const val TIMESTAMP_MILLISECONDS_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    var BASE_URL: String = ""
    var LOGGING_DISABLED: Boolean = true
    var PROD_ENV: Boolean = true
    var ENABLED_PINNING: Boolean = true
    val CUSTOM_INTERCEPTORS: MutableList<Interceptor> = mutableListOf()

    /**
     * "v2" selects the versioned paths of the token and feed calls; anything else the older ones.
     */
    var PATH_VERSION_AS_PER_APP_STATE: String = ""

    /** The current time as a server timestamp without milliseconds. */
    val currentTimestamp: String
        @JvmName("currentTimestamp") get() = getTimeStampForMilliSeconds(System.currentTimeMillis())

    fun getCurrentTimestamp(): String = getTimeStampForMilliSeconds(System.currentTimeMillis())

    fun getTimeStampForMilliSeconds(milliSeconds: Long): String =
        utcFormat(TIMESTAMP_FORMAT).format(Date(milliSeconds))

    fun getTimeStampMilliSecondsForMilliSeconds(milliSeconds: Long): String =
        utcFormat(TIMESTAMP_MILLISECONDS_FORMAT).format(Date(milliSeconds))

    /**
     * Parses a timestamp made by getTimeStampForMilliSeconds; an unparseable text gives the
     * current time.
     */
    fun convertFormattedDateToCalender(date: String?): Calendar =
        toCalendar(date, TIMESTAMP_FORMAT, TIMESTAMP_MILLISECONDS_FORMAT)

    /**
     * Parses a timestamp made by getTimeStampMilliSecondsForMilliSeconds; an unparseable text
     * gives the current time.
     */
    fun convertFormattedMilliSecondsDateToCalender(date: String?): Calendar =
        toCalendar(date, TIMESTAMP_MILLISECONDS_FORMAT, TIMESTAMP_FORMAT)

    // The second pattern is tried when the text does not fit the first, so a timestamp with or
    // without milliseconds is read by either converter.
    private fun toCalendar(date: String?, pattern: String, otherPattern: String): Calendar {
        val calendar = Calendar.getInstance()
        if (date.isNullOrEmpty()) return calendar
        for (candidate in listOf(pattern, otherPattern)) {
            try {
                calendar.time = utcFormat(candidate).parse(date) ?: continue
                return calendar
            } catch (e: Exception) {
                // try the next pattern
            }
        }
        return calendar
    }

    // A new formatter per call, since SimpleDateFormat is not thread-safe.
    private fun utcFormat(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
}
