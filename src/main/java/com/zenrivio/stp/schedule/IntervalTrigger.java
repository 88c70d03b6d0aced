package com.zenrivio.stp.schedule;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * IntervalTrigger is a trigger which triggers ScheduleReminder periodically.
 */
public class IntervalTrigger implements ScheduleTrigger {

    /**
     * The serial version identifies the stored form; subclasses and persisted tasks depend on it
     * staying stable.
     */
    private static final long serialVersionUID = 5391753290967079224L;

    /**
     * Time, in milliseconds, allowed as tick flicking.
     */
    protected static final long FLICK_ALLOWANCE = 5000L;
    /**
     * Time, in milliseconds, allowed as overdue.
     */
    protected static final long OVERDUE_ALLOWANCE = 15000L;

    /**
     * Interval in milliseconds; getNextTriggerTime divides by it, so zero throws
     * ArithmeticException once the previous trigger is more than 5000 ms after boot time.
     */
    protected final long mInterval;


    /**
     * ConstructIntervalTrigger with interval.
     * @param interval the interval in milliseconds.
     */
    public IntervalTrigger(final long interval) {
        mInterval = interval;
    }

    /**
     * Gets the interval of this IntervalTrigger.
     * @return the interval in milliseconds.
     */
    public long getInterval() {
        return mInterval;
    }

    @Override
    public long getNextTriggerTime(@NonNull final Context context, final long bootTime,
                                   final long previousTrigger) {
        // When the previous trigger lies more than FLICK_ALLOWANCE after the boot time, it is
        // stepped back by whole intervals to at or before the boot time. Example: boot 1000,
        // previous 26000, interval 10000: delta 25000, previous becomes 26000 - 30000 = -4000;
        // boot minus previous is 5000, below 15000, so -4000 is returned as overdue. Otherwise one
        // interval is added.
        final long delta = previousTrigger - bootTime;
        long previous = previousTrigger;
        if (FLICK_ALLOWANCE < delta) {
            previous = previousTrigger - (mInterval * ((delta / mInterval) + 1L));
            if (OVERDUE_ALLOWANCE > (bootTime - previous)) {
                return previous;
            }
        }
        return previous + mInterval;
    }

    @Override
    @NonNull
    public String toString() {
        final StringBuilder sb = new StringBuilder(128);
        sb.append("IntervalTrigger { ");
        sb.append("mInterval").append(" = ").append(mInterval);
        sb.append(" }");
        return sb.toString();
    }
}
