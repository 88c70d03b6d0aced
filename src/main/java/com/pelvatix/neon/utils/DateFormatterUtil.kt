/*
 * Converts UTC timestamps with milliseconds and a trailing Z into short English display strings in
 * the device's default time zone. Each call builds fresh formatters. Any parse failure prints the
 * stack trace and returns an empty string.
 */
package com.pelvatix.neon.utils

import android.icu.text.DateFormat
import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import java.util.Locale

object DateFormatterUtil {

    fun convertFormattedMilliSecondsDateToHoursMinutes(date: String): String {
        // The Z is quoted, so it is matched as a literal character rather than read as a zone,
        // which is why UTC is set on the next line.
        val df: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        df.timeZone = TimeZone.getTimeZone("UTC")

        val hourFormat: DateFormat = SimpleDateFormat("h:mm a", Locale.ENGLISH)
        hourFormat.timeZone = TimeZone.getDefault()
        try {
            // For example, a time of 14:05:00.000 gives "2:05 PM" when the default zone is UTC.
            return hourFormat.format(df.parse(date))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun convertFormattedMilliSecondsDateToMonthDate(date: String): String {
        val df: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        df.timeZone = TimeZone.getTimeZone("UTC")

        val monthDateFormat: DateFormat = SimpleDateFormat("MMM d", Locale.ENGLISH)
        monthDateFormat.timeZone = TimeZone.getDefault()
        try {
            // Produces an abbreviated English month followed by a day without zero padding.
            return monthDateFormat.format(df.parse(date))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
