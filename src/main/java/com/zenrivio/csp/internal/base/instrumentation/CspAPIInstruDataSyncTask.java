/*
 * Supplies the scheduler with a repeat interval for the telemetry sync task, and when run asks the
 * shared telemetry client to sync its in-memory items. The interval comes from an override on the
 * base task when that override is zero or more. Otherwise it comes from the telemetry sync
 * interval in the cached or default policy, and failing that from a fixed fallback. Each run sets
 * the override to -1, which fails the override's >= 0 test.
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
import com.zenrivio.csp.internal.constants.PolicyLookup;

public class CspAPIInstruDataSyncTask extends CspScheduledTask {

    public CspAPIInstruDataSyncTask(Context mContext) {
        this.mContext = mContext;
    }

    private static final String TAG = CspAPIInstruDataSyncTask.class.getSimpleName();

    /**
     * Used only to build the policy client, and passed to the CspPolicyClientV2 constructor as it
     * is.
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
        // Every link of the chain is null-checked and the interval must be positive; for example,
        // an interval of 0 falls through to 30*60 = 1800.
        if(policyInfo!=null && policyInfo.getPolicy()!=null && policyInfo.getPolicy().getGeneralSettings()!=null &&
                policyInfo.getPolicy().getGeneralSettings().getTelemetrySyncInterval()>0){
            return policyInfo.getPolicy().getGeneralSettings().getTelemetrySyncInterval();
        }

        //Returning default frequency of 30 mins
        return 30*60;
    }

    @Override
    public ETaskType getTaskType() {
        return ETaskType.INSTRUMENTATION_SYNC_TASK;
    }

    @Override
    public String getName() {
        return "InstrumentationDataSyncTask";
    }

    @Override
    public ETaskStatus execute() {
        Tracer.i(TAG, "Executing CspAPIInstruDataSyncTask Task");

        //disable this task by default
        setTaskFrequency(-1);

        // When the client is null the sync is skipped, yet TaskSucceeded is still returned.
        ITelemetry client = getTelemetryClient();
        if (client != null) {
            //trigger store api instrumentation data to memory
            client.syncMemoryItems();
        }

        return ETaskStatus.TaskSucceeded;
    }


    public ITelemetry getTelemetryClient() {
        return McCSPClientImpl.getCspTelemetryClient();
    }

    /**
     * A new client is built on each call, so every getFrequency that reaches the policy lookup
     * creates one.
     */
    public CspPolicyClientV2 getPolicyClientObject() {
        return new CspPolicyClientV2(mContext, false, true);
    }
}
