/*
 * Asks the user to confirm ignoring a Wi-Fi threat. Ignore clears the threat flags in the shared
 * view model and in app state, publishes an analytics event and then dismisses; cancel only
 * dismisses. Either way onDestroy calls updateList, so the threat list is refreshed after any
 * dismissal, using whatever flag values were set before it. The analytics values come from the
 * last stored threat type and security, mapped through two lookup functions.
 */
package com.zenrivio.onboarding.scan.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.android.mcafee.features.Feature
import com.android.mcafee.flow.FlowStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.zenrivio.android.debug.McLog
import com.zenrivio.onboarding.scan.R
import com.zenrivio.onboarding.scan.ui.viewmodels.OnboardThreatListViewModel
import com.zenrivio.onboarding.scan.utils.OnboardActionAnalytics
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class WifiThreatConfirmBottomSheet : BaseBottomSheetDialogFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: OnboardThreatListViewModel

    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    @Inject
    lateinit var flowStateManager: FlowStateManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // This is the activity-scoped instance that WifiThreatBottomSheet also obtains, so the
        // flag set on ignore is visible to the other screens of that activity.
        viewModel =  ViewModelProvider(requireActivity(), viewModelFactory)
            .get(OnboardThreatListViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.wifi_threat_confirm_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<MaterialButton>(R.id.ignoreThreatBtn).setOnClickListener { v -> onIgnoreClicked(this@WifiThreatConfirmBottomSheet, v) }
        view.findViewById<MaterialButton>(R.id.cancelBtn).setOnClickListener { v -> onCancelClicked(this@WifiThreatConfirmBottomSheet, v) }
    }

    private fun onIgnoreClicked(sheet: WifiThreatConfirmBottomSheet, view: View) {
        // Both the view model flag and the stored onboarding-scan flag are cleared, so the threat
        // is neither shown nor counted as remaining.
        sheet.viewModel.shouldShowWifiThreat = false
        sheet.mAppStateManager.setThreatRemainingOnboardScan(false)
        McLog.d("WifiThreatConfirmBottomSheet","--WifiThreatConfirmBottomSheet ignored clicked")
        // The event is built before dismiss, while the view model and flowStateManager are still
        // in use by this fragment.
        sheet.publishThreatAnalytics("pps_network_scan_threat_ignored",
            mapThreatType(sheet.mAppStateManager.getLastWifiThreatType()),
            mapWifiSecurity(sheet.mAppStateManager.getLastWifiThreatSecurity()))
        sheet.dismiss()
    }

    private fun onCancelClicked(sheet: WifiThreatConfirmBottomSheet, view: View) {
        sheet.dismiss()
    }

    // Maps the stored wifi security type to its analytics value
    private fun mapWifiSecurity(str: String): String{
        // Matching is exact and case-sensitive: "PSK" gives "psk", but "psk" or any unlisted value
        // gives "no password".
        return when (str) {
            "WPA" -> "wep2"
            "wep" -> "wep"
            "PSK" -> "psk"
            else -> "no password"
        }
    }

    // Maps the stored wifi threat type to its analytics value
    private fun mapThreatType(str: String): String{
        // For example, "Karma" becomes "KARMA", while an empty or unknown type is reported as
        // "Public Wi-Fi".
        return when (str) {
            "ARPSpoofing" -> "ArpSpoofing"
            "Karma" -> "KARMA"
            "SSLSplit" -> "SSLSplite"
            "SSLStrip" -> "SSLStrip"
            "NeighborSpoofing" -> "NeighborSpoofing(ipv6)"
            else -> "Public Wi-Fi"
        }
    }

    private fun publishThreatAnalytics(
        action: String,
        threatType: String,
        protectionType: String
    ) {
        // When the protection score feature is disabled, an empty string is sent in this slot.
        val protectionScoreFeature = if (viewModel.isFeaturesEnabled(
                listOf(Feature.PROTECTION_SCORE)
            )
        ) {
            "protection_score"
        } else {
            ""
        }
        // The category is read at publish time from the current flow state.
        val category: String = flowStateManager.getFlowState().category
        // The action string fills the first two arguments. The rest are fixed, apart from the
        // category, feature, mapped threat type and mapped protection type.
        OnboardActionAnalytics(
            action,
            action,
            "network_scan",
            category,
            protectionScoreFeature,
            "manual",
            "scan_threats_found",
            "success",
            threatType,
            "wifi",protectionType,
            priority = 1
        ).publish()
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.tvThreatTypeName)
    }

    /**
     * This runs after ignore, after cancel and after any other dismissal, so updateList sees
     * shouldShowWifiThreat already set to false when ignore was chosen.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.updateList()
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // This must run only while the view exists, since view!! throws otherwise.
        val view = this.view!!
        view.findViewById<LinearLayout>(R.id.parentView).apply {
            adjustMarginAndPadding(this, null,
                padding = ViewAdjustmentUtils.Padding.Builder().setBottom(getDimension(R.dimen.dimen_0dp)).build())
        }
        // The cancel button takes the bottom padding as its margin, because the parent's own
        // bottom padding is set to 0dp above.
        view.findViewById<MaterialButton>(R.id.cancelBtn).apply {
            adjustMarginAndPadding(this,
                ViewAdjustmentUtils.Margin.Builder().setBottom(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)).build())
        }

    }
}
