package com.zenrivio.stp.schedule;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.TimeZone;

/**
 * Base class for a trigger that has trigger timing (more exactly - precision make sense).
 */
public abstract class TimedTrigger extends IntervalTrigger {
    /**
     * Persisted through serialization in ScheduledTaskStore; changing this makes stored rows
     * unreadable.
     */
    private static final long serialVersionUID = 1814226476467486149L;

    protected static final long MILLISECONDS_PER_SECOND = 1000;
    protected static final long MILLISECONDS_PER_MINUTE = 60 * MILLISECONDS_PER_SECOND;
    protected static final long MILLISECONDS_PER_HOUR = 60 * MILLISECONDS_PER_MINUTE;
    protected static final long MILLISECONDS_PER_DAY = 24 * MILLISECONDS_PER_HOUR;
    protected static final long MILLISECONDS_PER_WEEK = 7 * MILLISECONDS_PER_DAY;

    protected static final long SECONDS_PER_MINUTE = 60;
    protected static final long MINUTES_PER_HOUR = 60;
    protected static final long HOURS_PER_DAY = 24;
    protected static final long DAYS_PER_WEEK = 7;

    /** Trigger timing: number of milli-seconds passed midnight */
    protected final long mTriggerTiming;

    /**
     * Create a time based trigger
     *
     * @param intervalMs Interval in milli-seconds
     * @param triggerTiming When the schedule should be triggered the first time (midnight based)
     */
    public TimedTrigger(long intervalMs, long triggerTiming) {
        super(intervalMs);
        this.mTriggerTiming = triggerTiming;
    }

    public long getLatestTriggerTiming(long currentTime, long refTime) {
        // mTriggerTiming is in local time; subtracting the default zone offset at currentTime
        // converts it to UTC.
        long triggerTiming = this.mTriggerTiming
                - TimeZone.getDefault().getOffset(currentTime);
        long timingInterval = this.getTriggerTimingInterval();
        long diff = refTime - triggerTiming;
        // Rounds refTime down to the nearest trigger point at or before it; the -timingInterval+1
        // term floors negative differences, which Java division would otherwise round toward zero.
        return triggerTiming
                + ((refTime < triggerTiming ? diff - timingInterval + 1 : diff) / timingInterval)
                * timingInterval;
    }

    @Override
    public long getNextTriggerTime(
            @NonNull Context context, long currentTime, long refTime) {
        // The latest aligned trigger point, not the raw last fire time, is passed as the reference
        // for the interval.
        return super.getNextTriggerTime(
                context, currentTime, this.getLatestTriggerTiming(currentTime, refTime));
    }

    public int getTriggerHour() {
        // The % MILLISECONDS_PER_DAY drops the day part that weekly triggers add.
        return (int) ((this.mTriggerTiming % MILLISECONDS_PER_DAY) / MILLISECONDS_PER_HOUR);
    }

    public int getTriggerMinute() {
        return (int) ((this.mTriggerTiming % MILLISECONDS_PER_HOUR) / MILLISECONDS_PER_MINUTE);
    }

    public int getTriggerSecond() {
        return (int) ((this.mTriggerTiming % MILLISECONDS_PER_MINUTE) / MILLISECONDS_PER_SECOND);
    }

    /**
     * Get the minimum trigger timing interval
     *
     * @return The minimum interval
     */
    public abstract long getTriggerTimingInterval();
}
