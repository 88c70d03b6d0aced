/*
 * A bottom sheet with two buttons, each of which opens the system Wi-Fi settings screen and then
 * closes the sheet. It also gives the base class its header id. Its ChromeOS hook sets both
 * buttons' right margins to the 0dp dimension and sets the parent view's bottom padding.
 */
package com.zenrivio.vsm.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.zenrivio.vsm.ui.R

class WifiThreatBottomSheet : BaseBottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.wifi_threat_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons act the same way. dismissAllowingStateLoss is used because launching
        // another activity can let this one save its state before the dismiss runs, and a plain
        // dismiss would then throw.
        view.findViewById<MaterialButton>(R.id.useMobileNtwBtn)
            .setOnClickListener {
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                dismissAllowingStateLoss()
            }
        view.findViewById<MaterialButton>(R.id.switchSecureNtwkBtn)
            .setOnClickListener {
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                dismissAllowingStateLoss()
            }
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(
            R.id.tvThreatTypeName,
        )
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        // These calls come after super, so the margins set here replace any that the base
        // adjustment applied.
        adjustMarginAndPadding(requireView().findViewById<MaterialButton>(R.id.switchSecureNtwkBtn),
            ViewAdjustmentUtils.Margin.Builder().setRight(getDimension(R.dimen.dimen_0dp)).build()
        )
        adjustMarginAndPadding(requireView().findViewById<MaterialButton>(R.id.useMobileNtwBtn),
            ViewAdjustmentUtils.Margin.Builder().setRight(getDimension(R.dimen.dimen_0dp)).build()
        )
        // The bottom padding resource comes from getPadding for the BOTTOM side and is then passed
        // through getDimension before it is applied.
        adjustMarginAndPadding(requireView().findViewById<LinearLayout>(R.id.parentView),
            padding = ViewAdjustmentUtils.Padding.Builder()
                .setBottom(getDimension(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)))
                .build()
        )
    }
}
