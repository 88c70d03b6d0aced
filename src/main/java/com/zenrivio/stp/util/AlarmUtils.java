/*
 * Wraps four AlarmManager scheduling calls. Each public method checks that the untyped argument
 * really is an AlarmManager, logs when the alarm will fire in wall-clock time, and then forwards
 * the same arguments. If the check fails, including on null, it logs a warning and schedules
 * nothing.
 */
package com.zenrivio.stp.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.SystemClock;

import com.zenrivio.android.debug.McLog;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class AlarmUtils {
	private static final String TAG = "AlarmUtils";

	private AlarmUtils() {
	}

	/**
	 * instanceof is false for null, so a null manager also takes the warning path.
	 */
	private static boolean checkAlarmManager(Object o) {
		if (!(o instanceof android.app.AlarmManager)) {
			McLog.INSTANCE.w(TAG, "Please use AlarmManager, only support AlarmManager");
			return false;
		}
		return true;
	}

	/**
	 * Elapsed-realtime triggers count from boot, so they are moved to wall-clock time before
	 * logging. For example, if elapsedRealtime is 10,000 and the trigger is 70,000, the logged
	 * date is currentTimeMillis plus 60,000. RTC types are logged unchanged.
	 */
	private static void logTriggerTime(int rtcWakeUp, long triggerTime, long interval) {
		long realTimeTriggerTime = triggerTime;
		if (rtcWakeUp == AlarmManager.ELAPSED_REALTIME || rtcWakeUp == AlarmManager.ELAPSED_REALTIME_WAKEUP) {
			realTimeTriggerTime = triggerTime - SystemClock.elapsedRealtime() + System.currentTimeMillis();
		}
		Date date = new Date(realTimeTriggerTime);
		McLog.INSTANCE.d(TAG, "Schedule trigger time is" + date + ", interval is "
					+ TimeUnit.MILLISECONDS.toSeconds(interval) + " seconds");
	}

	/**
	 * Passes interval 0 to the log because this is a one-shot alarm; setAndAllowWhileIdle lets it
	 * fire during Doze.
	 */
	public static void set(Object o, int rtcWakeUp, long triggerTime, PendingIntent pendingIntent) {
		if (!checkAlarmManager(o)) {
			return;
		}
		logTriggerTime(rtcWakeUp, triggerTime, 0);
		((AlarmManager) o).setAndAllowWhileIdle(rtcWakeUp, triggerTime, pendingIntent);
	}

	/**
	 * Same as set, but uses setExactAndAllowWhileIdle so the alarm is not batched or deferred.
	 */
	public static void setExact(Object o, int rtcWakeUp, long triggerTime, PendingIntent pendingIntent) {
		if (!checkAlarmManager(o)) {
			return;
		}
		logTriggerTime(rtcWakeUp, triggerTime, 0);
		((AlarmManager) o).setExactAndAllowWhileIdle(rtcWakeUp, triggerTime, pendingIntent);
	}

	public static void setInexactRepeating(Object o, int rtcWakeUp, long triggerTime, long interval,
			PendingIntent pendingIntent) {
		if (!checkAlarmManager(o)) {
			return;
		}
		logTriggerTime(rtcWakeUp, triggerTime, interval);
		((AlarmManager) o).setInexactRepeating(rtcWakeUp, triggerTime, interval, pendingIntent);
	}

	public static void setRepeating(Object o, int rtcWakeUp, long triggerTime, long interval, PendingIntent pendingIntent) {
		if (!checkAlarmManager(o)) {
			return;
		}
		logTriggerTime(rtcWakeUp, triggerTime, interval);
		((AlarmManager) o).setRepeating(rtcWakeUp, triggerTime, interval, pendingIntent);
	}
}
