/*
 * Shows a bottom sheet explaining the VPN data limit, with text, buttons and actions chosen from
 * two app-state flags and the fragment arguments. Dependencies are injected in onCreate, before
 * onCreateView reads them. onCreateView checks the sync-subscription flag first, then the
 * reset-data-info flag, then falls back to the no-renewal text. handlePurchaseAction checks the
 * same flags in the same order, so the main button's action matches the text on screen. The sync
 * button hands a result to the previous back stack entry and then closes the sheet.
 */
package com.android.mcafee.ui.dashboard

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
import com.android.mcafee.ui.framework.R
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.zenrivio.android.debug.McLog
import com.zenrivio.ispsdk.PaymentTrigger
import com.zenrivio.vpn.ui.analytics.VPNBandwidthScreenAnalytics
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class VPNProtectionBottomSheet : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var userInfoProvider: UserInfoProvider

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    /**
     * Parses the string as HTML in legacy mode, so markup in the string resources shows as styled
     * text.
     */
    private fun getSpannedString(value: String): Spanned {
        return HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish here, because onCreateView reads all three injected fields.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView: View = inflater.inflate(R.layout.vpn_protection_bottom_sheet, container, false)

        //Renewal Case
        val autoRenewalEnabled = arguments?.getBoolean("key")!!

        // This is null when there are no arguments, which is why the check further down compares
        // it with == true.
        val limitAutorenewEnabled = arguments?.getBoolean("vpn_half_limit", false)

        rootView.findViewById<MaterialButton>(R.id.btn_bottom_sheet_got_it).setOnClickListener {
            handlePurchaseAction()
        }

        // Picks the analytics screen name: true gives "data_limit_details_auto_renewal" and false
        // gives "data_limit_details".
        val screenName = if(autoRenewalEnabled) {
            "data_limit_details_auto_renewal"
        } else {
            "data_limit_details"
        }

        VPNBandwidthScreenAnalytics(
            "vpn",
            "protection",
            screenName = screenName,
            buttonCta = "details",
            featureName = "bandwidth_cap"
        ).publish();

        // The sync flag wins over the reset-data flag: if both are set, only this branch runs and
        // the sync button is shown.
        if (appStateManager.showSyncSubscriptionStatusFlag) {
            rootView.findViewById<TextView>(R.id.vpn_bandwidth_status_desc).text = resources.getString(
                com.zenrivio.vpn.ui.R.string.vpn_bandwidth_desc_arnar)
            rootView.findViewById<MaterialButton>(R.id.btn_bottom_sheet_sync_subs).visibility =
                View.VISIBLE
            rootView.findViewById<TextView>(R.id.vpn_sync_text).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.vpn_sync_text).text =
                getSpannedString(resources.getString(R.string.already_auto_renewal_enabled))
            rootView.findViewById<MaterialButton>(R.id.btn_bottom_sheet_sync_subs).setOnClickListener {
                onSyncSubscriptionClick()
            }
            rootView.findViewById<MaterialButton>(R.id.btn_bottom_sheet_sync_subs).text =
                resources.getString(R.string.sync_subscription)
        } else if (appStateManager.showVPNResetDataInfo) {
            val localeContext = requireContext()
            val localeResources = localeContext.resources
            rootView.findViewById<TextView>(R.id.vpn_bandwidth_status_desc).text = localeResources.getString(
                com.zenrivio.vpn.ui.R.string.vpn_bandwidth_desc)
            rootView.findViewById<MaterialButton>(R.id.btn_bottom_sheet_got_it).text = localeResources.getString(
                com.zenrivio.vpn.ui.R.string.got_it_button_text)
            rootView.findViewById<MaterialButton>(R.id.btn_bottom_sheet_sync_subs).visibility =
                View.GONE
        } else {
            rootView.findViewById<TextView>(R.id.vpn_bandwidth_status_desc).text = resources.getString(
                com.zenrivio.vpn.ui.R.string.vpn_bandwidth_desc_no_auto_renewal)
            rootView.findViewById<MaterialButton>(R.id.btn_bottom_sheet_sync_subs).visibility =
                View.GONE
        }

        // This runs after the branches above and replaces the description. For example, with the
        // sync flag set and "vpn_half_limit" true, the renewal text is swapped for the
        // limit-reached text, but the sync button stays visible.
        if(!appStateManager.showVPNResetDataInfo && limitAutorenewEnabled == true){
            rootView.findViewById<TextView>(R.id.vpn_bandwidth_status_desc).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.vpn_bandwidth_status_desc).text = resources.getText(R.string.vpn_bandwidth_limit_reached_desc)
        }

        return rootView
    }

    private fun onSyncSubscriptionClick() {
        // The Bundle is stored under "sync_subs" in the saved state of the previous destination,
        // so that screen can read it when it resumes. If there is no previous entry, nothing is
        // stored and the sheet is only dismissed.
        findNavController().previousBackStackEntry?.savedStateHandle?.let {
          val bundle = Bundle()
            bundle.putBoolean("sync_subs", true)
            it.set("sync_subs", bundle)
        }
        dialog?.dismiss()
    }

    /**
     * Lists the title view id so the base sheet can resize its text as a header.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(
            R.id.vpn_bandwidth_status_title
        )
    }

    /**
     * This reads view!!, so it must only be called after onCreateView has returned a view; it adds
     * a 10dp top margin to the icon.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustLayoutParam(view!!.findViewById(R.id.img_vpn_bandwidth_icon) as ImageView)
        adjustMarginAndPadding(view!!.findViewById(R.id.img_vpn_bandwidth_icon) as ImageView, ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_10dp).toInt()).build())
    }

    private fun handlePurchaseAction() {
        // In the sync case the sheet stays open. The browser opens only when the managed-account
        // URL is not blank, and host must be an Activity for the cast to work.
        if(appStateManager.showSyncSubscriptionStatusFlag){
            val managedAccountWebUrl = userInfoProvider.getManagedAccountUrl()
            McLog.d(TAG, "Entered into Web In Browser purchase for web URL: $managedAccountWebUrl");
            if(managedAccountWebUrl.isNotBlank()) commonPhoneUtils.openBrowser(host as Activity, managedAccountWebUrl)
        } else if(appStateManager.showVPNResetDataInfo) {
            dialog?.dismiss()
        } else {
            dialog?.dismiss()
            // The sheet is dismissed before navigating. The purchase URI gets the VPN unlimited
            // offering source and "true" as its arguments.
            findNavController().navigate(NavigationUri.URI_LAUNCH_PURCHASE.getUri(arrayOf(PaymentTrigger.VPN_UNLIMITED_OFFERING.source,"true")))
        }
    }

    companion object {
        private const val TAG = "VPNProtectionBottomShee"
    }
}
