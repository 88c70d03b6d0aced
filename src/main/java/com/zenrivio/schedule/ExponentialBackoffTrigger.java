/*
 * Produces a repeating schedule whose interval grows geometrically. next() multiplies a running
 * backoff factor by the coefficient and derives the new interval from the initial one, and reset()
 * restores the starting values. getNextTriggerTime adds whatever interval is current, so its
 * result depends on how many next() calls came since the last reset.
 */
package com.zenrivio.schedule;

import android.content.Context;

/**
 * <code>ExponentialBackoffTrigger</code> 는 지수 backoff 방식의 반복 가능한 스케쥴링 정보를 제공한다.
 * 아래의 초깃값을 이용해 계수의 지수 배수로 늘어나는 간격을 생성한다.
 * 1) initial interval
 * 2) factor
 * 3) maximum interval
 *
 */
public class ExponentialBackoffTrigger implements ScheduleTrigger {
	private static final long serialVersionUID = -92836649599381547L;
	
	private final long mInitialInterval;
	private final double mBackoffCoefficient;
	private final long mIntervalThreshold;
	/**
	 * Cumulative factor applied to mInitialInterval; starts at 1.
	 */
	private double mCurrentBackoff;
	private long mCurrentInterval;
	
	public ExponentialBackoffTrigger(long initialIntervalInMillis, double backoffCoefficient, long intervalThresholdInMillis) {
		mInitialInterval = initialIntervalInMillis;
		mBackoffCoefficient = backoffCoefficient;
		mIntervalThreshold = intervalThresholdInMillis;
		mCurrentBackoff = 1d;
		mCurrentInterval = mInitialInterval;
	}
	
	public long getCurrentInterval() {
		return mCurrentInterval;
	}

	@Override
	public long getNextTriggerTime(Context context, long lastFireTime, long lastTriggerTime) {
		// When the run fired later than scheduled, counts from the scheduled time to keep the
		// cadence; for example, trigger 10000, fire 10500 and interval 4000 give 14000. Otherwise
		// counts from the fire time.
		if (lastFireTime > lastTriggerTime)
			return lastTriggerTime + mCurrentInterval;
		return lastFireTime + mCurrentInterval;
	}
	
	public void next() {
		double newBackoff = mCurrentBackoff * mBackoffCoefficient;
		// Derived from the initial interval, not the previous one, so truncation to long does not
		// build up over steps.
		long newInterval = (long)(mInitialInterval * newBackoff);
		// Growth stops at the threshold. With 1000, coefficient 2 and threshold 5000, the
		// intervals go 1000, 2000, 4000; then 8000 is rejected, both fields stay put, and every
		// later next() also leaves 4000.
		if (mIntervalThreshold < newInterval) return;
		mCurrentBackoff = newBackoff;
		mCurrentInterval = newInterval;
	}
	
	public void reset() {
		mCurrentBackoff = 1d;
		mCurrentInterval = mInitialInterval;
	}
	
	@Override
	public String toString() {
		StringBuilder s = new StringBuilder(256);
		s.append("ExponentialBackoffTrigger { mInitialInterval = ").append(mInitialInterval)
		 .append(", mBackoffCoefficient = ").append(mBackoffCoefficient)
		 .append(", mIntervalThreshold = ").append(mIntervalThreshold)
		 .append(", mCurrentBackoff = ").append(mCurrentBackoff)
		 .append(", mCurrentInterval = ").append(mCurrentInterval).append(" }");
		return s.toString();
	}
}
