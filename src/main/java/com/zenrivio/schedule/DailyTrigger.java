package com.zenrivio.schedule;

/**
 * <code>DailyTrigger</code> 는 지정한 일 간격마다 하루 중 정해진 시각에 실행되는 트리거이다.
 * 
 * 예제)
 * 7일 단위로 오전 10시 10분에 업데이트 확인
 * DailyTrigger trigger = new DailyTrigger(7, 10, 10, 0);
 */
public final class DailyTrigger extends TimedTrigger {
	private static final long serialVersionUID = 7092547547406929400L;
	
	// [fixedTime]을 기준으로 작업을 수행한다.
	// <param name="intervalDays">실행될 간격 (일 단위)</param>
	// <param name="fixedTimeMillis">매번 작업이 수행될 시간 (1일 이하의 밀리세컨드 단위 – Ex "10시15분15초" = "3600000*10 + 60000*15 + 1000*15" )</param>
	public DailyTrigger(int intervalDays, long fixedTimeMillis) {
		// For example, 10:15:15 is 3600000 * 10 + 60000 * 15 + 1000 * 15 = 36915000 ms; values of
		// a day or more wrap modulo 86400000.
		super(86400000L * intervalDays, fixedTimeMillis % 86400000L);
	}
	
	public DailyTrigger(int intervalDays, int hour, int minute, int second) {
			// Each field wraps, so hour 25 becomes 1 and minute 70 becomes 10; the interval is
			// intervalDays days in milliseconds.
			super(intervalDays * 86400000L, (((hour % 24) * 3600000L) + ((minute % 60) * 60000L) + ((second % 60) * 1000L)));
	}

	@Override
	public long getTriggerTimingInterval() {
		return 86400000L;
	}
	
	@Override
	public int hashCode() {
		// Must stay consistent with equals, which compares the same two fields.
		return (int)((mInterval * 31) + mTriggerTiming);
	}
	
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		
		if (o == null || !(o instanceof DailyTrigger))
			return false;
		
		DailyTrigger other = (DailyTrigger) o;
		return other.mInterval == mInterval && other.mTriggerTiming == mTriggerTiming;
	}
	
	@Override
	public String toString() {
		StringBuilder s = new StringBuilder(128);
		// Interval is stored in milliseconds, so it is divided back into days for display.
		s.append("DailyTrigger { IntervalDays = ").append(mInterval / 86400000L)
		 .append(", TriggerTiming = ").append(getTriggerHour()).append(':').append(getTriggerMinute()).append(':').append(getTriggerSecond())
		 .append(" }");
		return s.toString();
	}
}
