package com.zenrivio.stp.schedule;

import androidx.annotation.NonNull;

/**
 * DailyTrigger is a TimedTrigger, which triggers ScheduleReminder every given number of days at a certain time.
 */
public final class DailyTrigger extends TimedTrigger {
    private static final long serialVersionUID = 7092547547406929400L;
    private static final long HASH_CODE = 31;

    /**
     * Constructor of DailyTrigger.
     * @param intervalDay interval in days.
     * @param triggerHour hour of the trigger time.
     * @param triggerMinute minute of the trigger time.
     * @param triggerSecond second of the trigger time.
     */
    public DailyTrigger(final int intervalDay,
                        final int triggerHour,
                        final int triggerMinute,
                        final int triggerSecond) {
        // Each field is reduced modulo its unit before conversion, so an hour of 25 becomes 1 and
        // a minute of 61 becomes 1. Example: 8:30:15 gives 28800000 + 1800000 + 15000 = 30615000
        // ms.
        super(intervalDay * 86400000L,
              ((triggerHour % 24L) * 3600000L)
              + ((triggerMinute % 60L) * 60000L)
              + ((triggerSecond % 60L) * 1000L));
    }

    /**
     * Constructor of DailyTrigger.
     * @param intervalDay interval in days.
     * @param triggerTiming time of day in milliseconds.
     */
    public DailyTrigger(final int intervalDay, final long triggerTiming) {
        // The timing is kept within one day, so 90000000 ms becomes 3600000 ms (01:00:00); a
        // negative timing stays negative.
        super(intervalDay * 86400000L, triggerTiming % 86400000L);

    }

    @Override
    public final boolean equals(Object o) {
        // Any DailyTrigger, including subclasses of TimedTrigger that are DailyTrigger, compares
        // equal when interval and timing in milliseconds match.
        if (!(o instanceof DailyTrigger)) {
            return false;
        }
        if (o == this) {
            return true;
        }
        final DailyTrigger that = (DailyTrigger) o;
        return (that.mInterval == mInterval) && (that.mTriggerTiming == mTriggerTiming);
    }

    @Override
    public final long getTriggerTimingInterval() {
        // The trigger timing repeats with a one-day period.
        return 86400000L;
    }

    @Override
    public final int hashCode() {
        // Combines interval and timing in long arithmetic, then truncates to int; equal triggers
        // always give equal hashes.
        return (int) ((HASH_CODE * mInterval) + mTriggerTiming);
    }

    @NonNull
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder(128);
        sb.append("DailyTrigger { ");
        // The interval is stored in milliseconds, so dividing by 86400000 shows whole days.
        sb.append("IntervalDays").append(" = ").append(mInterval / 86400000L);
        sb.append(", ");
        sb.append("TriggerTiming").append(" = ").append(getTriggerHour()).append(':')
                .append(getTriggerMinute()).append(':').append(getTriggerSecond());
        sb.append(" }");
        return sb.toString();
    }
}
