/*
 * Turns times of day into millisecond scheduling values. It computes the delay until the next
 * occurrence of a clock time, a flex span measured back to the latest occurrence of an hour, and
 * h/min/sec text for a duration. Every result depends on the current clock and the default
 * Calendar at call time.
 */
package com.zenrivio.vsm.ui.scan.oss.util

import com.zenrivio.android.debug.McLog

import java.util.Calendar
import java.util.concurrent.TimeUnit

object VSMTimeUtils {

    private val hourInMillis = TimeUnit.HOURS.toMillis(1)

    private val dayInMillis = TimeUnit.DAYS.toMillis(1)

    val RETRY_IN_MILLIS = TimeUnit.MINUTES.toMillis(10)

    /**
     * Builds today's target time and, if it has already passed, moves it one day ahead, so the
     * result is never negative. Example: at 14:00 with a 02:00 target, the delay is 12 hours.
     */
    private fun delayUntil(hourOfTheDay: Int, minutes: Int, seconds: Int): Long {
        val twoMinuteCal: Calendar = Calendar.getInstance()
        twoMinuteCal.set(Calendar.HOUR_OF_DAY, hourOfTheDay)
        twoMinuteCal.set(Calendar.MINUTE, minutes)
        twoMinuteCal.set(Calendar.SECOND, seconds)

        val now: Calendar = Calendar.getInstance()

        if (twoMinuteCal.timeInMillis < now.timeInMillis) {
            twoMinuteCal.timeInMillis = twoMinuteCal.timeInMillis + dayInMillis
        }

        return twoMinuteCal.timeInMillis - now.timeInMillis
    }

    fun calculateFlex(hourOfTheDay: Int): Long {
        val twoMinuteCal: Calendar = Calendar.getInstance()
        twoMinuteCal.set(Calendar.HOUR_OF_DAY, hourOfTheDay)
        twoMinuteCal.set(Calendar.MINUTE, 0)
        twoMinuteCal.set(Calendar.SECOND, 0)

        val now: Calendar = Calendar.getInstance()

        // If the hour is still ahead today, shifting now forward a day measures from yesterday's
        // occurrence instead. Example for hour 2: at 05:30 diff is 3.5 h, at 01:00 it is 23 h, and
        // at 02:30 the 30 min is raised to the one-hour minimum.
        if (now.timeInMillis < twoMinuteCal.timeInMillis) {
            now.timeInMillis = now.timeInMillis + dayInMillis
        }

        var diff = now.timeInMillis - twoMinuteCal.timeInMillis
        if (diff <= hourInMillis) {
            diff = hourInMillis
        }

        return diff
    }

    fun calculateInitialDelay(timeInSecondsInADay: Long, tag: String): Long {
        // Splits seconds since midnight: 9045 gives hour 2, then 30 minutes from the remaining
        // 1845 seconds, then 45 seconds from 9045 % 60.
        val hourOfTheDay = TimeUnit.SECONDS.toHours(timeInSecondsInADay)
        val remainingSeconds = timeInSecondsInADay - TimeUnit.HOURS.toSeconds(hourOfTheDay)
        val minutes = TimeUnit.SECONDS.toMinutes(remainingSeconds)
        val seconds = TimeUnit.SECONDS.toSeconds(timeInSecondsInADay % 60)

        McLog.d(
            tag,
            "hourOfTheDay:$hourOfTheDay, Minutes:$minutes, Seconds: $seconds"
        )

        val initialDelay = delayUntil(
            hourOfTheDay.toInt(),
            minutes.toInt(),
            seconds.toInt()
        )

        McLog.d(tag, "initialDelay:$initialDelay")

        return initialDelay
    }

    fun formatMs(millis: Long): String {
        val time = millis
        val hours: Long = TimeUnit.MILLISECONDS.toHours(time)
        val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(time)
        val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(time)

        // Minutes and seconds are remainders after whole hours and minutes, so 3,723,000 ms prints
        // 1h 2 min, 3 sec.
        return String.format(
            "%dh %d min, %d sec",
            hours,
            minutes - TimeUnit.HOURS.toMinutes(hours),
            seconds - TimeUnit.MINUTES.toSeconds(minutes)
        )
    }
}
