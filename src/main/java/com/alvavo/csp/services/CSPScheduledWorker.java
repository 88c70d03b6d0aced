/*
 * Runs as a background worker that reads an integer "JOB_ID" from its input data and, when it
 * equals the CSP_GETAPPINFO job id, starts the app-info request through CSPUtility with the
 * application context. An exception from that path gives a failure result, and every other
 * outcome, including an unknown or missing id, reports success.
 */
package com.alvavo.csp.services;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.alvavo.csp.CSPUtility;
import com.zenrivio.android.debug.Logger;
import com.zenrivio.commandService.BaseWSWorker;
import com.ixsarix.utils.QuaveVexJob;

public class CSPScheduledWorker extends BaseWSWorker {

    private static final String TAG = CSPScheduledWorker.class.getSimpleName();

    public CSPScheduledWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Logger.debug(TAG,"MMSCOMMAND "+QuaveVexJob.CSP_GETAPPINFO.name()+QuaveVexJob.CSP_GETAPPINFO.getId());
        // A missing JOB_ID reads as -1, which does nothing and ends in success unless it equals
        // the CSP_GETAPPINFO id.
        int jobId = getInputData().getInt("JOB_ID",-1);
        if(Logger.isLoggable(TAG, 3))
            Logger.debug(TAG,"WorkID = "+jobId);
        try {
            if (jobId == QuaveVexJob.CSP_GETAPPINFO.getId()) {
                initiateGetAppInfoTask(getApplicationContext());
            }
        }catch(Exception e){
            e.printStackTrace();
            return Result.failure();
        }

        return Result.success();
    }

    private static void initiateGetAppInfoTask(Context context){
        Logger.info(TAG, "Starting getAppInfo");
        CSPUtility.invokeGetAppInfo(context);
    }
}
