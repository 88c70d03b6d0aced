/*
 * Computes how many milliseconds from now a scheduled backup should first fire. It takes a start
 * delay, a repeat interval and a night window given as times of day. The main overload reads the
 * current time from getCalendarInstance and draws random offsets from getRandomValue. Time-of-day
 * arithmetic is done modulo one day, and whole days of delay are added back through
 * getTotalOfRemainingDaysInMillis. A repeat interval of 86400 seconds means once during the day,
 * -86400 means once at night, and any other value spreads the start over one interval.
 */
package com.minonia.android.utils

import com.minonia.android.util.Log
import java.security.SecureRandom
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TimeUtil @Inject constructor(val log: Log) {

    /**
     * Only the delay and the night bounds are converted here, because the main overload still
     * takes the repeat interval in seconds.
     */
    fun getInitialDelayInterval(
        delayStartInSecs: Int,
        backupRepeatIntervalSec: Int,
        nightStartSecOfDay: Int,
        nightEndSecOfDay: Int
    ): Long {
        return getInitialDelayInterval(
            secToMillis(delayStartInSecs),
            backupRepeatIntervalSec,
            secToMillis(nightStartSecOfDay),
            secToMillis(nightEndSecOfDay)
        )
    }

    /**
     * @param delayStartInMillis                            - The delay in millis before any backup may start.
     * @param backupRepeatIntervalSec - How often the backup should happen
     * @param nightStartMilliOfDay       - Time of day in millis when "night" starts eg 11pm
     * @param nightEndMilliOfDay         - Time of day in millis when "night" stops eg. 5am
     * @return The delay before the backup should start - The launch time in millis from today (current time)
     */
    fun getInitialDelayInterval(
        delayStartInMillis: Long,
        backupRepeatIntervalSec: Int,
        nightStartMilliOfDay: Long,
        nightEndMilliOfDay: Long
    ): Long {
        // This is the default result: the plain delay. It is kept when no branch below changes it,
        // for example once-during-day outside the night, or once-at-night inside it.
        var backupStartTimeMilliSecs: Long = delayStartInMillis
        val backupRepeatMilliSec = backupRepeatIntervalSec * 1000L
        val once_at_night: Boolean = -86400 == backupRepeatIntervalSec
        val once_during_day: Boolean = 86400 == backupRepeatIntervalSec
        // A start later than the end means the night wraps past midnight, as in 23:00 to 05:00.
        // Equal bounds count as not wrapping.
        val nightOvercomesDayChange: Boolean = nightStartMilliOfDay > nightEndMilliOfDay
        // For 23:00 to 05:00 this is 86,400,000 + 18,000,000 - 82,800,000 = 21,600,000 ms, which
        // is six hours.
        val nightLengthMilliSecs = (
                if (nightOvercomesDayChange) 86400000L
                else 0L
                ) + nightEndMilliOfDay -
                nightStartMilliOfDay
        val currentTime: Calendar = getCalendarInstance()
        val currentHour = currentTime[Calendar.HOUR_OF_DAY]
        val currentMin = currentTime[Calendar.MINUTE]
        val currentSec = currentTime[Calendar.SECOND]
        val currentMs = currentTime[Calendar.MILLISECOND]
        // Milliseconds since local midnight; for example 12:00:00.000 gives 43,200,000.
        val currentDayMilliSecondsCompleted: Long =
            currentHour * 60 * 60 * 1000L + currentMin * 60 * 1000L + currentSec * 1000L + currentMs
        val currentDayStartInMillis =
            currentTime.timeInMillis - currentDayMilliSecondsCompleted
        // Time left until midnight; at 12:00 this is 43,200,000.
        val currentDayRemainingInMillis =
            86400000L - currentDayMilliSecondsCompleted

        log.d(
            LOG_TAG, "currentDayMilliSecondsCompleted=%d, currentDayStartInMillis=%d, " +
                    "currentTimeInMillis=%d, currentDayRemainingInMillis=%d", currentDayMilliSecondsCompleted,
            currentDayStartInMillis, currentTime.timeInMillis, currentDayRemainingInMillis
        )

        // Only the part of the delay below one day is added to the clock here, and whole days are
        // added later. For example, a 25 h delay (90,000,000 ms) leaves 3,600,000.
        val delay: Long = getTimeInMillisWithoutDays(delayStartInMillis)
        // Both terms are below one day, so this sum stays under two days.
        val backupStartInMillis = currentDayMilliSecondsCompleted + delay
        // Folds the sum back into a time of day. For example, 22:00 plus 4 h gives 93,600,000,
        // which becomes 7,200,000 (02:00).
        val nextBackupTimeInMillis: Long = if (backupStartInMillis > 86400000L) {
            getTimeInMillisWithoutDays(backupStartInMillis)
        } else {
            backupStartInMillis
        }

        // Tests whether the moment the delay ends falls inside the night, not the current time. A
        // wrapping night is checked as two ranges: midnight to night end, and night start to
        // midnight.
        val currentTimeBetweenNight = if (nightOvercomesDayChange) (
                (isTimeWithinTimeframe(0L, nightEndMilliOfDay, nextBackupTimeInMillis))
                        || isTimeWithinTimeframe(
                    nightStartMilliOfDay,
                    86400000L,
                    nextBackupTimeInMillis
                ))
        else {
            isTimeWithinTimeframe(
                nightStartMilliOfDay,
                nightEndMilliOfDay,
                nextBackupTimeInMillis
            )
        }
        log.d(LOG_TAG, "Current time between night: %b", currentTimeBetweenNight)
        // Covers any interval other than plus or minus one day: the start is spread uniformly over
        // one interval after the delay. With 3600 s and a random value of 0.5, the start is the
        // delay plus 1,800,000 ms.
        if (!once_at_night && !once_during_day) {
            log.d(LOG_TAG, "Hourly backup")

            // Get a random delay within the backup window (x hours)
            val nextRealBackupMilliSec = (getRandomValue() * backupRepeatMilliSec).toLong()
            backupStartTimeMilliSecs = delayStartInMillis + nextRealBackupMilliSec
        } else {
            if (once_at_night) {
                log.d(LOG_TAG, "Once at night doNotStartInMilliSecs(%d)", delayStartInMillis)
                log.d(LOG_TAG, "nightLengthMilliSecs=%d", nightLengthMilliSecs)
                if (currentTimeBetweenNight) {
                    // The backup will start within this "night" window.
                } else if (nightOvercomesDayChange) {
                    // The remaining time minus the span from night start to midnight is the time
                    // until tonight's start. At 12:00 with a 23:00 start, that is 43,200,000 -
                    // 3,600,000 = 39,600,000 (11 h). A random point within the night is then
                    // added.
                    var nextBackupIn =
                        (currentDayRemainingInMillis - (86400000L - nightStartMilliOfDay)) +
                                (getRandomValue() * nightLengthMilliSecs).toLong()
                    // Whole days of the delay were dropped earlier, so they are added back here.
                    nextBackupIn += getTotalOfRemainingDaysInMillis(delayStartInMillis)
                    // If the delay ended on the next calendar day, the start moves one more day,
                    // to the following night.
                    if (backupStartInMillis > 86400000L) {
                        nextBackupIn += 86400000L
                    }
                    backupStartTimeMilliSecs = nextBackupIn
                } else {
                    // The onceAtNight backup will run within this "night" window
                    // on the same day or the next available Day..
                    var nextBackupIn: Long
                    // Picks the first night start after the delay ends: today's, tomorrow's or the
                    // one after. At 10:00 with no delay and a 01:00 to 05:00 night, 36,000,000 is
                    // past 3,600,000 but below 90,000,000. The result is 54,000,000 (15 h), which
                    // is tomorrow at 01:00.
                    if (backupStartInMillis < nightStartMilliOfDay) {
                        nextBackupIn = nightStartMilliOfDay - currentDayMilliSecondsCompleted
                    } else {
                        val nextDayNightStart = nightStartMilliOfDay + 86400000L
                        nextBackupIn = if (backupStartInMillis < nextDayNightStart) {
                            nextDayNightStart - currentDayMilliSecondsCompleted
                        } else {
                            val afterNextDayNightStart =
                                nightStartMilliOfDay + 2 * 86400000L
                            afterNextDayNightStart - currentDayMilliSecondsCompleted
                        }
                    }
                    nextBackupIn += (getRandomValue() * nightLengthMilliSecs).toLong()
                    nextBackupIn += getTotalOfRemainingDaysInMillis(delayStartInMillis)
                    backupStartTimeMilliSecs = nextBackupIn
                }
            } else {
                log.d(LOG_TAG, "Once during the day doNotStartInMilliSecs(%d)", delayStartInMillis)
                // The day is whatever the night does not cover; a six-hour night leaves 64,800,000
                // ms.
                val dayLengthMilliSecs = 86400000L - nightLengthMilliSecs
                log.d(LOG_TAG, "dayLengthMilliSecs=%d", dayLengthMilliSecs)
                // Outside the night, once-during-day keeps the plain delay; only a delay that ends
                // inside the night is moved.
                if (currentTimeBetweenNight) {
                    // The backup should start on the next available day
                    if (nightOvercomesDayChange) {
                        var nextBackupIn: Long
                        // For a wrapping night, this measures from now to the first night end at
                        // or after the delay's end. A random point in the day is then added.
                        if (backupStartInMillis <= nightEndMilliOfDay) {
                            nextBackupIn = nightEndMilliOfDay - currentDayMilliSecondsCompleted
                        } else {
                            val nextDayNightEnd = nightEndMilliOfDay + 86400000L
                            nextBackupIn = if (backupStartInMillis <= nextDayNightEnd) {
                                nextDayNightEnd - currentDayMilliSecondsCompleted
                            } else {
                                val afterNextDayNightEnd =
                                    nightEndMilliOfDay + 2 * 86400000L
                                afterNextDayNightEnd - currentDayMilliSecondsCompleted
                            }
                        }
                        nextBackupIn += (getRandomValue() * dayLengthMilliSecs).toLong()
                        // nextBackupIn has not yet jumped to next day, so
                        // add delay to get the millisec
                        // of the next day when to run the backup
                        nextBackupIn += getTotalOfRemainingDaysInMillis(delayStartInMillis)
                        backupStartTimeMilliSecs = nextBackupIn
                    } else {
                        // For a night inside one calendar day, this equals night end minus elapsed
                        // time. At 02:00 with a 01:00 to 05:00 night, it gives 79,200,000 -
                        // 68,400,000 = 10,800,000 (3 h).
                        var nextBackupIn =
                            (currentDayRemainingInMillis - (86400000L - nightEndMilliOfDay)) +
                                    (getRandomValue() * dayLengthMilliSecs).toLong()
                        nextBackupIn += getTotalOfRemainingDaysInMillis(delayStartInMillis)
                        if (backupStartInMillis > 86400000L) nextBackupIn += 86400000L
                        backupStartTimeMilliSecs = nextBackupIn
                    }
                }
            }
            log.d(
                LOG_TAG, "backupStartTime(%d), currentDayStartInMillis(%d)",
                backupStartTimeMilliSecs, currentDayStartInMillis
            )
        }
        // A second clock read, used only to log an approximate trigger date.
        val nextBackupDate = Date(System.currentTimeMillis() + backupStartTimeMilliSecs)
        log.d(
            LOG_TAG, "Backup trigger around after (%f) hours or around the time %s",
            backupStartTimeMilliSecs.toFloat() / (60 * 60 * 1000L), nextBackupDate
        )
        // The result is a delay relative to now, not an epoch timestamp.
        return backupStartTimeMilliSecs
    }

    private fun isDayEndingAfter(
        timeMilliSecOfDay: Long,
        nightEndMilliSecOfDay: Long
    ): Boolean = nightEndMilliSecOfDay > timeMilliSecOfDay

    private fun isNightEndingAfter(
        timeMilliSecOfDay: Long,
        nightEndMilliSecOfDay: Long
    ): Boolean = nightEndMilliSecOfDay > timeMilliSecOfDay

    /**
     * Both ends are included, so a time exactly at the night start or end counts as night.
     */
    private fun isTimeWithinTimeframe(
        nightStartMilliSecOfDay: Long,
        nightEndMilliSecOfDay: Long,
        timeMilliSecOfDay: Long
    ): Boolean = (nightStartMilliSecOfDay <= timeMilliSecOfDay
            && timeMilliSecOfDay <= nightEndMilliSecOfDay)

    /**
     * Remainder after whole days; for example, 90,000,000 gives 3,600,000.
     */
    fun getTimeInMillisWithoutDays(timeInMillis: Long): Long =
        timeInMillis % 86400000L

    /**
     * Whole days contained in the delay: anything below one day gives 0, and 90,000,000 gives
     * 86,400,000.
     */
    fun getTotalOfRemainingDaysInMillis(delayStartInMillis: Long): Long =
        if (delayStartInMillis < 86400000L) {
            0
        } else {
            delayStartInMillis - getTimeInMillisWithoutDays(delayStartInMillis)
        }

    /**
     * Multiplying by a Long keeps large second counts from overflowing Int.
     */
    fun secToMillis(secs: Int): Long = secs * 1000L

    internal fun getCalendarInstance(): Calendar = Calendar.getInstance()

    /**
     * A new SecureRandom is made on every call. nextDouble returns a value in [0, 1), so a random
     * offset never reaches the full window length.
     */
    internal fun getRandomValue(): Double = SecureRandom().nextDouble()

    companion object {
        val LOG_TAG: String = "TimeUtil"
    }
}
