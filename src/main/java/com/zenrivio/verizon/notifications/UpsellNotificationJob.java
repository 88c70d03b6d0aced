/*
 * On API 26 and later, runs when an upsell job fires: it reads the notification_id extra,
 * defaulting to -1, and passes it to a new component built on the application context.
 */
package com.zenrivio.verizon.notifications;

import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

import com.zenrivio.android.logging.Tracer;

@SuppressLint("NewApi")
public class UpsellNotificationJob extends JobService {
    private static final String TAG = UpsellNotificationJob.class.getSimpleName();

    @Override
    public boolean onStartJob(JobParameters params) {
        final int notificationId = params.getExtras()
                .getInt("notification_id", -1);
        if (Tracer.isLoggable(TAG, Log.DEBUG)) {
            Tracer.d(TAG, "Showing notification for Job Id " + notificationId);
        }

        UpsellNotificationComponent component = new UpsellNotificationComponent(
                getApplicationContext(), null);
        component.showUpsellNotification(notificationId);
        // false because the notification is posted synchronously, so the job is finished once this
        // returns.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
