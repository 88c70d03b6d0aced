package com.zenrivio.android.schedule;

import android.util.Pair;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * A utility class to calculate the time window.
 */
public final class TimeUtils {
    /**
     * Get the next time window relative to now.
     *
     * @param now the reference time point.
     * @param baseStart the start time of base window.
     * @param baseEnd the end time of base window.
     * @param interval window interval.
     * @return the next time window.
     */
    public static Pair<Long, Long> getNextTimeWindow(long now, long baseStart,
                                                     long baseEnd, long interval) {
        // Before the base window the base window itself is next, even when now is past an earlier
        // repetition.
        if (now < baseStart) { // now is before the base window.
            return Pair.create(baseStart, baseEnd);
        }
        if (now < baseEnd) { // now is within the base window.
            // Inside the base window the next one is a full interval later, for example base [10,
            // 20) with interval 100 at now 15 gives [110, 120).
            return Pair.create(saturatedAdd(baseStart, interval),
                               saturatedAdd(baseEnd, interval));
        }
        // Rounds down to whole intervals: now 250, base [10, 20), interval 100 gives 200, window
        // [210, 220), result [310, 320). interval must be positive.
        long elapsedIntervals = saturatedSub(now, baseStart) / interval * interval;
        long windowStart = saturatedAdd(baseStart, elapsedIntervals);
        long windowEnd = saturatedAdd(baseEnd, elapsedIntervals);
        return Pair.create(saturatedAdd(windowStart, interval),
                           saturatedAdd(windowEnd, interval));
    }

    /**
     * Get the closet time window relative to now.
     *
     * @param now the reference time point.
     * @param baseStart the start time of base window.
     * @param baseEnd the end time of base window.
     * @param interval window interval.
     * @return the most closet time window.
     */
    public static Pair<Long, Long> getClosetTimeWindow(long now, long baseStart,
                                                       long baseEnd, long interval) {
        Long windowStart, windowEnd;
        // Unlike getNextTimeWindow, a window that is already open is returned with its start
        // clipped to now.
        if (now <= baseStart) { // now is before the base window.
            windowStart = baseStart;
            windowEnd = baseEnd;
        } else if (now >= baseEnd) { // now is after the base window.
            long elapsedIntervals = saturatedSub(now, baseStart) / interval * interval;
            baseStart = saturatedAdd(baseStart, elapsedIntervals);
            baseEnd = saturatedAdd(baseEnd, elapsedIntervals);
            // now 215, base [10, 20), interval 100 shifts the base to [210, 220), so the result is
            // [215, 220); at now 250 it is [310, 320).
            if (now < baseEnd) {
                windowStart = now;
                windowEnd = baseEnd;
            } else {
                windowStart = saturatedAdd(baseStart, interval);
                windowEnd = saturatedAdd(baseEnd, interval);
            }
        } else {
            windowStart = now;
            windowEnd = baseEnd;
        }
        return Pair.create(windowStart, windowEnd);
    }

    /**
     * Get the timing in a day specified by hour, minute, second and millisecond.
     *
     * @param hour hour of the day.
     * @param minute minute of the hour.
     * @param second second of the minute.
     * @param millisecond millisecond of the second.
     * @return the timing in milliseconds with DAY as unit.
     */
    public static long getDailyTiming(int hour, int minute, int second, int millisecond) {
        long timing = 0L;
        // Each field wraps by modulo, so 25 hours counts as 1; negative inputs stay negative.
        timing += TimeUnit.HOURS.toMillis(hour % 24);
        timing += TimeUnit.MINUTES.toMillis(minute % 60);
        timing += TimeUnit.SECONDS.toMillis(second % 60);
        timing += millisecond % 1000;
        return timing;
    }

    /**
     * Get the timing in a week specified by day of the week, hour, minute, second and millisecond.
     *
     * @param dayOfWeek day of the week.
     * @param hour hour of the day.
     * @param minute minute of the hour.
     * @param second second of the minute
     * @param millisecond millisecond of the second.
     * @return the timing in milliseconds with Week as unit.
     */
    public static long getWeeklyTiming(int dayOfWeek, int hour, int minute, int second,
                                       int millisecond) {
        long timing = 0L;
        // The offset is in days from Calendar.THURSDAY (value 5), so Sunday (1) gives -4 days.
        // Weekly timings are therefore relative to a Thursday.
        timing += TimeUnit.DAYS.toMillis(dayOfWeek % 8 - Calendar.THURSDAY);
        timing += getDailyTiming(hour, minute, second, millisecond);
        return timing;
    }

    // Return a saturated value of a + b.
    public static long saturatedAdd(long a, long b) {
        long result = a + b;
        // Overflow can only happen when both operands have the same sign, so the result is clamped
        // to MAX_VALUE or MIN_VALUE instead of wrapping; window ends at Long.MAX_VALUE (infinite)
        // stay infinite when shifted.
        if (a >= 0 && b > 0 && result < 0) {
            result = Long.MAX_VALUE;
        } else if (a < 0 && b < 0 && result >= 0) {
            result = Long.MIN_VALUE;
        }
        return result;
    }

    // Return a saturated value of a - b.
    public static long saturatedSub(long a, long b) {
        long result = a - b;
        // Subtraction overflows only when the signs differ; it is clamped the same way as
        // saturatedAdd.
        if (a >= 0 && b < 0 && result < 0) {
            result = Long.MAX_VALUE;
        } else if (a < 0 && b > 0 && result > 0) {
            result = Long.MIN_VALUE;
        }
        return result;
    }
}
