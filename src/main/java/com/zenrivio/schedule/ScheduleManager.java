package com.zenrivio.schedule;

import java.text.DateFormat;
import java.util.Date;

/**
 * 작업 예약을 관리하는 인터페이스이다.
 *
 */
public interface ScheduleManager {
	public static final String NAME = "mfe.schedule";

	/**
	 * id 로 식별되는 스케쥴을 생성 또는 업데이트한다.
	 * 
	 * @param id
	 *            스케쥴을 식별할 수 있는 문자열.
	 * @param trigger
	 *            작업이 실행되는 조건을 지정하는 {@link ScheduleTrigger}.
	 * @param reminder
	 *            예약된 작업이 실행될 매번 연관 intent 를 생성하는 {@link ScheduleReminder}.
	 *            caller 는 이 intent 를 이용해 실제 작업을 수행함.
	 */
	public void set(String id, ScheduleTrigger trigger, ScheduleReminder reminder);

	/**
	 * id 로 식별되는 스케줄을 제거한다.
	 * 
	 * @param id
	 *            스케쥴을 식별할 수 있는 문자열.
	 */
	public void delete(String id);

	/**
	 * 설정된 스케쥴 정보를 얻어온다.
	 * 
	 * @param id
	 *            스케쥴을 식별할 수 있는 문자열.
	 * @return 찾는 스케쥴이 없으면 null.
	 */
	public Schedule get(String id);
	
	/**
	 * Snapshot of one schedule's state. nextTriggerTime uses Long.MAX_VALUE for stopped and
	 * Long.MIN_VALUE for running, as toString shows.
	 */
	public static class Schedule {
		public final String uri;
		public final ScheduleTrigger trigger;
		public final ScheduleReminder reminder;
		public final long previousFireTime;
		public final long nextTriggerTime;
		public final int fireCount;
		

		/**
		 * lastFireTime is stored as previousFireTime and cycles as fireCount.
		 */
		public Schedule(String uri, ScheduleTrigger trigger, ScheduleReminder reminder, long lastFireTime, long nextTriggerTime, int cycles) {
			this.uri = uri;
			this.trigger = trigger;
			this.reminder = reminder;
			this.previousFireTime = lastFireTime;
			this.nextTriggerTime = nextTriggerTime;
			this.fireCount = cycles;
		}
		
		@Override
		public String toString() {
			DateFormat f = DateFormat.getInstance();
			StringBuilder s = new StringBuilder(128);
			s.append("Schedule { uri = ").append(uri)
			 .append(", trigger = ").append(trigger)
			 .append(", reminder = ").append(reminder)
			 .append(", previousFireTime = ").append(f.format(new Date(previousFireTime)))
			 .append(", nextTriggerTime = ").append(Long.MAX_VALUE == nextTriggerTime ? "[STOPPED]" : Long.MIN_VALUE == nextTriggerTime ? "[RUNNING]" : f.format(new Date(nextTriggerTime)))
			 .append(", fireCount = ").append(fireCount).append(" }");
			return s.toString();
		}
	}
}
