/*
 * Runs as a WorkManager job that reads an enabled flag and a JSON license from its input data and
 * decodes the license only for logging. Its result starts as failure, so each run asks WorkManager
 * to retry while the attempt count is below 2 and fails after that.
 */
package com.zenrivio.vpn_sdk.adtrackerblokersdk.impl;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.zenrivio.android.debug.Tracer;

import dorbedex.sdk.VpnSdkBase;

public class FilterPodPostWorker extends Worker {

    public static final String TAG = "FilterPodPostWorker";
    /**
     * Copied from WorkerParameters; it is 0 on the first run and rises by one each time
     * WorkManager reruns the work.
     */
    public int attemptCount = -1;

    public FilterPodPostWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        attemptCount = workerParams.getRunAttemptCount();
    }


    public final boolean shouldRetry() {
        if (Tracer.isLoggable(TAG, 3))
            Tracer.d(TAG, "existing count " + attemptCount);
        boolean retry = false;
        // Attempts 0 and 1 return true and attempt 2 returns false, so the work runs at most three
        // times.
        if (attemptCount < 2) {
            retry = true;
        }
        if (Tracer.isLoggable(TAG, 3))
            Tracer.d(TAG, "retry required " + retry);
        return retry;
    }

    @Override
    public Result doWork() {
        boolean isEnabled = getInputData().getBoolean("isATBEnabled", false);
        String jsonLicenseData = getInputData().getString("ATBLicense");
        Gson gson = new Gson();
        // Gson returns null for a missing license string, which the log line below handles.
        VpnSdkBase mLicense = gson.fromJson(jsonLicenseData, VpnSdkBase.class);
        if (Tracer.isLoggable(TAG, 3))
            Tracer.d(TAG, "Do Work isEnabled = " + isEnabled + "licencse json " + jsonLicenseData + " ATBLIcsence " + ((mLicense == null) ? "null" : mLicense.toString()));
        Result result = Result.failure();
        if (Tracer.isLoggable(TAG, 3))
            Tracer.d(TAG, "Result = " + result.equals(Result.success()));
        if (result.equals(Result.success())) {
            return Result.success();
        } else {
            if (shouldRetry()) {
                if (Tracer.isLoggable(TAG, 3))
                    Tracer.d(TAG, "Retrying ");
                result = Result.retry();
            } else {
                result = Result.failure();
            }
        }
        return result;
    }
}
