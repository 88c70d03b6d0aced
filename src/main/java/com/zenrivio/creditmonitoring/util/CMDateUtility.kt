/*
 * Formats dates for alert items and last-checked labels. getAlertReportedDate checks the shape of
 * the input string and routes it to the zoned formatter, the local date-time formatter or
 * DateUtility, turning any exception into an empty string. lastDateTime turns a millisecond
 * timestamp into today or yesterday plus a clock time, a days-ago plural, or an MM/dd/yyyy date,
 * and getDaysDifference supplies the day count. The java.time paths run on API 26 and above;
 * SimpleDateFormat handles older devices.
 */
package com.zenrivio.creditmonitoring.util

import android.content.Context
import android.os.Build
import android.text.format.DateFormat
import com.android.mcafee.util.DateUtility
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.ui.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object CMDateUtility {
        private val className = CMDateUtility::class.java.toString()
        val TAG: String
            get() = className

        /**
         * A string with both 'T' and 'Z' is read as a zoned ISO timestamp and shown as MM/dd/yyyy.
         * A 'T' alone is read as a local date-time and shown as month and year. Anything else goes
         * to DateUtility.getMonthYear.
         */
        fun getAlertReportedDate(date: String): String {
            return try {
                if (date.contains("T")) {
                    if (date.contains("Z")) {
                        getMonthYearDateFromZuluTime(date, "MM/dd/yyyy")

                    } else {
                        getMonthYearUTC(date)
                    }
                } else {
                    DateUtility.getMonthYear(date)
                }
            } catch (e: Exception) {
                McLog.e(className, "getAlertReportedDate exception " + e.localizedMessage)
                return ""
            }

        }

    fun getDaysDifference(fromDate: Date?, toDate: Date?): Int {
        return if (null == fromDate || null == toDate) {
            0
        } else {
            ((toDate.time - fromDate.time) / (1000 * 60 * 60 * 24)).toInt()
        }
    }


    /**
     * On API 26 and above the parsed zone is kept, so 2024-03-05T10:00:00Z with MM/dd/yyyy gives
     * 03/05/2024. The older path treats the trailing Z as a literal and needs exactly the
     * seconds-precision shape.
     */
    @Throws(ParseException::class)
    fun getMonthYearDateFromZuluTime(date: String, format: String): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val dateTime = ZonedDateTime.parse(date, DateTimeFormatter.ISO_DATE_TIME)
            return DateTimeFormatter.ofPattern(format).format(dateTime)
        } else {
            val patternUTC = "yyyy-MM-dd'T'HH:mm:ss'Z'"
            val sdf = SimpleDateFormat(patternUTC)
            val newSdf = SimpleDateFormat(format)
            return newSdf.format(sdf.parse(date))
        }
    }

    /**
     * Takes an ISO date-time with no zone, such as 2024-03-05T10:00:00, and returns March 2024;
     * input that cannot be parsed throws.
     */
    @Throws(ParseException::class)
    fun getMonthYearUTC(date: String): String {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val dateTime = LocalDateTime.parse(date)
                return DateTimeFormatter.ofPattern("MMMM yyyy").format(dateTime)
            } else {
                val patternUTC = "yyyy-MM-dd'T'HH:mm:ss"
                val sdf = SimpleDateFormat(patternUTC)
                val newSdf = SimpleDateFormat("MMMM yyyy")
                return newSdf.format(sdf.parse(date))
            }

    }

    /**
     * Returns the current instant in UTC with milliseconds and no zone suffix, such as
     * 2024-03-05T10:00:00.123.
     */
    fun getCurrentDateTime(): String {
        val date = Calendar.getInstance().time
        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
        df.timeZone = TimeZone.getTimeZone("UTC")
        return df.format(date)
    }

    fun lastDateTime(context: Context, time: Long): String {
            // A zero timestamp yields an empty string; unlike getAlertReportedDate, nothing here
            // catches exceptions.
            if (time == 0L) { return "" }
            val nowCalendar = Calendar.getInstance()
            val yesterdayCalendar = Calendar.getInstance()
            yesterdayCalendar.add(Calendar.DAY_OF_MONTH, -1)

            val future3monthCalendar = Calendar.getInstance()
            future3monthCalendar.add(Calendar.MONTH, 1)

            val currentDate = Date(time)
            val newCalendar = Calendar.getInstance()
            newCalendar.time = currentDate
            newCalendar.add(Calendar.MONTH, 0)

            // The clock part follows the device's 24-hour setting, giving 14:05 or 2:05 PM, and
            // Locale.ROOT keeps its digits and marker independent of the user's locale.
            val is24HourFormatted = DateFormat.is24HourFormat(context)

            val simpleDateFormat = SimpleDateFormat(
                    if (is24HourFormatted) "HH:mm" else "h:mm a",
                    Locale.ROOT
            )

            var result = ""
            result = if (newCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR) && newCalendar.get(Calendar.DAY_OF_YEAR) == nowCalendar.get(Calendar.DAY_OF_YEAR)
            ) {
                "${context.resources?.getString(R.string.cm_today)}${simpleDateFormat.format(currentDate)}"
            } else if (newCalendar.get(Calendar.YEAR) == yesterdayCalendar.get(Calendar.YEAR) && newCalendar.get(Calendar.DAY_OF_YEAR) == yesterdayCalendar.get(Calendar.DAY_OF_YEAR)
            ) {
                "${context.resources?.getString(R.string.cm_yesterday)}${simpleDateFormat.format(currentDate)}"
            }else {
                // This uses the same one-month shift as getDisplayDate: a timestamp in the current
                // month gets a days-ago plural, and any older one falls through to a fixed
                // MM/dd/yyyy date.
                newCalendar.add(Calendar.MONTH, 1)
                if (newCalendar.get(Calendar.YEAR) == future3monthCalendar.get(Calendar.YEAR) && newCalendar.get(Calendar.MONTH) == future3monthCalendar.get(Calendar.MONTH)) {
                    context.resources.getQuantityString(
                            R.plurals.cm_alert_ago,
                            getDaysDifference(currentDate,Date()), getDaysDifference(currentDate,Date())
                    )
                }
                else{
                    SimpleDateFormat("MM/dd/yyyy", Locale.ROOT).format(currentDate)
                }
            }
            return result
    }
}
