/*
 * Scheduled job that runs the battery-drain cloud client once the device has been up for more than
 * 20 minutes. It holds a sustention lock of up to two minutes while the client executes.
 */
package com.zenrivio.batteryadvisor.clouddata;

import android.content.Context;
import android.os.SystemClock;

import com.zenrivio.schedule.ScheduleReminder;
import com.zenrivio.schedule.ScheduleCallback;
import com.zenrivio.sustention.SustentionLock;
import com.zenrivio.sustention.SustentionLocker;

final class ScheduleCloudLookupBatteryDrainReminder implements ScheduleReminder {
    private static final long serialVersionUID = -7831842924600316639L;

    @Override
    public void fire(final Context context, final int fireCount, final ScheduleCallback task) {
        long now = SystemClock.elapsedRealtime();
        // Wait until 20 minutes after boot
        if (now <= 20 * 60 * 1000L) {
            // For example, a fire at 5 minutes of uptime is postponed by 20 minutes and runs again
            // at about 25 minutes.
            task.onPostpone(20 * 60 * 1000L);
            return;
        }

        // The lock lasts at most two minutes, given in milliseconds.
        final int MAX_DURATION = 2 * 60 * 1000;
        SustentionLock lock = new SustentionLocker(context)
                .acquire(1, MAX_DURATION,
                        ScheduleCloudLookupBatteryDrainReminder.class.getSimpleName());
        CloudDataManager.getInstance(context).getClient("ba.cloud.client.batterydrain").execute(task,
                lock);
        task.onFinish();
    }

}
