/*
 * Defines a trigger that repeats once a minute. The constructor turns the minute count into
 * milliseconds and the seconds into an offset within the minute, and passes both to the
 * superclass. Equality, hashing and the text form all use the two inherited fields.
 */
package com.zenrivio.schedule;

/**
 * An implementation of the {@link Trigger} that is fired minutely.
 * 
 */
public class MinutesTrigger extends TimedTrigger {

	public MinutesTrigger(int minutes, int seconds) {
		// seconds % 60 keeps the offset under a minute, so 75 seconds gives 15 and passes 15000
		// ms. A negative seconds value stays negative, because Java's % keeps the sign.
		super(minutes * 60000L, 1000L * (seconds % 60));
	}

	@Override
	public long getTriggerTimingInterval() {
		// Fixed at one minute whatever minute count was given to the constructor.
		return 60000L;
	}

	@Override
	public boolean equals(Object other) {
		boolean result = true;
		if (this != other) {
			if (other != null && other instanceof MinutesTrigger) {
				MinutesTrigger otherTrigger = (MinutesTrigger) other;
				if (otherTrigger.mInterval != this.mInterval
						|| otherTrigger.mTriggerTiming != this.mTriggerTiming) {
					result = false;
				}
			} else {
				result = false;
			}
		}

		return result;
	}

	@Override
	public int hashCode() {
		// Mixes the same two fields that equals compares, so equal triggers give equal hashes. The
		// cast to int drops the high bits.
		return (int) (31L * mInterval + mTriggerTiming);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(128);
		builder.append("MinutesTrigger { IntervalMinutes = ").append(mInterval / 60000L).append(", ")
				.append("TriggerTiming = ").append(getTriggerMinute()).append(':')
				.append(getTriggerSecond()).append(" }");
		return builder.toString();
	}
}
