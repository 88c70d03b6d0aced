/*
 * Handles the positive action of a scan-later prompt. It publishes a "scan_later" analytics event,
 * logs it, and then leaves the scan navigation graph. The destination is either
 * URI_DWS_FEATURE_INTRO or URI_DASHBOARD, chosen from the host fragment's viewModel and
 * dwsBasicScan. fragment must be assigned before positiveClickListener runs.
 */
package com.zenrivio.vsm.ui.fragments

import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.analytics.AVScreenAnalytics
import com.zenrivio.vsm.ui.R
import com.zenrivio.vsm.ui.listeners.OnPositiveClickListener

class ScanLaterPositiveClickListener: OnPositiveClickListener {
    /**
     * Host whose viewModel, dwsBasicScan and nav controller drive the routing; reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var fragment: VSMScanLearnMoreInfoFragment

    override fun positiveClickListener() {
        AVScreenAnalytics(
            "scan_later", null, null,
            null, null, "scan_later",
            null, false, null, null
        ).publish()
        McLog.d(
            VSMScanLearnMoreInfoFragment::class.java.simpleName,
            "scanLaterPositiveClickListener "
        )

        // Popping up to vsm_ui_nav_graph inclusively removes this whole graph from the back stack,
        // so Back from the next screen does not come back into it.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.vsm_ui_nav_graph, true)
            .build()

        fragment.run {
            val identityFeatureEnabled = viewModel.isIdentityFeatureEnabled()
            // Example: identity enabled and no primary email gives the feature intro, whatever the
            // basic scan state is.
            if (identityFeatureEnabled && !viewModel.isPrimaryEmailAdded()) {
                findNavController()
                    .navigate(
                        NavigationUri.URI_DWS_FEATURE_INTRO.getUri("DEFAULT"),
                        navOptions
                    )
            } else if (!dwsBasicScan.isEligibleAndWithinLimit()) {
                // Reached only when the first check fails and the basic scan is not eligible or
                // not within its limit; every other case opens the feature intro.
                findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), navOptions)
            } else {
                findNavController()
                    .navigate(
                        NavigationUri.URI_DWS_FEATURE_INTRO.getUri("DEFAULT"),
                        navOptions
                    )
            }
        }
    }
}
