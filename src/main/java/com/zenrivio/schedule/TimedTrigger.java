/*
 * Ties an interval trigger to a fixed local time within a repeating period. Before the base
 * interval logic runs, the previous fire time is snapped back to the latest occurrence of that
 * local time. Subclasses supply the period.
 */
package com.zenrivio.schedule;

import android.content.Context;

import java.util.TimeZone;

/**
 * Time-based {@link IntervalTrigger}.
 */
public abstract class TimedTrigger extends IntervalTrigger {

    private static final long serialVersionUID = 1814226476467486149L;

	protected static final long MILLISECONDS_PER_SECOND = 1000L;
    protected static final long MILLISECONDS_PER_MINUTE = 60 * MILLISECONDS_PER_SECOND;
    protected static final long MILLISECONDS_PER_HOUR = 60 * MILLISECONDS_PER_MINUTE;
    protected static final long MILLISECONDS_PER_DAY = 24 * MILLISECONDS_PER_HOUR;
    protected static final long MILLISECONDS_PER_WEEK = 7 * MILLISECONDS_PER_DAY;

    /**
     * Offset in ms of the local trigger time within one period, counted from epoch 0.
     */
    protected final long mTriggerTiming;

	/**
	 * Creates a {@link TimedTrigger} instance.
	 *
	 * @param interval
	 * @param triggerTiming
	 */
	public TimedTrigger(final long interval, final long triggerTiming) {
		super(interval);
		mTriggerTiming = triggerTiming;
	} //TimedTrigger

    public long getLatestTriggerTiming(final long timestamp, final long localTimingForCalendar) {
        // Converts the local timing to UTC using the zone offset at timestamp, so daylight-saving
        // changes shift the grid.
        final long timingForCurrentDate = mTriggerTiming - TimeZone.getDefault().getOffset(timestamp);
        final long interval = getTriggerTimingInterval();
        final long diff = localTimingForCalendar - timingForCurrentDate;
        // Floors diff to a multiple of the period. For a negative diff, subtracting interval−1
        // makes the division round down instead of toward zero. With a period of 100 and a timing
        // of 30, an input of 250 gives 230 and an input of 10 gives −70.
        long greatestSyncronizedMs = ((localTimingForCalendar < timingForCurrentDate) ? (diff - interval + 1) : diff) / interval * interval;
        return timingForCurrentDate + greatestSyncronizedMs;
    }

    @Override
    public long getNextTriggerTime(final Context context, final long currentTime, final long previousFireTime) {
        // Aligns the previous fire time to the grid, so a firing that ran late does not shift
        // later occurrences.
        final long latestTriggerTimingForNewCurrentLocal = getLatestTriggerTiming(currentTime, previousFireTime);
        return super.getNextTriggerTime(context, currentTime, latestTriggerTimingForNewCurrentLocal);
    }

	public abstract long getTriggerTimingInterval();

    public int getTriggerHour() {
        // Whole days are dropped, so a weekly timing yields only the hour within its day.
        return (int) ((mTriggerTiming % MILLISECONDS_PER_DAY) / MILLISECONDS_PER_HOUR);
    }
    
    public int getTriggerMinute() {
        return (int) ((mTriggerTiming % MILLISECONDS_PER_HOUR) / MILLISECONDS_PER_MINUTE);
    }

    public int getTriggerSecond() {
        return (int) ((mTriggerTiming % MILLISECONDS_PER_MINUTE) / MILLISECONDS_PER_SECOND);
    }
}
