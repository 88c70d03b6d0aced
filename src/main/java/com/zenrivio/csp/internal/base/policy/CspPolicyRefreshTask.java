/*
 * Scheduled task that re-fetches the policy of every app listed in the stored policy table, using
 * a cache-then-server lookup for each app. The scheduler reads its period from getFrequency, which
 * takes the refresh interval from one fixed app's cached or default policy and falls back to 30
 * minutes.
 */
package com.zenrivio.csp.internal.base.policy;

import android.content.Context;

import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.scheduler.CspScheduledTask;
import com.zenrivio.csp.common.scheduler.ETaskStatus;
import com.zenrivio.csp.common.scheduler.ETaskType;
import com.zenrivio.csp.internal.constants.PolicyLookup;

import java.util.ArrayList;

public class CspPolicyRefreshTask extends CspScheduledTask {
    private static final String TAG = CspPolicyRefreshTask.class.getSimpleName();
    /**
     * Double-checked lazy singleton. Volatile makes a fully built instance visible across threads,
     * and only the context from the first getInstance call is kept.
     */
    private static volatile CspPolicyRefreshTask instance = null;
    private Context mContext;

    public CspPolicyRefreshTask(Context context) {
        this.mContext = context;
    }

    public static CspPolicyRefreshTask getInstance(Context context) {
        if (instance == null) {
            synchronized (CspPolicyRefreshTask.class) {
                if (instance == null) instance = new CspPolicyRefreshTask(context);
            }
        }
        return instance;
    }

    @Override
    public ETaskStatus execute() {

        Tracer.i(TAG, "Executing policy refresh task");
        // The run always reports success: a missing app list or a failed fetch for an app is only
        // logged.
        ETaskStatus status = ETaskStatus.TaskSucceeded;
        setTaskFrequency(-1L);

        // This client, with the task set as its parent, is used only to list the apps. Each app is
        // then fetched through its own new client, which gets no parent.
        CspPolicyClientV2 client = new CspPolicyClientV2(mContext, true, false);
        client.setParent(this);
        ArrayList<String> apps = client.getPolicyApps();

        if (apps != null && apps.size() != 0) {
            for (String appId : apps) {
                CspPolicyClientV2 appPolicyClient = new CspPolicyClientV2(mContext, true, false);
                Tracer.i(TAG, "refresh policy for " + appId);
                // A result with a null raw policy counts as a failure in the same way as a null
                // result.
                CspPolicyInfo policyInfo = appPolicyClient.getRawPolicy(appId, PolicyLookup.cacheThenServer);
                if (policyInfo != null && policyInfo.getRawPolicy() != null) {
                    Tracer.i(TAG, "Successfully refreshed policy from backend for appid:" + appId);
                } else {
                    Tracer.i(TAG, "failed to get policy for appid" + appId);
                }
            }
        } else {
            Tracer.i(TAG, "No apps found in stored policy table");
        }
        return status;
    }

    @Override
    public long getFrequency() {
        Tracer.i(TAG, "CspPolicyRefreshTask::GetFrequency()");
        CspPolicyClientV2 policyClient = new CspPolicyClientV2(mContext, true);
        CspPolicyInfo policyInfo = policyClient.getSerializedPolicy("e4924ad0-c513-11e3-be43-ef8523d0c858", PolicyLookup.cacheThenDefault);
        CspPolicySerializer policy = policyInfo != null ? policyInfo.getPolicy() : null;
        // A missing policy or a non-positive interval falls back to 30 * 60 = 1800 seconds, which
        // is the same value getProductionPolicy sets as its refresh interval.
        if (policy != null && policy.getGeneralSettings().getPolicyRefershInterval() > 0) {
            return policy.getGeneralSettings().getPolicyRefershInterval();
        }
        return (30 * 60); // Default 30 min
    }

    @Override
    public String getName() {
        return "PolicyRefreshTask";
    }

    @Override
    public ETaskType getTaskType() {
        return ETaskType.POLICY_REFERSH_TASK;
    }

}
