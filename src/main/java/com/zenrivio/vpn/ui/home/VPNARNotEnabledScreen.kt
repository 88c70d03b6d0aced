/*
 * Shows a bottom sheet telling the user that auto-renewal is not enabled, with a button that leads
 * to account management. Dagger fills the two injected fields in onCreate. After that,
 * onCreateView inflates the layout, wires the button and publishes a screen analytics event. A tap
 * on the button closes the sheet and opens the managed account URL in a browser.
 */
package com.zenrivio.vpn.ui.home

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.analytics.VPNBandwidthScreenAnalytics
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class VPNARNotEnabledScreen : BaseBottomSheetDialogFragment() {

    /**
     * Supplies the managed account URL, which is read again on every button tap.
     */
    @Inject
    lateinit var userInfoProvider: UserInfoProvider
    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    companion object {}

    /**
     * Injection must finish before any injected field is read, and the earliest reader is the
     * button's click handler.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Injects the fields of this class with required implementation
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.vpn_ar_not_enabled_layout, container, false)
        v.findViewById<MaterialButton>(R.id.btn_enable_ar).setOnClickListener {
            openManagedAccountPage(it)
        }

        // Published on every onCreateView call, so a recreated view sends the event again.
        val analytics = VPNBandwidthScreenAnalytics(
            feature = "vpn",
            category = "protection",
            screenName = "auto_renewal_not_enabled",
            screenType = "details",
            screenDetails = "bandwidth_cap"
        )
        analytics.publish()

        return v
    }

    /**
     * Open managed account URL in browser
     */
    private fun openManagedAccountPage(it: View) {
        // The sheet closes before the URL is read, so it closes even when there is no URL to open.
        dialog?.dismiss()
        val managedAccountUrl = userInfoProvider.getManagedAccountUrl()
        McLog.d("VPNARNotEnabledScreen", "Entered into Web In Browser purchase for web URL: $managedAccountUrl")
        // A blank or empty URL means nothing is opened after the sheet closes.
        if (managedAccountUrl.isNotBlank()) {
            commonPhoneUtils.openBrowser(host as Activity, managedAccountUrl)
        }

    }

    /**
     * On ChromeOS the icon's layout params are adjusted first, and then its top margin is set to
     * dimen_10dp, truncated to whole pixels by toInt().
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        requireView().findViewById<ImageView>(R.id.ar_not_enabled_icon)?.let {
            adjustLayoutParam(it)
        }
        requireView().findViewById<ImageView>(R.id.ar_not_enabled_icon)?.let {
            adjustMarginAndPadding(it, ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_10dp).toInt()).build())
        }
    }

    /**
     * Only the title view is handed to the base class for text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.ar_not_enabled_title)
    }

}
