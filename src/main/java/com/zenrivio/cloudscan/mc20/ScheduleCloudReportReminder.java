/*
 * Defers a cloud report until the device has been up for more than twenty minutes since boot, then
 * sends the report and finishes the schedule.
 */
package com.zenrivio.cloudscan.mc20;

import android.content.Context;
import android.os.SystemClock;

import com.zenrivio.schedule.ScheduleCallback;
import com.zenrivio.schedule.ScheduleReminder;

final class ScheduleCloudReportReminder implements ScheduleReminder {
	
	private static final long serialVersionUID = -3990747934865783985L;

	@Override
	public void fire(Context context, int count, ScheduleCallback sinfo) {
		final long DELAY = 20 * 60 * 1000; // 20 min
		// elapsedRealtime counts milliseconds since boot, so for the first 1,200,000 ms the
		// reminder asks to be postponed by that same delay instead of reporting.
		if (SystemClock.elapsedRealtime() <= DELAY) { 
			sinfo.onPostpone(DELAY);
		} else {
			CloudReportHelper.report(context);
			sinfo.onFinish();
		}
	}	
}
