/*
 * Schedules and cancels two unique periodic WorkManager jobs, one running IdleWorker and one
 * running TelemetrySenderWorker. Each job's period, network requirement and charging requirement
 * are read from SettingsStore at the moment it is scheduled. Scheduling again, for example after
 * those settings change, updates the existing request under the same unique name through the
 * UPDATE policy instead of adding a second copy. The cancel methods use the same unique names and
 * log and report any failure instead of throwing.
 */
package com.telteno.ufo;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.telteno.ufo.util.ExceptionReporter;
import com.telteno.ufo.util.Logger;
import com.telteno.ufo.scanner.workers.IdleWorker;
import com.telteno.ufo.scanner.workers.TelemetrySenderWorker;

import java.util.concurrent.TimeUnit;

public final class SyncScheduler {
    private WorkManager workManager;

    public SyncScheduler(final Context context) {
        try {
            // getInstance throws an IllegalStateException when WorkManager has not been
            // initialized; the fallback initializes it with a default Configuration and then
            // fetches it again.
            workManager = WorkManager.getInstance(context);
        } catch (IllegalStateException e) {
            WorkManager.initialize(context, new Configuration.Builder().build());

            //retry
            workManager = WorkManager.getInstance(context);
        }
    }

    public void scheduleIdleWorker() {
        // Gives a 1-hour period when ULSETT_a20 is true and 12 hours otherwise; this worker always
        // requires charging.
        final int hours = SettingsStore.getInstance().getBoolean("ULSETT_a20") ? 1 : 12;

        final Constraints.Builder constraintsBuilder = new Constraints.Builder().setRequiresCharging(true);

        // When ULSETT_a14 is true, any connection is enough; otherwise the job waits for an
        // unmetered network.
        constraintsBuilder.setRequiredNetworkType(SettingsStore.getInstance().getBoolean("ULSETT_a14") ? NetworkType.CONNECTED : NetworkType.UNMETERED);

        final PeriodicWorkRequest.Builder uploadWorkBuilder =
                new PeriodicWorkRequest.Builder(IdleWorker.class, hours, TimeUnit.HOURS)
                        .addTag("ULSDK_IDLE_WORKER")
                        .setConstraints(constraintsBuilder.build())
                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES);


        // The unique name must match the one cancelIdleWorker uses, or cancelling will not find
        // this work.
        workManager.enqueueUniquePeriodicWork("ULSDK_IDLE_WORKER", ExistingPeriodicWorkPolicy.UPDATE, uploadWorkBuilder.build());

    }

    public void cancelIdleWorker() {
        try {
            //Remove pending work request if any
            workManager.cancelUniqueWork("ULSDK_IDLE_WORKER");
        } catch (Exception e) {
            Logger.log("Ultralight", "Cancelling idle worker failed");
            ExceptionReporter.reportException(e);
        }
    }

    public void scheduleTelemetryWorker() {
        // Defaults to a 12-hour period that waits for charging; with ULSETT_a20 true it becomes 15
        // minutes, the shortest period WorkManager allows, with no charging requirement.
        int hours = 12;
        TimeUnit timeUnit = TimeUnit.HOURS;
        boolean requiresCharging = true;
        if(SettingsStore.getInstance().getBoolean("ULSETT_a20")) {
            hours = 15;
            timeUnit = TimeUnit.MINUTES;
            requiresCharging = false;
        }

        final Constraints.Builder constraintsBuilder = new Constraints.Builder();

        constraintsBuilder.setRequiredNetworkType(SettingsStore.getInstance().getBoolean("ULSETT_a14") ? NetworkType.CONNECTED : NetworkType.UNMETERED).setRequiresCharging(requiresCharging);
        final PeriodicWorkRequest.Builder uploadWorkBuilder =
                new PeriodicWorkRequest.Builder(TelemetrySenderWorker.class, hours, timeUnit)
                        .addTag("ULSDK_TELEMETRY_SENDER_WORKER")
                        .setConstraints(constraintsBuilder.build())
                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES);

        workManager.enqueueUniquePeriodicWork("ULSDK_TELEMETRY_SENDER_WORKER", ExistingPeriodicWorkPolicy.UPDATE, uploadWorkBuilder.build());
    }

    public void cancelTelemetryWorker() {
        try {
            // Uses the same unique name that scheduleTelemetryWorker enqueues under.
            workManager.cancelUniqueWork("ULSDK_TELEMETRY_SENDER_WORKER");
        } catch (Exception e) {
            Logger.log("Ultralight", "Cancelling telemetry worker failed");
            ExceptionReporter.reportException(e);
        }
    }
}
