/*
 * Turns breach and scan timestamps into display strings. Date strings are routed by shape: "T"
 * with "Z" means an ISO zoned stamp, "T" alone means a local ISO stamp, and anything else must be
 * "MM/dd/yyyy HH:mm:ss". Shared private formatters handle each shape, using java.time on API 26+
 * and SimpleDateFormat below that. The string methods catch parse failures and return an empty
 * string, while lastDateTime chooses today, yesterday, days-ago or full-date wording for epoch
 * milliseconds.
 */
package com.android.mcafee.identity.utils

import android.content.Context
import android.os.Build

import com.android.mcafee.identity.R
import com.zenrivio.android.debug.McLog

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DWSDateUtility {

    /**
     * Zoned stamps keep the day, so "2021-03-05T10:00:00Z" becomes "March 05, 2021". Local and
     * slash-style stamps give only month and year.
     */
    fun getAddressBreachDate(date: String): String {
        val BREACH_DATE_FORMAT = "MMMM dd, yyyy"
        val breachDate: String
        try {
            if (date.contains("T")) {
                val spf = if (date.contains("Z")) {
                    formatIsoDate(date, BREACH_DATE_FORMAT)
                } else {
                    formatLocalMonthYear(date)
                }
                breachDate = spf
            } else {
                breachDate = formatMonthYear(date)
            }

        } catch (e: Exception) {
            McLog.e("DWSDateUtility", "getBreachReportDate exception " + e.localizedMessage)
            return ""
        }
        return breachDate
    }



    fun getCurrentDateTime(): String {
        val c = Calendar.getInstance()
        // Gives the current instant in UTC with milliseconds but no zone suffix.
        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
        df.timeZone = TimeZone.getTimeZone("UTC")
        val formattedDate = df.format(c.time)
        return formattedDate
    }

    /**
     * Counts whole days by truncating the millisecond gap divided by 86,400,000, so 36 hours gives
     * 1. A null argument gives 0, and an end date before the start gives a negative count.
     */
    private fun daysBetween(startDate: Date?, endDate: Date?): Int {
        if(startDate == null || endDate == null){
            return 0;
        }

        val sDate = startDate.getTime()
        val eDate = endDate.getTime()
        val diff = eDate - sDate
        return (diff / (24 * 60 * 60 * 1000)).toInt()
    }

    /**
     * Date to show in Breach/Exposure
     *
     */
    fun getBreachReportDate(context: Context, date: String): String {
        val reportDate: String

        // Every branch yields month and year after the reported_text resource and a space, so
        // "2021-03-05T10:00:00Z" becomes that text plus " March 2021". A parse failure returns ""
        // rather than the bare prefix.
        try {
            if (date.contains("T")) { // ZULU /timestamp
                reportDate = if (date.contains("Z")) {
                    context.resources?.getString(R.string.reported_text).plus(" ").plus(
                        formatIsoMonthYear(date)
                    )
                } else {
                    context.resources?.getString(R.string.reported_text).plus(" ").plus(
                        formatLocalMonthYear(date)
                    )
                }
            } else {
                reportDate = context.resources?.getString(R.string.reported_text).plus(" ").plus(
                    formatMonthYear(date)
                )
            }

        } catch (e: Exception) {
            McLog.e("DWSDateUtility", "getBreachReportDate exception " + e.localizedMessage)
            return ""
        }
        return reportDate
    }

    /**
     * Shows total minutes, then the leftover seconds: 125000 ms is 2 minutes and 125 − 120 = 5
     * seconds, giving "02:05". Minutes are not capped at 59, so 3,600,000 ms gives "60:00".
     */
    fun getMintsSecondsTime(millisUntilFinished: Long): String {
        return String.format(
            "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
        )
    }

    fun lastDateTime(context: Context, time: Long): String {
        // Zero is treated as "no time" and yields an empty string.
        if (time == 0L) return ""

        //Getting todays date
        val currentCal = Calendar.getInstance()

        //Getting yesterdays date
        val yesterdayCal = Calendar.getInstance()
        yesterdayCal.add(Calendar.DATE, -1)

        //Getting one month after today
        val lastMonthCal = Calendar.getInstance()
        // This calendar is one month ahead of now. Shifting the selected date forward one month at
        // the later step and matching year and month therefore means the date lies in the current
        // calendar month.
        lastMonthCal.add(Calendar.MONTH, +1)

        val selectedDate = Date(time)

        val date = Calendar.getInstance()
        date.time = selectedDate
        date.add(Calendar.MONTH, 0)


        //Return date string based on below conditions
        val locale = Locale.ROOT
        var dateFormat_time = SimpleDateFormat("h:mm a", locale)
        // Day matching compares calendar year and day-of-year, not 24-hour spans, so 00:10 today
        // still counts as today.
        return if (date.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR) && //Returning date with time if current date
            date.get(Calendar.DAY_OF_YEAR) == currentCal.get(Calendar.DAY_OF_YEAR)
        ) { // Ex: Today at 11:30 PM
            context.resources?.getString(R.string.dws_today_at).plus(dateFormat_time.format(selectedDate))
        } else if (date.get(Calendar.YEAR) == yesterdayCal.get(Calendar.YEAR) && //Returning date with time if selected date is yesterday
            date.get(Calendar.DAY_OF_YEAR) == yesterdayCal.get(Calendar.DAY_OF_YEAR)
        ) {  // Ex: Yesterday at 11:22 PM
            context.resources?.getString(R.string.dws_yesterday_at).plus(dateFormat_time.format(selectedDate))
        } else {
            // Example: now is 20 March. A stamp from 10 March becomes 10 April, matches, and
            // reports about 10 days ago. A stamp from 25 February becomes 25 March, does not
            // match, and falls through to the MM/dd/yyyy form.
            date.add(Calendar.MONTH, +1) //Added 1 month for understanding the difference in months
            if (date.get(Calendar.YEAR) == lastMonthCal.get(Calendar.YEAR) && //Returning days ago if selected date is in the current month
                date.get(Calendar.MONTH) == lastMonthCal.get(Calendar.MONTH)
            ) { // Number of days ago
                // The day count is truncated by daysBetween, and it also picks the plural form of
                // the resource.
                val daysAgo = daysBetween(selectedDate, Date())
                context.resources.getQuantityString(R.plurals.dws_scan_ago, daysAgo, daysAgo)
            } else { // Date only, month/day/year
                dateFormat_time = SimpleDateFormat("MM/dd/yyyy", locale)
                dateFormat_time.format(selectedDate)
            }
        }
    }

    /**
     * Works like getAddressBreachDate, but zoned stamps come out as "dd/MM/yyyy", so
     * "2021-03-05T10:00:00Z" gives "05/03/2021". The other shapes still give month and year, and
     * every branch overwrites the initial value.
     */
    fun getReportBreachDetailsDate(date: String): String {
        val BREACH_DATE_FORMAT = "dd/MM/yyyy"
        var breachDate = date
        try {
            if (date.contains("T")) {
                breachDate = if (date.contains("Z")){
                    formatIsoDate(date, BREACH_DATE_FORMAT)

                } else {
                    formatLocalMonthYear(date)

                }

            } else {
                breachDate = formatMonthYear(date)
            }

        } catch (e: Exception) {
            McLog.e("DWSDateUtility", "getBreachReportDate exception " + e.localizedMessage)
            return ""
        }
        return breachDate
    }

    /**
     * Example: "03/05/2021 10:00:00" parses as month/day and comes out as "March 2021". Both
     * formats use the default locale and time zone.
     */
    private fun formatMonthYear(date: String): String {
        val sdf = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        val reformatStr =
            SimpleDateFormat("MMMM yyyy")
        return reformatStr.format(sdf.parse(date))

    }

    /**
     * On API 26+ the ISO parser accepts fractional seconds and any offset. Below that the pattern
     * needs a literal "Z" and reads the time in the default zone.
     */
    private fun formatIsoDate(date: String, format: String): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ZonedDateTime.parse(date, DateTimeFormatter.ISO_DATE_TIME)
                .format(
                    DateTimeFormatter.ofPattern(format)
                )
        } else {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
            val reformatStr =
                SimpleDateFormat(format)
            reformatStr.format(sdf.parse(date))
        }
    }

    /**
     * Uses the same API split as formatIsoDate, with the output fixed to month and year.
     */
    private fun formatIsoMonthYear(date: String): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ZonedDateTime.parse(date, DateTimeFormatter.ISO_DATE_TIME)
                .format(
                    DateTimeFormatter.ofPattern("MMMM yyyy")
                )
        } else {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
            val reformatStr =
                SimpleDateFormat("MMMM yyyy")
            reformatStr.format(sdf.parse(date))
        }
    }

    private fun formatLocalMonthYear(date: String): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Parses the ISO local form with no zone, so a string that carries an offset fails
            // here and ends in the caller's catch.
            LocalDateTime.parse(date)
                .format(
                    DateTimeFormatter.ofPattern("MMMM yyyy")
                )
        } else {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val reformatStr =
                SimpleDateFormat("MMMM yyyy")
            reformatStr.format(sdf.parse(date))
        }
    }
}
