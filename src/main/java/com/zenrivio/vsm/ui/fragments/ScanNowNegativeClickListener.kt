/*
 * Handles the negative action by starting a scan. It records "manual" as the scan trigger type and
 * then navigates to vsmMainScanFragment with an ONBOARDING trigger argument, the same steps as the
 * scan branch of VSMScanLearnMoreInfoFragment.onContinueClicked. fragment must be assigned first.
 */
package com.zenrivio.vsm.ui.fragments

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.android.mcafee.navigation.NavigationHelper
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.analytics.ScanAnalyticsUtils
import com.zenrivio.vsm.ui.R
import com.zenrivio.vsm.ui.listeners.OnNegativeClickListener
import com.zenrivio.vsm.ui.model.VSMScanTriggerType

class ScanNowNegativeClickListener: OnNegativeClickListener {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var fragment: VSMScanLearnMoreInfoFragment

    override fun negativeClickListener() {
        McLog.d(
            VSMScanLearnMoreInfoFragment::class.java.simpleName,
            "scanNowNegativeClickListener "
        )
        ScanAnalyticsUtils.setTriggerType("manual")
        val bundle = Bundle()
        // The trigger travels as the enum's toString text under "vsmScanTriggerType", the same key
        // the fragment's continue button uses.
        bundle.putString(
            "vsmScanTriggerType",
            VSMScanTriggerType.ONBOARDING.toString()
        )
        NavigationHelper.navigate(
            fragment.findNavController(),
            R.id.action_vsmScanLearnMoreInfoFragment_to_vsmMainScanFragment,
            R.id.vsmMainScanFragment,
            bundle
        )
    }
}
