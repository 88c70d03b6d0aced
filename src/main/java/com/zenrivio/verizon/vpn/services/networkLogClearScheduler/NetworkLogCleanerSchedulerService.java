/*
 * Job service that deletes network log entries older than 24 hours. onStartJob hands the work to a
 * new single-thread executor and returns at once. clearOldLogs computes the cutoff time and passes
 * it to NetworkLogDatabase.
 */
package com.zenrivio.verizon.vpn.services.networkLogClearScheduler;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import com.zenrivio.android.log.Logger;
import com.zenrivio.verizon.vpn.data.db.NetworkLogDatabase;
import com.zenrivio.verizon.vpn.utils.NetworkUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This class extends {@link JobService} and clears network logs older than one day.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class NetworkLogCleanerSchedulerService extends JobService {
    private static final String TAG = NetworkLogCleanerSchedulerService.class.getSimpleName();

    private void clearOldLogs() {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "Current time" + NetworkUtils.formatTime(System.currentTimeMillis(), "hh:mm aa"));
        }
        // Cutoff is now minus 86,400,000 ms. For example, at 1,000,000,000 ms the cutoff is
        // 913,600,000 ms. 24*60*60 is computed as an int and then widened by 1000L.
        long milliSec = (System.currentTimeMillis()) - (24 * 60 * 60 * 1000L);
        NetworkLogDatabase.getInstance(this).deleteLogsBefore(milliSec);
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "Network Log Cleaner Scheduler Service: "
                    + " " + NetworkUtils.formatTime(milliSec, "hh:mm aa"));
        }
    }

    @Override
    public boolean onStartJob(final JobParameters job) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                long milliSec = System.currentTimeMillis();
                if (Logger.isLoggable(TAG, 3)) {
                    Logger.debug(TAG, "NetworkLog Cleaner Scheduler Service scheduling milliSec: "
                            + " " + NetworkUtils.formatTime(milliSec, "hh:mm aa"));
                }
                clearOldLogs();
                return null;
            }
        });
        // shutdown lets the submitted task finish and then ends the thread, so each run creates
        // and releases its own executor.
        executor.shutdown();
        // False tells JobScheduler the job is already finished, even though the delete may still
        // be running on the executor thread.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        // False means no reschedule if the system stops the job.
        return false;
    }

}
