/*
 * Gives the scheduler the repeat interval for the telemetry upload task, and when run has the
 * shared telemetry client upload its data. getFrequency first uses a non-negative override from
 * the base task. Failing that, it uses a positive telemetry upload interval from the cached or
 * default policy, and then BuildConfig.INSTRU_FREQUENCY. execute sets the override to -1 before
 * uploading, and -1 falls below the override's >= 0 test.
 */
package com.zenrivio.csp.internal.base.instrumentation;

import android.content.Context;

import com.zenrivio.csp.internal.base.McCSPClientImpl;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.policy.CspPolicyClientV2;
import com.zenrivio.csp.internal.base.policy.CspPolicyInfo;
import com.zenrivio.csp.internal.base.scheduler.CspScheduledTask;
import com.zenrivio.csp.common.scheduler.ETaskStatus;
import com.zenrivio.csp.common.scheduler.ETaskType;
import com.zenrivio.csp.internal.base.telemetry.ITelemetry;
import com.zenrivio.csp.internal.constants.BuildConfig;
import com.zenrivio.csp.internal.constants.PolicyLookup;

public class CspAPIInstruDataUploadTask extends CspScheduledTask {

    public CspAPIInstruDataUploadTask(Context mContext) {
        this.mContext = mContext;
    }

    private static final String TAG = CspAPIInstruDataUploadTask.class.getSimpleName();

    /**
     * Read only by getPolicyClientObject.
     */
    private Context mContext;

    @Override
    public long getFrequency() {
        long frequency = getTaskFrequency();
        if (frequency >= 0) {
            Tracer.i(TAG, "Returning frequency as :" + frequency);
            return frequency;
        }

        CspPolicyClientV2 policyClient = getPolicyClientObject();
        //Read the policy from cache.
        CspPolicyInfo policyInfo=policyClient.getSerializedPolicy("e4924ad0-c513-11e3-be43-ef8523d0c858", PolicyLookup.cacheThenDefault);
        // Read before the policy check but returned only when the policy gives no positive upload
        // interval, for example when the general settings are missing or the interval is -5.
        int defaultInstruTaskFrequency = BuildConfig.INSTRU_FREQUENCY;
        if(policyInfo!=null && policyInfo.getPolicy()!=null && policyInfo.getPolicy().getGeneralSettings()!=null &&
                policyInfo.getPolicy().getGeneralSettings().getTelemetryUploadInterval()>0){
            return policyInfo.getPolicy().getGeneralSettings().getTelemetryUploadInterval();
        }
        return defaultInstruTaskFrequency;
    }

    @Override
    public ETaskType getTaskType() {
        return ETaskType.INSTRUMENTATION_TASK;
    }

    @Override
    public String getName() {
        return "InstrumentationDataUploadTask";
    }

    @Override
    public ETaskStatus execute() {
        Tracer.i(TAG, "Executing CMcInstrumentationDataUploadTask Task");

        //disable this task by default
        setTaskFrequency(-1);

        ITelemetry client = getTelemetryClient();
        // A null client skips the upload, yet TaskSucceeded is still returned, so the result does
        // not show whether anything was uploaded.
        if (client != null) {
            //Upload the telemetry data
            client.upload();
        }

        return ETaskStatus.TaskSucceeded;
    }

    public ITelemetry getTelemetryClient() {
        return McCSPClientImpl.getCspTelemetryClient();
    }

    /**
     * Differs from the sync task's client only in the first constructor flag; a new instance is
     * made on each call.
     */
    public CspPolicyClientV2 getPolicyClientObject() {
        return new CspPolicyClientV2(mContext, true, true);
    }
}
