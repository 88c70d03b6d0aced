/*
 * Scheduler reminder that does no work when fired; it signals completion through the callback
 * straight away, whatever the context or event id.
 */
package com.quavevex.suite;

import android.content.Context;

import com.zenrivio.schedule.ScheduleCallback;
import com.zenrivio.schedule.ScheduleReminder;

/**
 *	Scheduler reminder
 */
public class RemoteConfigFetchReminder implements ScheduleReminder {
	@Override
	public void fire(Context context, int eventId, ScheduleCallback scheduleInfo) {
		scheduleInfo.onFinish();
	}
}
