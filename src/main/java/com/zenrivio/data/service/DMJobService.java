/*
 * Receives scheduled jobs through handleRequest, maps the job id to a QuaveVexJob value and, for
 * the data-limit notification job, has a DataManager built with this service and the job
 * parameters schedule the notification; other job ids do nothing.
 */
package com.zenrivio.data.service;

import android.app.job.JobParameters;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.commandService.CommandJobServiceBase;
import com.zenrivio.data.manager.DataManager;
import com.ixsarix.utils.QuaveVexJob;

public class DMJobService extends CommandJobServiceBase {
    private static final String LOG_TAG = DMJobService.class.getSimpleName();

    @Override
    protected boolean handleRequest(final JobParameters jobParameters) {
        if (Logger.isLoggable(LOG_TAG, 3))
            Logger.d(LOG_TAG, "dm service get called");

        switch (QuaveVexJob.fromId(jobParameters.getJobId())) {
            case DATA_LIMIT_NOTIFICATION_SCHEDULER:
                if (Logger.isLoggable(LOG_TAG, 3)) {
                    Logger.d(LOG_TAG, "service get called");
                }
                new DataManager(this, jobParameters).scheduleDataLimitNotification(getApplicationContext());
                break;
            default:
        }
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false tells the job scheduler not to reschedule the job when it is stopped
        // early.
        return false;
    }
}
