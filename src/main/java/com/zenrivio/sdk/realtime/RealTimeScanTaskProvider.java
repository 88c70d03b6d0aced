/*
 * Supplies the SDK's real-time scan tasks: one app policy and one file policy, both configured
 * from an optional RealTimeScanStrategy. When a strategy is set, its VSM strategy and VSM policy
 * list are fetched once per getScanPolicies call and shared by both tasks. Each task receives the
 * list entry that matches its content type.
 */
package com.zenrivio.sdk.realtime;

import android.content.Context;

import com.zenrivio.sdk.oas.BaseOasScanStrategy;
import com.zenrivio.sdk.policy.AppScanPolicy;
import com.zenrivio.sdk.policy.FileScanPolicy;
import com.zenrivio.sdk.vsm.manager.VSMRealTimeScanManager.RealTimeScanStrategy;
import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.sdk.vsm.scan.VSMScanPolicy;
import com.zenrivio.sdk.vsm.scan.VSMScanStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * The class is to extend BaseOasScanStrategy and provide scan policy.
 */
public final class RealTimeScanTaskProvider extends BaseOasScanStrategy {
    /**
     * Optional; while it is unset, both tasks are built with a null strategy and a null policy.
     */
    private RealTimeScanStrategy realTimeStrategy;

    public RealTimeScanTaskProvider(final Context context) {
        super(context);
    }

    public void setRealTimeStrategy(final RealTimeScanStrategy realTimeStrategy) {
        this.realTimeStrategy = realTimeStrategy;
    }

    @Override
    public List getScanPolicies() {
        List<VSMScanPolicy> vsmPolicyList = null;
        VSMScanStrategy vsmStrategy = null;
        if (realTimeStrategy != null) {
            vsmStrategy = realTimeStrategy.getStrategy();
            vsmPolicyList = realTimeStrategy.getPolicies();
        }

        // The list contains SDK real time scan tasks
        ArrayList policyList = new ArrayList<>(1);
        // App real time scan task
        AppScanPolicy policy = new AppScanPolicy(context, vsmStrategy, findPolicy(vsmPolicyList, VSMContentType.APP));
        policyList.add(policy);
        // File real time scan task
        FileScanPolicy filePolicy = new FileScanPolicy(context, vsmStrategy, findPolicy(vsmPolicyList, VSMContentType.FILE));
        policyList.add(filePolicy);

        return policyList;
    }

    /**
     * Returns the first policy whose supported content type equals the requested one, or null when
     * the list is null or has no match; later entries of the same type are ignored.
     */
    private static VSMScanPolicy findPolicy(List<VSMScanPolicy> policies, VSMContentType contentType) {
        if (policies == null) {
            return null;
        }
        VSMScanPolicy policyResult = null;
        for (VSMScanPolicy policy : policies) {
            if (policy.getSupportedContentType() == contentType) {
                policyResult = policy;
                break;
            }
        }
        return policyResult;
    }
}
