/*
 * Shows a bottom sheet naming a Wi-Fi network by the SSID from the connection info that WifiUtils
 * returns, and offers three ways out. onCreate stores the SSID before onCreateView puts it in the
 * label, so that order must hold. The close icon only dismisses the sheet. The later button posts
 * an empty Bundle to the previous back stack entry and then dismisses. The VPN button navigates to
 * a destination chosen by the stored VPN setup flag, and adjustViewForChromeOS only changes
 * margins and padding on views in the inflated layout.
 */
package com.zenrivio.safewifi.ui.fragment.trustwifi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.ViewAdjustmentUtils.Margin
import com.android.mcafee.ui.ViewAdjustmentUtils.Padding
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.zenrivio.safewifi.ui.R
import com.zenrivio.safewifi.ui.utils.WifiUtils
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class RemoveTrustedWifiBottomSheet : BaseBottomSheetDialogFragment() {
    /**
     * Set once in onCreate with its quotes removed and read in onCreateView, so it must be
     * assigned before the view is built.
     */
    private lateinit var ssid: String

    /**
     * Filled by AndroidSupportInjection.inject in onCreate; onTurnOnVpnClick reads its VPN setup
     * flag.
     */
    @Inject
    lateinit var mStateManager: AppStateManager

    /**
     * Every step calls requireView(), which throws when no view exists, so this may only run while
     * the inflated layout is attached. Dimensions are read in pixels and toInt() drops any
     * fraction.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustLayoutParam(requireView().findViewById(R.id.wifiscan_image))
        adjustMinHeightAndWidth(requireView().findViewById(R.id.wifiscan_image))

        val mTopMargin10 = resources.getDimension(R.dimen.dimen_10dp).toInt()
        val mMargin5 = resources.getDimension(R.dimen.dimen_5dp).toInt()

        adjustMarginAndPadding(
            requireView().findViewById(R.id.wifiscan_image),
            Margin.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_5dp).toInt())
                .setTop(mTopMargin10)
                .build()
        )

        adjustMarginAndPadding(
            requireView().findViewById(R.id.wifi_learnmore_title),
                Margin.Builder()
                        .setBottom(mMargin5)
                        .setTop(mMargin5)
                        .build()
        )

        adjustMarginAndPadding(
                requireView().findViewById(R.id.removed_wifi_ssid),
                Margin.Builder()
                        .setBottom(mMargin5)
                        .setTop(mMargin5)
                        .build()
        )

        adjustMarginAndPadding(
                requireView().findViewById(R.id.wifi_info_desc2),
                Margin.Builder()
                        .setBottom(mMargin5)
                        .setTop(mMargin5)
                        .build()
        )


        adjustMarginAndPadding(
                requireView().findViewById(R.id.parentView),
                null,
                Padding.Builder().setBottom(resources.getDimension(R.dimen.dimen_0dp).toInt()).build()
        )

        // parentView is adjusted a second time, setting the same zero bottom padding again and
        // adding a zero bottom margin.
        adjustMarginAndPadding(
                requireView().findViewById(R.id.parentView),
            Margin.Builder().setBottom(resources.getDimension(R.dimen.dimen_0dp).toInt()).build(),
            Padding.Builder().setBottom(resources.getDimension(R.dimen.dimen_0dp).toInt()).build()
        )

        adjustMarginAndPadding(
            requireView().findViewById(R.id.maybe_later_btn),
            Margin.Builder().setBottom(
                resources.getDimension(R.dimen.dimen_24dp).toInt()
            ).build()
        )
    }

    /**
     * Only the title id is handed to the base class here.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> = listOf(
        R.id.wifi_learnmore_title
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)

        // This needs a non-null connection info with a non-null SSID, because the !! throws
        // otherwise. replace removes every double quote, so "\"HomeNet\"" becomes HomeNet.
        val connectionInfo = WifiUtils.getConnectionInfo(context)
        ssid = connectionInfo?.ssid!!.replace("\"", "")

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.trust_wifi_remove_bottom_sheet, container, false)

        // The quotes are added back for display only, so the label reads "HomeNet" while ssid
        // stays bare.
        view.findViewById<TextView>(R.id.removed_wifi_ssid).text = "\"$ssid\""
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.wifi_cancel_image)
            .setOnClickListener { onCancelClick(it) }
        view.findViewById<MaterialButton>(R.id.maybe_later_btn)
            .setOnClickListener { onMaybeLaterClick(it) }
        view.findViewById<MaterialButton>(R.id.turn_on_vpn_btn)
            .setOnClickListener { onTurnOnVpnClick(it) }
    }

    /**
     * dismissAllowingStateLoss still dismisses after the fragment's state has been saved, where
     * dismiss() would throw.
     */
    private fun dismissBottomSheet() {
        dismissAllowingStateLoss()
    }

    private fun onCancelClick(view: View) = dismissBottomSheet()

    /**
     * When VPN setup is complete the user goes to the VPN overview, otherwise to the open Wi-Fi
     * setup screen. The sheet itself is not dismissed here.
     */
    private fun onTurnOnVpnClick(view: View) {
        val navUri = when {
            mStateManager.vpnSetupComplete -> NavigationUri.VPN_OVERVIEW_SCREEN.uri
            else -> NavigationUri.VPN_OPEN_WIFI_SETUP_SCREEN.uri
        }
        // popUpTo with inclusive false pops every entry above the safewifi_nav_graph destination
        // but keeps that destination, so going back from the new screen skips this sheet.
        val options = NavOptions.Builder()
            .setPopUpTo(R.id.safewifi_nav_graph, false)
            .build()
        findNavController().navigate(navUri, options)
    }

    /**
     * The Bundle has no entries, so an observer of the deleted_wifi key learns only that this
     * button was pressed. With no previous entry the safe call skips the write, and the sheet is
     * still dismissed.
     */
    private fun onMaybeLaterClick(view: View) {
        val result = Bundle()
        // Hand the result back to the previous screen, if there is one
        val savedStateHandle = findNavController().previousBackStackEntry?.savedStateHandle
        savedStateHandle?.set("deleted_wifi", result)
        dismissBottomSheet()
    }
}
