/*
 * A negative-button callback bound to one VSMInAppLandingFragment. When pressed, it records the
 * "in_app_deep_scan" trigger type and navigates from that fragment to the main scan fragment,
 * passing SERVICECARD as the vsmScanTriggerType argument.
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

class ScanAppsNowNegativeClickListener(
    private val fragment: VSMInAppLandingFragment
) : OnNegativeClickListener {

    override fun negativeClickListener() {
        McLog.d(VSMInAppLandingFragment.TAG, "scanAppsNowNegativeClickListener ")
        // The click is dropped once the fragment is no longer added, so no analytics are set and
        // no nav controller is looked up.
        if (!fragment.isAdded) {
            return
        }
        ScanAnalyticsUtils.setTriggerType("in_app_deep_scan")
        val bundle = Bundle()
        bundle.putString(
            "vsmScanTriggerType",
            VSMScanTriggerType.SERVICECARD.toString()
        )
        NavigationHelper.navigate(
            fragment.findNavController(),
            R.id.action_vsmInAppLandingFragment_to_vsmMainScanFragment,
            R.id.vsmMainScanFragment,
            bundle
        )
    }
}
