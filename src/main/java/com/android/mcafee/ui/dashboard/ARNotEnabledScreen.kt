/*
 * A bottom sheet that, judging by its analytics screen type, tells the user that auto renewal is
 * not enabled. The dependencies are injected in onCreate, before the view exists. onCreateView
 * inflates the layout, wires the enable button and publishes VPN bandwidth analytics. The button
 * closes the sheet and opens the managed account URL in a browser.
 */
package com.android.mcafee.ui.dashboard

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.mcafee.analytics.VPNBandwidthScreenAnalytics
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.ui.framework.R
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.zenrivio.android.debug.McLog
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ARNotEnabledScreen : BaseBottomSheetDialogFragment() {

    companion object {
        private const val TAG = "VPNARNotEnabledScreen"
    }

    @Inject
    lateinit var userInfoProvider: UserInfoProvider

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    /**
     * The sheet is dismissed before the URL is read, so a blank URL leaves the user with no sheet
     * and no browser.
     */
    private fun openManagedAccountInBrowser(screen: ARNotEnabledScreen, view: View) {
        val dialogFragment = screen
        val dialog = dialogFragment.dialog
        if (dialog != null) {
            dialog.dismiss()
        }
        val webUrl = userInfoProvider.getManagedAccountUrl()
        McLog.d(TAG, "Entered into Web In Browser purchase for web URL: $webUrl")
        if (!webUrl.isBlank()) {
            // The fragment's host is cast to Activity so that the browser can be started from it.
            commonPhoneUtils.openBrowser(host as Activity, webUrl)
        }
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustMarginAndPadding(
            requireView().findViewById<ImageView>(R.id.ar_not_enabled_icon),
            ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_10dp).toInt()).build()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before any click reads the lateinit fields; reading them
        // uninjected throws.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View   {
        val view = inflater.inflate(R.layout.vpn_ar_not_enabled_layout, container, false)
        view.findViewById<MaterialButton>(R.id.btn_enable_ar).setOnClickListener {
            this.openManagedAccountInBrowser(this,it)
        }
        // Published from onCreateView, so the event fires again each time the view is recreated.
        VPNBandwidthScreenAnalytics(
            feature = "vpn",
            subFeature = "protection",
            screenType = "auto_renewal_not_enabled",
            currentPage = "details",
            metric = "bandwidth_cap"
        ).publish()
        return view
    }
}
