/*
 * Formats scan, schedule and file times into display strings, looks up app icons and versions, and
 * picks a text size from a string's length. The methods keep no shared state, so each can be
 * called on its own. getLastScanTime uses the private daysBetween helper, and
 * getFileLastUpdatedTime uses getThreatReportingTime for its format. Failures in icon, version and
 * file-name lookup are caught and leave a fallback value.
 */
package com.zenrivio.vsm.ui.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import com.zenrivio.android.debug.McLog
import com.zenrivio.utils.AppIconHelper
import com.zenrivio.vsm.ui.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class Utils {
    companion object {
        /**
         * Returned by getScanScheduleTime when the schedule value is zero.
         */
        const val SCHEDULE_SCAN_DEFAULT_TIME = "12:00 am"
    }

    /**
     * Counts whole days from date1 to date2 by integer division of the millisecond gap, so 36
     * hours gives 1. A null date gives 0, and a date2 earlier than date1 gives a negative count.
     */
    private fun daysBetween(date1: Date?, date2: Date?) : Int {
        return if (date1 == null || date2 == null) 0 else ((date2.time - date1.time) / (1000 * 60 * 60 * 24)).toInt()
    }

    fun getAppIcon(context : Context?, pkgName : String?) : Drawable? {
        var icon: Drawable? = null
        try {
            icon = AppIconHelper.getAppIcon(context, pkgName)
            // Falls back to the app logo only when no icon was found. Any exception leaves
            // whatever value was last assigned, which may be null.
            if (icon == null && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                icon = AppIconHelper.getAppLogo(context, pkgName)
            }
        } catch (lException : Exception) {

        }
        return icon
    }

    /**
     * Returns the installed package's versionName, or an empty string if the lookup throws, for
     * example when the package is not installed.
     */
    fun getAppVersion(context: Context, appPackageName: String): String {
        var lAppVersion = ""
        try {
            val packageInfo = context.packageManager.getPackageInfo(appPackageName, 0)
            McLog.d("Utils", packageInfo.versionName + "")
            lAppVersion = packageInfo.versionName
        } catch (e: Exception) {
            McLog.d("Utils", e.message)
        }
        return lAppVersion
    }

    fun getFileLastUpdatedTime(filePath : String) : String {
        //getting FileScanLastUpdatedTime time to file path
        val file = File(filePath)
        // lastModified yields 0 for a missing file, which then formats as the epoch.
        val timeInMillies = file.lastModified()
        val reportingTime = getThreatReportingTime(timeInMillies)
        McLog.d("utils", "FileScanLastUpdatedTime :$reportingTime")
        return reportingTime
    }

    fun getFileName(filePath : String) : String {
        var fileName = filePath
        try {
            // Keeps the text after the last slash, so "a/b/c.apk" becomes "c.apk" and a path
            // ending in a slash becomes empty. A path without a slash is returned unchanged.
            if(filePath.contains("/")) {
                val splittedContent = filePath.split('/')
                fileName = splittedContent[splittedContent.size -1 ]
            }
        } catch (ex : Exception) {}

        return fileName
    }

    fun getLastScanTime(activity: Context, dateValue : Long) : String {
        var timeText: String = ""
        // Zero means no scan time is recorded, so the label is empty.
        if(dateValue == 0L) {
            return timeText
        }
        val currentCalendar: Calendar = Calendar.getInstance()
        val yesterdayCalendar: Calendar = Calendar.getInstance()
        yesterdayCalendar.add(Calendar.DATE, -1)
        val thisMonthCalander: Calendar = Calendar.getInstance()
        thisMonthCalander.add(Calendar.MONTH, 1)
        val dateResponse = Date(dateValue)
        val dateCalendar: Calendar = Calendar.getInstance()
        dateCalendar.time = dateResponse
        dateCalendar.add(Calendar.MONTH, 0)
        val time = SimpleDateFormat("HH:mm", Locale.ROOT)
        if (dateCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR) && dateCalendar.get(
                Calendar.DAY_OF_YEAR
            ) == currentCalendar.get(Calendar.DAY_OF_YEAR)
        ) {
            timeText = activity.getString(R.string.today_at) + time.format(dateResponse)
        } else if (dateCalendar.get(Calendar.YEAR) == yesterdayCalendar.get(Calendar.YEAR) && dateCalendar.get(
                Calendar.DAY_OF_YEAR
            ) == yesterdayCalendar.get(Calendar.DAY_OF_YEAR)
        ) {
            timeText = activity.getString(R.string.yesterday_at) + time.format(dateResponse)
        } else {
            // The scan date and thisMonthCalander are both one month ahead here, so this check
            // matches when the scan fell in the current calendar month and year.
            dateCalendar.add(Calendar.MONTH, 1)
            if (dateCalendar.get(Calendar.YEAR) == thisMonthCalander.get(Calendar.YEAR) && dateCalendar.get(
                    Calendar.MONTH
                ) == thisMonthCalander.get(Calendar.MONTH)
            ) {
                // The day count both selects the plural form and fills its placeholder, so a scan
                // three days earlier this month uses the form for 3.
                timeText = activity.resources.getQuantityString(
                    R.plurals.scan_ago,
                    daysBetween(dateResponse, Date()),
                    daysBetween(dateResponse, Date())
                )
            } else {
                // Older scans show only the date, formatted with the root locale.
                val simpleDateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.ROOT)
                timeText = simpleDateFormat.format(dateResponse)
            }
        }

        return timeText
    }

    fun getScanScheduleTime(schedule : Long) : String {
        if(schedule == 0L) {
            return SCHEDULE_SCAN_DEFAULT_TIME
        }
        // schedule counts seconds since midnight, so 50400 gives hours 14 and minutes 0, shown as
        // "02:00 pm". Hour 12 stays 12 with pm, and hours below 12 keep their value with am.
        var scheduleTime : Long = schedule
        val hours = scheduleTime / 3600L
        scheduleTime = scheduleTime % 3600L
        val minutes = scheduleTime / 60L
        var amPm = "pm"
        var hour = hours

        if(hour.toInt() ==12) {
            amPm = "pm"
        } else if(hour >12) {
            amPm = "pm"
            hour = hours - 12
        } else {
            amPm = "am"
        }

        val timeline = String.format("%02d:%02d", hour, minutes)
        val scanScheduleTime = "$timeline $amPm"
        return scanScheduleTime
    }

    fun getThreatReportingTime(date: Long) : String {
        // Formats in the default locale and time zone: day name, day, month abbreviation, year and
        // 24-hour time.
        val format = SimpleDateFormat("E, dd MMM yyyy HH:mm")
        return format.format(Date(date))
    }

    fun getScanShieldStatusTextSize(aContext: Context, textLength: Int): Float {
        var size = 0f
        // Four or fewer characters, including zero, get the largest size, five to seven get the
        // semi-medium size, and eight or more get the small-small size.
        if (textLength <= 4) {
            size = aContext.resources.getDimension(R.dimen.scanning_progress_text_size)
        } else if (5 <= textLength && textLength < 8) {
            size = aContext.resources.getDimension(R.dimen.scanning_progress_semi_medium_text_size)
        } else if (8 <= textLength && textLength < 12) {
            size = aContext.resources.getDimension(R.dimen.scanning_progress_small_small_text_size)
        } else if (12 <= textLength && textLength < 20) {
            size = aContext.resources.getDimension(R.dimen.scanning_progress_small_small_text_size)
        } else {
            size = aContext.resources.getDimension(R.dimen.scanning_progress_small_small_text_size)
        }

        return size
    }
}
