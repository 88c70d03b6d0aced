package com.zenrivio.csp.internal.base.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zenrivio.csp.internal.base.logging.CloudLogger;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.scheduler.factory.CspSchedulerFactory;

import java.util.HashMap;

/**
 * Listens for the scheduler broadcast. On receiving it, the AlarmManager based
 * schedule is cancelled and the next task is scheduled again through the
 * scheduler obtained from CspSchedulerFactory.
 */
public class CspScheduledTaskManager extends BroadcastReceiver {

	private static final String TAG = CspScheduledTaskManager.class
			.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only the scheduler action is handled; other or missing actions are ignored.
		if (intent != null && intent.getAction() != null
				&& intent.getAction().compareTo("com.zenrivio.csp.intent.action.SCHEDULER") == 0) {
			Tracer.i(TAG, "execute next task if any");
			CloudLogger.getInstance(context).e(TAG, "Attempt was made to use AlarmManager on Android "
					+ Build.VERSION.SDK_INT + " . Trying to get a scheduler from cspSchedulerFactory and schedule again.");
			CspSchedulerFactory.cancelAlarmScheduler(context);
			// The next task is rescheduled with a delay of 10 after the alarm-based schedule is
			// cancelled.
			CspSchedulerFactory.getInstance(new HashMap<String, String>()).getScheduler().scheduleTask(context, 10L);
		}
	}
}
