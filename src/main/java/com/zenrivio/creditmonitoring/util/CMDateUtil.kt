/*
 * Turns timestamps and date strings into display text for credit monitoring screens.
 * getDisplayDate compares calendar fields of the timestamp with the current time to pick a today,
 * yesterday, days-ago, months-ago or years-ago string resource. For the plural forms it takes the
 * count from the difference helpers, each measured against a fresh Date(). No state is kept
 * between calls.
 */
package com.zenrivio.creditmonitoring.util

import android.content.Context
import android.os.Build
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.ui.R
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

object CMDateUtil {

    fun getDisplayDate(context: Context, time: Long): String {
        // A zero timestamp means there is no date, so an empty string is returned instead of a
        // label.
        if (time == 0L) {
            return ""
        }

        try {
            val nowCalendar = Calendar.getInstance()

            val yesterdayCalendar = Calendar.getInstance()
            yesterdayCalendar.add(Calendar.DAY_OF_MONTH, -1)

            val future3monthCalendar = Calendar.getInstance()
            // Despite its name, future3monthCalendar is now plus one month; the shifted timestamp
            // is compared with it below.
            future3monthCalendar.add(Calendar.MONTH, 1)

            val monthAddedDate = Date(time)
            val newCalendar = Calendar.getInstance()
            newCalendar.time = monthAddedDate
            newCalendar.add(Calendar.MONTH, 0)
            var result = ""
            result = if (newCalendar[Calendar.YEAR] == nowCalendar[Calendar.YEAR] && newCalendar[Calendar.DAY_OF_YEAR] == nowCalendar[Calendar.DAY_OF_YEAR]
            ) {
                context.resources?.getString(R.string.cm_today_at) ?: return ""
            } else if (newCalendar[Calendar.YEAR] == yesterdayCalendar[Calendar.YEAR] && newCalendar[Calendar.DAY_OF_YEAR] == yesterdayCalendar[Calendar.DAY_OF_YEAR]
            ) {
                context.resources?.getString(R.string.cm_yesterday_at) ?: return ""
            } else {
                // Shifting the timestamp forward one month lets it be matched against now plus one
                // month; year and month agree only when the timestamp fell in the current month.
                // Example: with now at 15 Mar 2024, a time of 2 Mar 2024 shifts to April, matches,
                // and gives 13 days ago; a time of 10 Jan 2024 shifts to February, matches the
                // year only, and gives 2 months ago.
                newCalendar.add(Calendar.MONTH, 1)
                if (newCalendar[Calendar.YEAR] == future3monthCalendar[Calendar.YEAR] && newCalendar[Calendar.MONTH] == future3monthCalendar[Calendar.MONTH]) {
                    // The count is passed twice: first as the quantity that picks the plural form,
                    // then as the format argument placed in the text.
                    context.resources.getQuantityString(
                        R.plurals.cm_days_ago,
                        getDaysDifference(monthAddedDate, Date()), getDaysDifference(monthAddedDate, Date())
                    )
                } else if (newCalendar[Calendar.YEAR] == future3monthCalendar[Calendar.YEAR]) {
                    context.resources.getQuantityString(
                        R.plurals.cm_month_ago, getMonthsDifference(monthAddedDate, Date()),
                        getMonthsDifference(monthAddedDate, Date())
                    )
                } else {
                    context.resources.getQuantityString(
                        R.plurals.cm_year_ago, getYearsDifference(monthAddedDate, Date()),
                        getYearsDifference(monthAddedDate, Date())
                    )
                }
            }
            return result
        } catch (e: Exception) {
            e.printStackTrace()
            McLog.e("CMDateUtil", "Error while parsing date for Credit Score: ${e.localizedMessage}")
            return ""
        }
    }

    //in days
    fun getDaysDifference(fromDate: Date?, toDate: Date?): Int {
        // Whole elapsed days: the millisecond gap divided by 86,400,000 and truncated toward zero,
        // so 36 hours gives 1; negative when toDate is earlier, and 0 for a null date.
        return if (null == fromDate || null == toDate) {
            0
        } else {
            ((toDate.time - fromDate.time) / (1000 * 60 * 60 * 24)).toInt()
        }
    }

    //in months
    fun getMonthsDifference(fromDate: Date?, toDate: Date?): Int {
        // Counts month boundaries, not elapsed time: each date maps to year*12+month, so 31 Jan to
        // 1 Feb gives 1; -1 marks a null input.
        if (null != toDate && null != fromDate) {
            val calendar = Calendar.getInstance()

            // get the supplied Date
            calendar.time = fromDate
            val startMonth = calendar[Calendar.YEAR] * 12 + calendar[Calendar.MONTH]

            calendar.time = toDate
            val currentMonth = calendar[Calendar.YEAR] * 12 + calendar[Calendar.MONTH]
            return Math.abs(currentMonth - startMonth)
        }
        return -1
    }

    /**
     * Reformats yyyy-MM-dd as month name, day and year, so 2024-03-05 becomes March 05, 2024; a
     * parse failure throws to the caller.
     */
    fun getMonthYearDateFromZuluTime(date: String): String {
        val format = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val dateTime = LocalDate.parse(date, DateTimeFormatter.ofPattern("uuuu-MM-dd"))
            val toInstant = dateTime.atStartOfDay(ZoneOffset.UTC)
            DateTimeFormatter.ofPattern("MMMM dd, yyyy").format(toInstant)
        } else {
            val pattern = "yyyy-MM-dd"
            val sdf = SimpleDateFormat(pattern)
            val myDate = sdf.parse(date)
            val newSdf = SimpleDateFormat("MMMM dd, yyyy")
            newSdf.format(myDate)
        }
        return format
    }

    //in years
    fun getYearsDifference(fromDate: Date?, toDate: Date?): Int {
        // The year gap is reduced by one when fromDate's day of year is later, so 1 Jun 2020 to 1
        // Mar 2024 gives 3; a null date counts as now.
        val calendarA = getCalendar(fromDate)
        val calendarB = getCalendar(toDate)
        var diff = calendarB[Calendar.YEAR] - calendarA[Calendar.YEAR]
        if (calendarA[Calendar.DAY_OF_YEAR] > calendarB[Calendar.DAY_OF_YEAR]) {
            diff--
        }
        return diff
    }

    fun getCalendar(date: Date?): Calendar {
        val cal = Calendar.getInstance(Locale.US)
        cal.time = date ?: Date()
        return cal
    }
}
