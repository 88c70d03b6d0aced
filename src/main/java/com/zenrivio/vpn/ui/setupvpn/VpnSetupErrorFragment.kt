/*
 * Shows the VPN setup failure screen and uses the shared retry counter Constants.vpnSetupTryCount
 * to decide whether the user may retry setup or must return to the dashboard. onCreate injects
 * dependencies and gets the activity-scoped VpnSystemPermissionViewModel before calling super.
 * onViewCreated wires the toolbar and both buttons, reads the error code argument, adapts the
 * layout to the counter and publishes a screen event. Try again raises the counter and reopens the
 * progress screen until the counter reaches 3; the next tap resets it and leaves. Every path to
 * the dashboard publishes a cancel event and clears the VPN navigation graph.
 */
package com.zenrivio.vpn.ui.setupvpn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.ViewModelProvider
import com.android.mcafee.features.Feature
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.vpn.action.VPNActionAnalytics
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.utils.Constants
import com.zenrivio.vpn.ui.utils.VpnAnalyticsConstants
import com.zenrivio.vpn.ui.utils.VpnScreenAnalytics
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class VpnSetupErrorFragment : BaseFragment() {

    @Inject
    @get:VisibleForTesting
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Obtained from the activity's store, so it is shared with other fragments of the same
     * activity; it is only read for the feature check in navigateToDashboard.
     */
    private lateinit var mViemModel: VpnSystemPermissionViewModel

    @VisibleForTesting
    var errorCode: String = "1001"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to run first, because the next statement reads the lateinit
        // viewModelFactory and would throw if it were unset.
        AndroidSupportInjection.inject(this)
        mViemModel = ViewModelProvider(
            requireActivity(), viewModelFactory
        ).get(VpnSystemPermissionViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_vpn_setup_error_screen, container, false)
    }

    override fun onStop() {
        super.onStop()
        // Marks a new screen-load start time each time this fragment stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(view)

        requireView().findViewById<MaterialButton>(R.id.btnWillDoLater).setOnClickListener {
            onWillDoLaterClicked(it)
        }

        // With no arguments the current value is kept; with arguments but no String under
        // error_code the value becomes empty rather than the default.
        errorCode = if (arguments != null) arguments?.get("error_code") as? String
            ?: "" else errorCode

        requireView().findViewById<MaterialButton>(R.id.btnTryAgain).setOnClickListener {
            onTryAgainClicked(it)
        }

        // After the last allowed retry only the way back to the dashboard is offered
        if (Constants.vpnSetupTryCount == 3) {
            requireView().findViewById<MaterialButton>(R.id.btnWillDoLater).visibility = View.INVISIBLE
            requireView().findViewById<MaterialButton>(R.id.btnTryAgain).text =
                getString(R.string.go_to_dashboard_btn_text)
            requireView().findViewById<TextView>(R.id.vpnErrorDesc2).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.vpnErrorDesc3).visibility = View.GONE
            VpnScreenAnalytics(
                screenName = VpnAnalyticsConstants.SETUP_ERROR_FAILED,
                screenType = "error"
            ).publish()
        } else {
            // Below the limit both buttons keep their layout text; only the two extra description
            // lines are hidden, as on the final attempt.
            requireView().findViewById<TextView>(R.id.vpnErrorDesc2).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.vpnErrorDesc3).visibility = View.GONE
            VpnScreenAnalytics(
                screenName = VpnAnalyticsConstants.SETUP_ERROR_RETRY,
                screenType = "error"
            ).publish()
        }
    }

    private fun onWillDoLaterClicked(view: View) {
        navigateToDashboard()
    }

    private fun onTryAgainClicked(view: View) {
        // The counter lives outside the fragment, so it survives the trips between this screen and
        // the progress screen. Example: starting at 0, three taps raise it to 1, 2 and 3; the
        // fourth tap sees 3, resets it to 0 and goes to the dashboard, so a later setup starts
        // with full retries.
        if (Constants.vpnSetupTryCount == 3) {
            Constants.vpnSetupTryCount = 0
            navigateToDashboard()
        } else {
            Constants.vpnSetupTryCount++
            navigateToProgress()
        }
    }

    private fun navigateToProgress() = NavigationHelper.navigate(
        findNavController(),
        R.id.action_vpnSetupErrorFragment_to_vpnSetupProgressScreen,
        R.id.vpnSetupProgressScreen
    )

    private fun navigateToDashboard() {
        // The cancel event's result value is "protection_score" only when that feature is enabled;
        // otherwise it is empty.
        val protectionScoreFlag =
            if (mViemModel.isFeatureEnabled(Feature.PROTECTION_SCORE)) "protection_score"
            else ""
        VPNActionAnalytics(
            VpnAnalyticsConstants.SETUP_ERROR_FAILED,
            VpnAnalyticsConstants.PPS_VPN_SETUP_CANCEL,
            afResultValue = protectionScoreFlag,
            afFlag = VpnAnalyticsConstants.FAILURE
        ).publish()

        // Popping up to and including vpn_ui_nav_graph removes every VPN setup screen, so Back
        // from the dashboard does not return to this error screen.
        val navOptions = NavOptions.Builder().setPopUpTo(R.id.vpn_ui_nav_graph, true).build()
        findNavController().navigate(
            NavigationUri.URI_DASHBOARD.getUri("DEFAULT"),
            navOptions
        )
    }

    private fun setupToolbar(rootView: View) = rootView.findViewById<Toolbar>(R.id.toolbar).run {
        visibility = View.VISIBLE
        val toolbarTitle =
            rootView.findViewById<com.android.mcafee.widget.TextView>(R.id.toolbarTitle)
        setNavigationIcon(R.drawable.ic_arrow_black)
        setNavigationContentDescription(getString(R.string.go_back))
        toolbarTitle.text = getString(R.string.vpn_error_screen_title)
        setNavigationOnClickListener { navigateBackOnToolbarClick(it) }
    }

    private fun navigateBackOnToolbarClick(view: View) {
        // Unlike the buttons, the toolbar's back action leaves the retry counter unchanged and
        // publishes no analytics.
        findNavController().popBackStack()
    }

    /**
     * On ChromeOS the icon's layout params and minimum size are scaled, and 24dp margins are added
     * below the later button and above the icon.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        requireView().findViewById<ImageView>(R.id.vpnErrorIcon).run {
            adjustLayoutParam(this@run)
            minimumHeight =
                ViewAdjustmentUtils.adjustedValue(minimumHeight)
        }
        requireView().findViewById<ImageView>(R.id.vpnErrorIcon).apply {
            adjustMinHeightAndWidth(this@apply)
        }
        requireView().findViewById<MaterialButton>(R.id.btnWillDoLater).apply {
            adjustMarginAndPadding(
                this@apply,
                ViewAdjustmentUtils.Margin.Builder()
                    .setBottom(this@VpnSetupErrorFragment.resources.getDimension(R.dimen.dimen_24dp).toInt())
                    .build()
            )
        }
        requireView().findViewById<ImageView>(R.id.vpnErrorIcon).apply {
            adjustMarginAndPadding(
                this@apply,
                ViewAdjustmentUtils.Margin.Builder()
                    .setTop(this@VpnSetupErrorFragment.resources.getDimension(R.dimen.dimen_24dp).toInt())
                    .build()
            )
        }
    }

    /**
     * Only the title is handed to the base class for header text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize() =
        listOf(
            R.id.vpnErrorTitle
        )


}
