/*
 * Supplies the real-time scan manager with a strategy made only of policies: each getPolicies call
 * builds a list holding a trusted-app policy and then a trusted-file policy, both bound to the
 * same VSMManager, and getStrategy contributes no scan strategy.
 */
package com.zenrivio.vsm.fw.scan.strategies

import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.sdk.vsm.manager.VSMRealTimeScanManager
import com.zenrivio.sdk.vsm.scan.VSMScanPolicy
import com.zenrivio.sdk.vsm.scan.VSMScanStrategy
import com.zenrivio.vsm.fw.scan.policies.VSMTrustAppScanPolicy
import com.zenrivio.vsm.fw.scan.policies.VSMTrustFileScanPolicy

class OasScanStrategy(private val mVSMManager: VSMManager): VSMRealTimeScanManager.RealTimeScanStrategy{
    companion object {
        private const val TAG = "PPSOasScanStrategy"
    }

    /**
     * Get scan policies
     *
     * @return The scan policies
     */
    override fun getPolicies(): List<VSMScanPolicy?> {
        McLog.d(TAG, "getPolicies is called")
        // A new list is made per call, so a caller may change it without affecting later calls.
        val policyList: MutableList<VSMScanPolicy?> = java.util.ArrayList<VSMScanPolicy?>()
        policyList.add(VSMTrustAppScanPolicy(mVSMManager))
        policyList.add(VSMTrustFileScanPolicy(mVSMManager))
        return policyList
    }

    /**
     * Returns no scan strategy
     *
     * @return Always null
     */
    override fun getStrategy(): VSMScanStrategy? {
        return null
    }
}
