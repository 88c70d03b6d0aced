package com.zenrivio.stp.schedule;

import androidx.annotation.NonNull;

/**
 * Time base trigger: weekly
 */
public final class WeeklyTrigger extends TimedTrigger {
    private static final long serialVersionUID = 429830775328246142L;

    public static final int SUNDAY = 1;
    public static final int MONDAY = 2;
    public static final int TUESDAY = 3;
    public static final int WEDNESDAY = 4;
    public static final int THURSDAY = 5;
    public static final int FRIDAY = 6;
    public static final int SATURDAY = 7;

    private static final long HASH_CODE = 31;

    /**
     * Trigger every given number of weeks
     *
     * @param intervalWeeks Interval in weeks
     * @param triggerDay Trigger on which day. (see {@link #THURSDAY} etc.)
     * @param triggerTiming When the schedule should be triggered the first time (midnight based)
     */
    public WeeklyTrigger(int intervalWeeks, int triggerDay, long triggerTiming) {
        // intervalWeeks is int, but the product is long because MILLISECONDS_PER_WEEK is long.
        super(
                intervalWeeks * MILLISECONDS_PER_WEEK,
                // translate triggerTiming - milli-seconds within an epoch-aligned week
                (triggerTiming % MILLISECONDS_PER_DAY)
                        + (((triggerDay + 2) % DAYS_PER_WEEK) * MILLISECONDS_PER_DAY)
        );
    }

    /**
     * Trigger on certain day and time every given number of weeks
     *
     * @param intervalWeeks Interval in weeks
     * @param triggerDay Trigger on which day. (see {@link #THURSDAY} etc.)
     * @param triggerHour Trigger on which hour
     * @param triggerMinute Trigger on which minute
     * @param triggerSecond Trigger on which second
     */
    public WeeklyTrigger(
            long intervalWeeks, int triggerDay, int triggerHour, int triggerMinute,
            int triggerSecond) {
        super(
                intervalWeeks * MILLISECONDS_PER_WEEK,
                // translate triggerTiming - milli-seconds within an epoch-aligned week
                (triggerSecond % SECONDS_PER_MINUTE) * MILLISECONDS_PER_SECOND
                        + (triggerMinute % MINUTES_PER_HOUR) * MILLISECONDS_PER_MINUTE
                        + (triggerHour % HOURS_PER_DAY) * MILLISECONDS_PER_HOUR
                        + (((triggerDay + 2) % DAYS_PER_WEEK) * MILLISECONDS_PER_DAY)
        );
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WeeklyTrigger)) {
            return false;

        } else if (o == this) {
            return true;
        }

        WeeklyTrigger that = (WeeklyTrigger) o;
        // Equality rests only on interval and timing.
        return that.mInterval == this.mInterval && that.mTriggerTiming == this.mTriggerTiming;
    }

    public int getTriggerDay() {
        // Inverse of the constructor mapping: stored day 0 gives (0 + 4) % 7 + 1 = 5, THURSDAY.
        return ((int) (((this.mTriggerTiming / MILLISECONDS_PER_DAY) + 4) % DAYS_PER_WEEK)) + 1;
    }

    @Override
    public long getTriggerTimingInterval() {
        return MILLISECONDS_PER_WEEK;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals(); the long is truncated to int.
        return (int) (HASH_CODE * this.mInterval + this.mTriggerTiming);
    }

    @Override
    @NonNull
    public String toString() {
        StringBuilder sb = new StringBuilder(128);
        sb.append("WeeklyTrigger { IntervalWeeks = ").append(this.mInterval / MILLISECONDS_PER_WEEK)
                .append(", TriggerTiming = ").append(this.getTriggerDay())
                .append(' ').append(this.getTriggerHour())
                .append(':').append(this.getTriggerMinute())
                .append(':').append(this.getTriggerSecond())
                .append(" }");
        return sb.toString();
    }
}
