/*
 * Fixed-period trigger: getNextTriggerTime adds mInterval to the previous trigger time, and
 * corrects the result when the run fired more than FLICK_ALLOWANCE before that time.
 */
package com.zenrivio.schedule;

import android.content.Context;

/**
 * <code>IntervalTrigger</code> 는 주기적으로 반복되는 스케쥴링 정보를 제공하는 트리거이다.
 *
 */
public class IntervalTrigger implements ScheduleTrigger {
	private static final long serialVersionUID = 5391753290967079224L;

	protected static final long FLICK_ALLOWANCE = 5000L; // 5secs.

	protected static final long OVERDUE_ALLOWANCE = 15000L; // 15secs.

	protected final long mInterval;

	public IntervalTrigger(long interval) {
		mInterval = interval;
	}

	public long getInterval() {
		return mInterval;
	}

	@Override
	public long getNextTriggerTime(Context context, long fireTime,
			long triggerTime) {
		long extraTime = triggerTime - fireTime;
		// When the run fired over 5 s early, steps back past fireTime. If that point lies within
		// 15 s before fireTime it is returned; otherwise one interval is added back. For example,
		// interval 10000, fire 0 and trigger 12000 give -8000.
		if (FLICK_ALLOWANCE < extraTime) {
			triggerTime = triggerTime - (((extraTime / mInterval) + 1) * mInterval);
			if (fireTime - triggerTime < OVERDUE_ALLOWANCE)
				return triggerTime;
		}
		return triggerTime + mInterval;
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder(128);
		s.append("IntervalTrigger { mInterval = ").append(mInterval).append(" }");
		return s.toString();
	}
}
