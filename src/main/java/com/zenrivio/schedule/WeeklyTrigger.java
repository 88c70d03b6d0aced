package com.zenrivio.schedule;

/**
 * Weekly type of {@link ScheduleTrigger}.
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

	/**
	 * Creates a {@link WeeklyTrigger} instance.<br>
     * <B>Note: uses local (current device time zone) timing.</B>
	 *
	 * For example, to start at Monday 6:00 AM local time, use following code.
	 * 
	 * <blockquote><pre>
	 * {@link WeeklyTrigger} trigger = new {@link WeeklyTrigger}(1, {@link WeeklyTrigger#MONDAY}, 6 * 3600 * 1000L);
	 * </pre></blockquote>
	 *
	 * @param intervalWeeks specifies the interval between trigger triggers, should be larger than 0
	 * @param triggerWeekday specifies the day of specific week
	 * @param triggerTimeInLocalWeek specifies the local time of day; only the part within one day is used
	 */
	public WeeklyTrigger(final int intervalWeeks, final int triggerWeekday, final long triggerTimeInLocalWeek) {
		// The epoch began on a Thursday, so (weekday + 2) % 7 counts days since Thursday: Thursday
		// (5) gives 0, Monday (2) gives 4.
		super(intervalWeeks * MILLISECONDS_PER_WEEK, triggerTimeInLocalWeek % MILLISECONDS_PER_DAY + ((triggerWeekday + 2) % 7) * MILLISECONDS_PER_DAY);
	} //WeeklyTrigger

    /**
     * Creates a {@link WeeklyTrigger} instance.<br>
     * <B>Note: uses local (current device time zone) timing.</B>
     *
     * @param intervalWeeks specifies the interval between trigger triggers, should be larger than 0
     * @param triggerDay specifies the day of specific week
     * @param localHour specifies the local hour of day
     * @param localMinute specifies the local minute
     * @param localSecond specifies the local second
     */
    public WeeklyTrigger(final long intervalWeeks, final int triggerDay, int localHour, int localMinute, int localSecond) {
        // Each field is reduced modulo its range, so out-of-range hours, minutes or seconds wrap
        // instead of carrying into the next unit.
        super(intervalWeeks * MILLISECONDS_PER_WEEK, ((triggerDay + 2) % 7) * MILLISECONDS_PER_DAY + (localHour % 24) * MILLISECONDS_PER_HOUR + (localMinute % 60) * MILLISECONDS_PER_MINUTE + (localSecond % 60) * MILLISECONDS_PER_SECOND);
    } // WeeklyTrigger

    /**
	 * {@inheritDoc}
	 * @see java.lang.Object#equals(Object)
	 */
	@Override
	public final boolean equals(final Object object) {
        if (this == object) return true;

		if(object == null || (object instanceof WeeklyTrigger == false)) {
			return false;
		}
		
		WeeklyTrigger other = (WeeklyTrigger)object;
		return (other.mInterval == this.mInterval &&
				other.mTriggerTiming == this.mTriggerTiming);
	}
	
	public final int getTriggerDay() {
        // Reverses the constructor offset: day index 4 (Monday) gives (4 + 4) % 7 + 1 = 2.
        return (((int) (mTriggerTiming / MILLISECONDS_PER_DAY + 4)) % 7) + 1;
    }

	@Override
	public final long getTriggerTimingInterval() {
        // The trigger timing is aligned to whole weeks whatever the interval, so a two-week
        // trigger still snaps to weekly slots.
        return MILLISECONDS_PER_WEEK;
    }

	/**
	 * {@inheritDoc}
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public final int hashCode() {
		long mTiming = mTriggerTiming;
		long mIntervalTime = mInterval;
		// Combines both fields that equals compares, so equal triggers get equal hash codes.
		return ((int)(mIntervalTime * 31L + mTiming));
	}

	/**
	 * {@inheritDoc}
	 * @see java.lang.Object#toString()
	 */
	@Override
	@SuppressWarnings("boxing")
	public final String toString() {
		final StringBuilder builder = new StringBuilder(128);
		builder.append("WeeklyTrigger").append(' ');
		builder.append('{').append(' ');
		builder
			.append("IntervalWeeks = ").append(mInterval / MILLISECONDS_PER_WEEK)
			.append(", ");
        builder
            .append("TriggerTiming = ")
            .append(getTriggerDay())
            .append(' ')
            .append(getTriggerHour()).append(':')
            .append(getTriggerMinute()).append(':')
            .append(getTriggerSecond());

		builder.append(' ').append('}');

		return builder.toString();
	}
}
