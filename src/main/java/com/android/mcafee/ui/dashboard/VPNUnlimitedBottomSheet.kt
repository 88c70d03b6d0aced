/*
 * Shows a bottom sheet confirming that unlimited VPN data is enabled, with a single button that
 * closes it. onCreateView inflates the layout, publishes a bandwidth-cap analytics event and wires
 * the button. The base class uses the resize and ChromeOS hooks to adjust the title and spacing.
 */
package com.android.mcafee.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.ui.framework.R
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.zenrivio.vpn.ui.analytics.VPNBandwidthScreenAnalytics

class VPNUnlimitedBottomSheet : BaseBottomSheetDialogFragment()  {

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(
            R.id.vpn_bandwidth_status_title
        )
    }

    /**
     * Needs the view to exist; it adds a 10dp top margin to the icon and a 24dp top margin to the
     * button.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustLayoutParam(view!!.findViewById(R.id.img_vpn_bandwidth_icon) as ImageView)
        adjustMarginAndPadding(view!!.findViewById(R.id.img_vpn_bandwidth_icon) as ImageView, ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_10dp).toInt()).build())
        adjustMarginAndPadding(view!!.findViewById(R.id.btn_bottom_sheet_got_it) as MaterialButton, ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_24dp).toInt()).build())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.vpnunlimitedbottomsheet, container, false)

        // This is published each time the view is created, so recreating the sheet sends the event
        // again.
        VPNBandwidthScreenAnalytics(
            "vpn",
            "protection",
            screenName = "unlimited_vpn_enabled",
            buttonCta = "details",
            featureName = "bandwidth_cap"
        ).publish();

        view.findViewById<MaterialButton>(R.id.btn_bottom_sheet_got_it).setOnClickListener{
          dialog?.dismiss()
        }
        return view
    }
}
