/*
 * Handles a fired sync schedule by clearing the sync timer on the shared ReminderScheduler and
 * then arming the next sync alarm. The id and callback arguments and network_state are not read.
 */
package com.zenrivio.batteryadvisor.networkschedule;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.schedule.ScheduleCallback;
import com.zenrivio.schedule.ScheduleReminder;

public class SyncDataReminder implements ScheduleReminder {

	private static final long serialVersionUID = -911976748107266265L;
	private int network_state = 3;

	@Override
	public void fire(Context context, int id, ScheduleCallback info) {
		Logger.d("SyncDataRemminder", "----badebug----fire----");

        ReminderScheduler scheduler = ReminderScheduler.getInstance(context);
        scheduler.resetSyncTimer();
        scheduler.scheduleSyncAlarm();
	}


}
