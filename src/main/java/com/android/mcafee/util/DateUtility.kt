/*
 * Converts millisecond durations to whole day counts and reformats date strings from fixed input
 * patterns into month-and-year text. The getMonthYear variants differ in the input pattern they
 * expect. Two of them use java.time from Android O onward and SimpleDateFormat below it, and the
 * default locale decides the month names.
 */
package com.android.mcafee.util

import android.os.Build
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

/**
 * Defines the time unit by given data.
 */
object DateUtility {
    const val DATE_TIME_FORMAT = "MM/dd/yyyy HH:mm:ss"
    const val DATE_TIME_FORMAT_UTC = "yyyy-MM-dd HH:mm:ss"
    const val ZULU_TIME_ZONE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    const val GLOBAL_TIME_ZONE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    const val MONTH_YEAR_ONLY = "MMMM yyyy"
    const val MONTH_DATE_YEAR_ONLY = "MMMM dd, yyyy"

    fun getDays(timeToConvert: Long): Int {
        val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(timeToConvert)
        val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(timeToConvert)
        val hours: Long = TimeUnit.MILLISECONDS.toMinutes(timeToConvert)
        val days: Long = TimeUnit.MILLISECONDS.toDays(timeToConvert)
        // If we have even one second left, we already enter the day that we are calculating currently
        // so told them, we are still on the day.
        if (seconds <= 0 && minutes <= 0 && hours <= 0) {
            return days.toInt()
        } else {
            return days.toInt() + 1
        }
    }

    fun getMonthYear(date: String): String {
        val sdf = SimpleDateFormat(DATE_TIME_FORMAT)
        val formatter: DateFormat = SimpleDateFormat(MONTH_YEAR_ONLY)
        // parse throws ParseException when date does not match MM/dd/yyyy HH:mm:ss.
        val monthYearDate = formatter.format(sdf.parse(date))
        return monthYearDate
    }

    fun getMonthYearFromZuluTime(format: String, date: String): String {
        val formattedDate: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // For ZonedDateTime, ISO_DATE_TIME needs an offset or zone in the text. The older
            // branch reads Z as a literal and uses the default time zone.
            val parsedDate = ZonedDateTime.parse(date, DateTimeFormatter.ISO_DATE_TIME)
            formattedDate = DateTimeFormatter.ofPattern(format).format(parsedDate)
        } else {
            val sdf = SimpleDateFormat(ZULU_TIME_ZONE_FORMAT)
            val formatter: DateFormat = SimpleDateFormat(format)
            formattedDate = formatter.format(sdf.parse(date))
        }
        return formattedDate
    }

    fun getMonthYearUTC(date: String): String {
        val formattedDate: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // LocalDateTime.parse accepts only ISO local date-times, so a trailing Z or offset
            // makes it throw.
            val parsedDate = LocalDateTime.parse(date)
            formattedDate = DateTimeFormatter.ofPattern(MONTH_YEAR_ONLY).format(parsedDate)
        } else {
            val sdf = SimpleDateFormat(GLOBAL_TIME_ZONE_FORMAT)
            val formatter: DateFormat = SimpleDateFormat(MONTH_YEAR_ONLY)
            formattedDate = formatter.format(sdf.parse(date))
        }
        return formattedDate
    }
}
