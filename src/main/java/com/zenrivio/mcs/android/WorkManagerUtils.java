/*
 * Schedules a one-time background job through WorkManager. ReqOneTimeWork maps the caller's
 * integer codes for network type and backoff policy onto WorkManager enums, checks the backoff
 * delay range, builds constraints, copies a property set into the worker's input Data and only
 * then enqueues. Any invalid code or delay throws McsException before anything is enqueued.
 * CheckWorkManagerIntegrated reports whether a WorkManager instance can be obtained for the
 * context.
 */
package com.zenrivio.mcs.android;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;

import com.zenrivio.mcs.McsException;
import com.zenrivio.mcs.McsParameter;
import com.zenrivio.mcs.McsProperty;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

class WorkManagerUtils {

    /**
     * 10 seconds, equal to the smallest delay ReqOneTimeWork accepts.
     */
    static final int RETRY_BACKOFF_TIME_IN_MILLISECOND_DEFAULT = 10000;

    public static boolean CheckWorkManagerIntegrated(Context context) {
        try {
            // Only obtaining the instance is tested; catching Throwable means errors as well as
            // exceptions report false.
            WorkManager wManager = WorkManager.getInstance(context);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static void ReqOneTimeWork(
            Context context,
            Class<? extends Worker> workerClass,
            int requiredNetworkTypeVal,
            boolean requiresBatteryNotLow,
            boolean requiresCharging,
            int backoffPolicyVal,
            int backoffDelayInMilliSeconds,
            McsProperty.Set inputDataProperties) throws McsException {

        // Every matching branch overwrites this value and any unmatched code throws, so METERED is
        // never used as a silent fallback.
        NetworkType networkType = NetworkType.METERED;
        if (requiredNetworkTypeVal == McsParameter.REQUIRED_NETWORK_TYPE.NOT_REQUIRED.getValue()) {
            networkType = NetworkType.NOT_REQUIRED;
        } else if (requiredNetworkTypeVal == McsParameter.REQUIRED_NETWORK_TYPE.CONNECTED.getValue()) {
            networkType = NetworkType.CONNECTED;
        } else if (requiredNetworkTypeVal == McsParameter.REQUIRED_NETWORK_TYPE.UNMETERED.getValue()) {
            networkType = NetworkType.UNMETERED;
        } else if (requiredNetworkTypeVal == McsParameter.REQUIRED_NETWORK_TYPE.NOT_ROAMING.getValue()) {
            networkType = NetworkType.NOT_ROAMING;
        } else if (requiredNetworkTypeVal == McsParameter.REQUIRED_NETWORK_TYPE.METERED.getValue()) {
            networkType = NetworkType.METERED;
        } else {
            throw new McsException(0, 6, "Invalid network types");
        }

        // As with the network type, an unknown policy code throws instead of keeping EXPONENTIAL.
        BackoffPolicy backoffPolicy = BackoffPolicy.EXPONENTIAL;
        if (backoffPolicyVal == McsParameter.RETRY_BACKOFF_POLICY.EXPONENTIAL.getValue()) {
            backoffPolicy = BackoffPolicy.EXPONENTIAL;
        } else if (backoffPolicyVal == McsParameter.RETRY_BACKOFF_POLICY.LINEAR.getValue()) {
            backoffPolicy = BackoffPolicy.LINEAR;
        } else {
            throw new McsException(0, 6, "Invalid backoff policy");
        }

        long backoffDelayConverted = (long) backoffDelayInMilliSeconds;
        // The accepted range is 10,000 to 18,000,000 ms; for example 9,999 throws while 10,000 and
        // 18,000,000 pass.
        if (backoffDelayConverted < 10000 || backoffDelayConverted > 5*60*60*1000) {
            // Should lie between 10 seconds and 5hours
            throw new McsException(0, 6, "Invalid backoff time");
        }

        Constraints constraints =
                new Constraints.Builder()
                        .setRequiredNetworkType(networkType)
                        .setRequiresBatteryNotLow(requiresBatteryNotLow)
                        .setRequiresCharging(requiresCharging)
                        .build();
        // Enqueueing happens only after all three validations above have passed.
        OneTimeWorkRequest request =
                new OneTimeWorkRequest.Builder(workerClass)
                        .setConstraints(constraints)
                        .setBackoffCriteria(backoffPolicy, backoffDelayConverted, TimeUnit.MILLISECONDS)
                        .setInputData(createInputData(inputDataProperties))
                        .build();

        WorkManager wManager = WorkManager.getInstance(context);
        wManager.enqueue(request);
    }

    private static Data createInputData(McsProperty.Set inputDataProperties) {
        Data.Builder dataBuilder = new Data.Builder();
        // A null or empty set yields an empty Data object rather than null.
        if (inputDataProperties == null || inputDataProperties.getSize() == 0) return dataBuilder.build();
        Iterator it = inputDataProperties.getIterator();
        while(it.hasNext()) {
            String key = (String)it.next();
            McsProperty prop = inputDataProperties.get(key);
            // type 1 holds a string, type 0 an integer
            if (prop != null && prop.getType() == 1) {
                dataBuilder.putString(key, prop.getString());
            } else if (prop != null && prop.getType() == 0) {
                // Integer properties are stored as long values, so the worker must read them with
                // a long getter.
                dataBuilder.putLong(key, prop.getInt());
            }
        }

        return dataBuilder.build();
    }
}
