/*
 * Runs the CSPUtility get-app-info routine when the scheduler delivers the job whose id matches
 * QuaveVexJob.CSP_GETAPPINFO, and ignores any other job id.
 */
package com.alvavo.csp.services;

import android.app.job.JobParameters;
import android.content.Context;

import com.alvavo.csp.CSPUtility;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.commandService.CommandJobServiceBase;
import com.ixsarix.utils.QuaveVexJob;

public class CSPScheduledJobService extends CommandJobServiceBase {
    private final static String TAG = CSPScheduledJobService.class.getSimpleName();

    private static void initiateGetAppInfoTask(final Context appContext) {
        Logger.info(TAG, "Starting getAppInfo");
        CSPUtility.invokeGetAppInfo(appContext);
    }

    @Override
    protected boolean handleRequest(JobParameters params) {
        // The check skips building the message when this log level is off. The message always
        // names CSP_GETAPPINFO, whatever job id actually arrived.
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "MMSCOMMAND " +
                    QuaveVexJob.CSP_GETAPPINFO.name() + QuaveVexJob.CSP_GETAPPINFO.getId());
        }
        if (params.getJobId() == QuaveVexJob.CSP_GETAPPINFO.getId()) {
            initiateGetAppInfoTask(getApplicationContext());
        }
        // Returned for every job id, and only after any app-info call has been made.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;   //false: the stopped job is not rescheduled.
    }
}
