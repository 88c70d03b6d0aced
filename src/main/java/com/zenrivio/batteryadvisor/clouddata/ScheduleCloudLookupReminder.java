/*
 * Scheduled job that runs the cloud lookup client once uptime passes 20 minutes. It hands the
 * client a sustention lock that lasts at most two minutes.
 */
package com.zenrivio.batteryadvisor.clouddata;

import android.content.Context;
import android.os.SystemClock;

import com.zenrivio.schedule.ScheduleReminder;
import com.zenrivio.schedule.ScheduleCallback;
import com.zenrivio.sustention.SustentionLock;
import com.zenrivio.sustention.SustentionLocker;

final class ScheduleCloudLookupReminder implements ScheduleReminder {

    private static final long serialVersionUID = 143920165469306678L;

    @Override
    public void fire(final Context context, final int fireCount, final ScheduleCallback task) {
        long now = SystemClock.elapsedRealtime();
        // Wait until 20 minutes after boot
        if (now <= 20 * 60 * 1000L) {
            // For example, a fire at 10 minutes of uptime is put off by 20 minutes, to about 30.
            task.onPostpone(20 * 60 * 1000L);
            return;
        }

        final int MAX_DURATION = 2 * 60 * 1000;
        SustentionLock lock = new SustentionLocker(context).acquire(1,
                MAX_DURATION, ScheduleCloudLookupReminder.class.getSimpleName());
        CloudDataManager.getInstance(context).getClient("ba.cloud.client.lookup").execute(task,
                lock);
        // The task is finished right after execute returns.
        task.onFinish();
    }

}
