/*
 * Bottom sheet about the VPN bandwidth limit with three mutually exclusive modes, chosen from two
 * AppStateManager flags checked in the same order in onCreateView and handlePurchaseAction. When
 * showSyncSubscriptionStatusFlag is set, it shows auto-renewal text and a sync button, and the
 * main button opens the managed account URL in a browser. When showVPNResetDataInfo is set, the
 * main button only dismisses the sheet. Otherwise the main button dismisses the sheet and opens
 * the purchase flow. The sync button passes a result back through the previous back stack entry's
 * saved state, and dependencies are injected in onCreate before any of this runs.
 */
package com.zenrivio.vpn.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.zenrivio.android.debug.McLog
import com.zenrivio.ispsdk.PaymentTrigger
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.analytics.VPNBandwidthScreenAnalytics
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class VPNBandwidthBottomSheet : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * Argument key whose Boolean only chooses which analytics event name onCreateView
         * publishes.
         */
        private const val KEY_IS_PREMIUM_LEARN_MORE_DISPLAY = "key"
        /**
         * Used both as the saved-state key on the previous back stack entry and as the Boolean key
         * inside the Bundle stored there.
         */
        private const val KEY_SYNC_SUBS = "sync_subs"
    }

    /**
     * Its two flags pick the sheet's mode; they are read at view creation and again on every
     * main-button click.
     */
    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var userInfoProvider: UserInfoProvider

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, so the lateinit fields are set before onCreateView or any click
        // reads them; reading them earlier throws UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.vpn_bandwidth_bottom_sheet, container, false)
        // The !! throws if the sheet is shown with no arguments Bundle; a Bundle that lacks the
        // key yields false.
        val booleanValue = arguments?.getBoolean(KEY_IS_PREMIUM_LEARN_MORE_DISPLAY)!!
        // What this button does depends on the same flags that set the text below; see
        // handlePurchaseAction.
        view.findViewById<MaterialButton>(R.id.btn_bottom_sheet_got_it).setOnClickListener {
            handlePurchaseAction()
        }

        //analytics
        val type1 = "vpn"
        val type2 = "protection"
        val type3 = "data_limit_details"
        val type5 = "details"
        val type7 = "bandwidth_cap"
        // Example: with the argument true the event name becomes data_limit_details_auto_renewal,
        // otherwise data_limit_details; all other fields are the same.
        if (booleanValue) {
            VPNBandwidthScreenAnalytics(
                type1, type2, eventName = "${type3}_auto_renewal", action = type5, data = type7
            ).publish()
        } else {
            VPNBandwidthScreenAnalytics(
                type1, type2, eventName = type3, action = type5, data = type7
            ).publish()
        }

        // Sync subscription status flag
        if(appStateManager.showSyncSubscriptionStatusFlag) {
            // Sync mode is checked first, so when both flags are set the reset-data text is never
            // shown.
            view.findViewById<TextView>(R.id.vpn_bandwidth_status_desc)
                .text = resources.getString(R.string.vpn_bandwidth_desc_arnar)

            view.findViewById<TextView>(R.id.vpn_bandwidth_status_desc_second).apply {
                visibility = View.VISIBLE
                // Converted from HTML, so markup in the resource string is shown as styling.
                text = getSpannedString(resources.getString(R.string.already_auto_renewal_enabled))
            }

            view.findViewById<MaterialButton>(R.id.btn_bottom_sheet_sync)
                .apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        // Hands the result back by writing into the previous entry's
                        // savedStateHandle; if there is no previous entry the safe calls skip the
                        // write, but the sheet is still dismissed.
                        findNavController().previousBackStackEntry?.savedStateHandle?.set(KEY_SYNC_SUBS, Bundle().apply {
                            putBoolean(KEY_SYNC_SUBS, true)
                        })
                        dialog?.dismiss()
                    }
                }
        } else if (appStateManager.showVPNResetDataInfo){
            // Reset-data mode changes only the main button's label and hides the sync button; the
            // second description keeps the visibility the layout gives it.
            view.findViewById<TextView>(R.id.vpn_bandwidth_status_desc)
                .text = getString(R.string.vpn_bandwidth_desc)
            view.findViewById<MaterialButton>(R.id.btn_bottom_sheet_got_it)
                .text = getString(R.string.got_it_button_text)
            view.findViewById<MaterialButton>(R.id.btn_bottom_sheet_sync).visibility = View.GONE
        } else {
            // Default mode hides the second description and the sync button, so the main button,
            // which leads to purchase, is the only action.
            view.findViewById<TextView>(R.id.vpn_bandwidth_status_desc)
                .text = resources.getString(R.string.vpn_bandwidth_desc_no_auto_renewal)

            view.findViewById<TextView>(R.id.vpn_bandwidth_status_desc_second).visibility = View.GONE
            view.findViewById<MaterialButton>(R.id.btn_bottom_sheet_sync).visibility = View.GONE
        }


        return view
    }

    /**
     * Function to return html converted to Spanned format
     * @param htmlString: String
     */
    private fun getSpannedString(htmlString : String): Spanned {
        return HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Function to handle the got it button action: opens the managed account page in a browser,
     * dismisses the sheet, or launches the purchase flow
     */
    private fun handlePurchaseAction() {
        // The branch order matches onCreateView, so the action fits the mode that was rendered.
        if (appStateManager.showSyncSubscriptionStatusFlag) {
            val fetchedWebURL = userInfoProvider.getManagedAccountUrl()

            McLog.d(
                "VPNBandwidthBottomSheet",
                "Entered into Web In Browser purchase for web URL: $fetchedWebURL"
            )
            // Launch Web in Browser
            if(fetchedWebURL.isNotBlank()) {
                // The sheet stays open in this branch, and a blank URL does nothing at all; the
                // cast requires the fragment's host to be an Activity.
                commonPhoneUtils.openBrowser(host as Activity, fetchedWebURL)
            }
        } else if(appStateManager.showVPNResetDataInfo)  {
            dialog?.dismiss()
        } else {
            // The sheet is dismissed before navigating; the purchase URI gets the VPN unlimited
            // offering source and the string "true" as its arguments.
            dialog?.dismiss()
            findNavController().navigate(
                NavigationUri.URI_LAUNCH_PURCHASE.getUri(
                    arrayOf(PaymentTrigger.VPN_UNLIMITED_OFFERING.source, "true")
                )
            )
        }
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // view!! requires the sheet's view to exist when the base class calls this hook.
        adjustLayoutParam(view!!.findViewById(R.id.img_vpn_bandwidth_icon))
        adjustMarginAndPadding(
            aView = view!!.findViewById(R.id.btn_bottom_sheet_got_it),
            margin = ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_24dp).toInt()).build()
        )
        adjustMarginAndPadding(
            aView = view!!.findViewById(R.id.btn_bottom_sheet_sync),
            margin = ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_24dp).toInt()).build()
        )
        adjustMarginAndPadding(
            aView = view!!.findViewById(R.id.img_vpn_bandwidth_icon),
            margin = ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_10dp).toInt()).setBottom(resources.getDimension(R.dimen.dimen_5dp).toInt()).build()
        )
        adjustMarginAndPadding(
            aView = view!!.findViewById(R.id.vpn_bandwidth_status_title),
            margin = ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_5dp).toInt()).build()
        )
        adjustMarginAndPadding(
            aView = view!!.findViewById(R.id.vpn_bandwidth_status_desc),
            margin = ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_5dp).toInt()).build()
        )
    }

    /**
     * Reports the title as the only header in the base class's text-resize list.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.vpn_bandwidth_status_title)
    }

}
