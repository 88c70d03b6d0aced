/*
 * Scheduled job that runs the cloud report client after 20 minutes of uptime. It holds a
 * sustention lock of at most one minute, shorter than the lookup jobs.
 */
package com.zenrivio.batteryadvisor.clouddata;

import android.content.Context;
import android.os.SystemClock;

import com.zenrivio.schedule.ScheduleReminder;
import com.zenrivio.schedule.ScheduleCallback;
import com.zenrivio.sustention.SustentionLock;
import com.zenrivio.sustention.SustentionLocker;

final class ScheduleCloudReportReminder implements ScheduleReminder {

    private static final long serialVersionUID = -7602603473717960058L;

    @Override
    public void fire(final Context context, final int fireCount, final ScheduleCallback task) {
        long now = SystemClock.elapsedRealtime();
        // Wait until 20 minutes after boot
        if (now <= 20 * 60 * 1000L) {
            // A fire at exactly 20 minutes of uptime still counts as too early and is postponed.
            task.onPostpone(20 * 60 * 1000L);
            return;
        }

        // One minute in milliseconds, half of what the lookup jobs allow.
        final int MAX_DURATION = 1 * 60 * 1000;
        SustentionLock lock = new SustentionLocker(context).acquire(1,
                MAX_DURATION, ScheduleCloudReportReminder.class.getSimpleName());
        CloudDataManager.getInstance(context).getClient("ba.cloud.client.report")
                .execute(task, lock);
        task.onFinish();
    }

}
