/*
 * Schedules and runs a background refresh of an app index, throttled by a stored timestamp.
 * enqueueIndexUpdate checks an enable flag and the time since "lastIndexDate", then enqueues job
 * 1004 with action "update"; onHandleWork later reads that action and hands it to AppIndexUpdater.
 */
package com.cybemex.engage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AppIndexJobIntentService extends JobIntentService {
    static void enqueueIndexUpdate(final Context context) {
        if (!SdkPreferences.getInstance(context).getBoolean("appIndexEnabled", false)) {
            return;
        }

        final SharedPreferences preferences = SdkPreferences.getInstance(context.getApplicationContext()).preferences;
        final long lastIndexDateMs = preferences.getLong("lastIndexDate", 0L);
        final Date lastIndexDate = lastIndexDateMs == 0 ? null : new Date(lastIndexDateMs);
        final long maxMs = TimeUnit.MINUTES.toMillis(BuildConfig.appIndexUpdateMinutes);
        final long elapsedMs = new Date().getTime() - (lastIndexDate != null ? lastIndexDate.getTime() : 0L);

        // A stored 0 means no prior index, so the job runs; with appIndexUpdateMinutes of 60 it
        // otherwise runs only after more than 3,600,000 ms.
        if (lastIndexDate == null || elapsedMs > maxMs) {
            final String action = "update";
            final Intent intent = new Intent();
            intent.putExtra("action", action);
            // JobIntentService needs the same job id on every enqueue for this class.
            JobIntentService.enqueueWork(context, AppIndexJobIntentService.class, 1004, intent);
            final String logMessage = String.format(Locale.US, "Enqueuing App Index Job: Id=%d, Action=%s", 1004, action);
        }
    }

    @Override
    protected void onHandleWork(@NonNull final Intent intent) {
        try {
            final String action = intent.getStringExtra("action");
            final String logMessage = String.format(Locale.US, "Starting App Index Job: Id=%d, Action=%s", 1004, action);

            // A missing or unknown action does nothing; calling equals on the literal avoids a
            // null check.
            if ("update".equals(action)) {
                final AppIndexUpdater appIndexUpdater = new AppIndexUpdater(this);
                appIndexUpdater.updateIndex();
            }
        } catch (Exception e) {
            final String logMessage = String.format(Locale.US, "Error processing App Index Job: Id=%s", 1004);
            Log.e("ENGAGE-AppIndexJobSvc", logMessage, e);
        }
    }
}
