/*
 * Shows the VPN setup landing page and routes the user into setup, to the info screen or back.
 * Dagger injection happens in onCreate, so the injected managers are ready when onCreateView reads
 * feature visibility and when the click handler reads the disclosure flag. A permission-declined
 * result arrives through the saved state of the current back stack entry; it shows the error card
 * and hides it again after five seconds. Each path publishes screen or action analytics, and
 * ChromeOS gets extra margins and sizes through the base fragment hooks.
 */
package com.zenrivio.vpn.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.CardView
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.sdk.analytics.ScreenAnalytics
import com.zenrivio.vpn.action.VPNActionAnalytics
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.utils.VpnAnalyticsConstants
import com.zenrivio.vpn.ui.utils.VpnScreenAnalytics

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class VpnSetupLandingScreen : BaseFragment() {
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    @Inject
    lateinit var mStateManager: AppStateManager

    @Inject
    lateinit var mFeatureManager: FeatureManager

    /**
     * Assigned in onCreateView; the ?. calls make showing and hiding do nothing before then.
     */
    private var errorLayout: CardView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(R.layout.fragment_vpn_setup_landing_screen, container, false)

        val toolbar = root.findViewById<Toolbar>(R.id.toolbar)
        toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_black)
            navigationContentDescription = getString(R.string.go_back)
        }

        root.findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.vpn_error_screen_title)

        // Show/hide protection score suggestion based on feature visibility
        if (isProtectionScoreVisible()) {
            // The view event for the suggestion is published only when the suggestion is made
            // visible.
            trackProtectionScoreView()
            root.findViewById<View>(R.id.tv_ps_suggestion).visibility = View.VISIBLE
        } else {
            root.findViewById<View>(R.id.tv_ps_suggestion).visibility = View.GONE
        }

        toolbar.setNavigationOnClickListener {
            onToolbarNavigationClicked(it)
        }
        errorLayout = root.findViewById<CardView>(R.id.error_layout)

        root.findViewById<MaterialButton>(R.id.protect_me_now).setOnClickListener {
            onProtectMeNowClicked(it)
        }
        // Listen for permission declined signal using Navigation's savedStateHandle
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("permission_declined")
            ?.observe(viewLifecycleOwner) { declined ->
                findNavController().currentBackStackEntry?.savedStateHandle?.remove<Boolean>("permission_declined")
                // The key was removed just above, so a recreated view does not receive the same
                // result again; the observed value is not checked, so any value stored under the
                // key shows the alert.
                showPermissionsAlert()
            }

        // Screen event for the landing page, published on every view creation, including a return
        // from the back stack.
        val analytics: VpnScreenAnalytics = VpnScreenAnalytics(
            engagementInteractive = 0, screenName = VpnAnalyticsConstants.SETUP_LANDING_PAGE,
            screenDetails = VpnAnalyticsConstants.SETUP_LANDING_PAGE
        )
        analytics.publish()

        return root
    }

    /**
     * Calls AnalyticsUtil.setScreenLoadStartTime each time the fragment stops, so the timestamp is
     * taken as this screen leaves the foreground.
     */
    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    /**
     * Read fresh on each call, so the layout and the click analytics each use the feature state
     * current at that moment.
     */
    private fun isProtectionScoreVisible(): Boolean {
        return mFeatureManager.isFeatureVisible(Feature.PROTECTION_SCORE)
    }

    private fun onToolbarNavigationClicked(view: View) {
        findNavController().popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<MaterialButton>(R.id.need_to_know_more).setOnClickListener {
            onNeedToKnowMoreClicked(it)
        }
    }

    private fun onNeedToKnowMoreClicked(view: View) {

        val dataBundle = Bundle().apply {
                    putBoolean(
                            // Pass argument to check source of navigation
                            "isFromVPNServerCard", true
                    )
                }
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_vpnSetupLandingScreen_to_vpnInfoFragment,
            R.id.vpnInfoFragment,
            dataBundle
        )
    }

    /**
     * Users who already accepted the data disclosure go straight to the progress screen; others go
     * to the setup screen first. The action event is published after navigating, whichever
     * destination was chosen.
     */
    private fun onProtectMeNowClicked(view: View) {
        if (isVpnDataDisclosureAccepted()) {
            NavigationHelper.navigate(
                findNavController(),
                R.id.action_vpnSetupLandingScreen_to_vpnSetupProgressScreen,
                R.id.vpnSetupProgressScreen
            )
        } else {
            NavigationHelper.navigate(
                findNavController(),
                R.id.action_vpnSetupLandingScreen_to_vpnSetup,
                R.id.vpnSetup
            )
        }

        // Tags the setup start with protection_score only when that feature is visible; the status
        // is always SUCCESS.
        val protectionScore = if (isProtectionScoreVisible()) "protection_score" else ""
        val analytics = VPNActionAnalytics(
            VpnAnalyticsConstants.SETUP_LANDING_PAGE, VpnAnalyticsConstants.PPS_VPN_SETUP_START,
            setup_input_type = protectionScore,
            setup_status = VpnAnalyticsConstants.SUCCESS
        )
        analytics.publish()
    }

    private fun isVpnDataDisclosureAccepted(): Boolean {
        return mStateManager.vpnDataDisclosureAccepted
    }

    private fun hideErrorLayoutAfterDelay() {
        // Handler() binds to the calling thread's looper, which is the main thread when reached
        // from the LiveData observer. A second decline within five seconds queues another hide, so
        // the card disappears five seconds after the first decline.
        Handler().postDelayed({
            hideErrorLayout()
        }, 5000)
    }

    private fun hideErrorLayout() {
        val currentVisibility = errorLayout?.visibility
        errorLayout?.visibility = View.GONE
    }

    /**
     * Shows the card, logs an operating-system alert screen event, then schedules the hide.
     */
    private fun showPermissionsAlert() {
        errorLayout?.visibility = View.VISIBLE
        val analytics = VpnScreenAnalytics(
            engagementInteractive = 0, screenName = VpnAnalyticsConstants.SETUP_PERMISSIONS_ALERT,
            screenType = "operating_system"
        )
        analytics.publish()
        hideErrorLayoutAfterDelay()
    }

    /**
     * getDimension converts each dimension resource to pixels and toInt truncates it: a 5dp top
     * margin goes on both text views, 10dp above the image and 24dp below the need-to-know-more
     * button.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustLayoutParam(requireView().findViewById<ImageView>(R.id.imageView2))
        adjustMinHeightAndWidth(requireView().findViewById<ImageView>(R.id.imageView2))
        adjustMarginAndPadding(
            requireView().findViewById<TextView>(R.id.textView2),
            ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_5dp).toInt())
                .build()
        )
        adjustMarginAndPadding(
            requireView().findViewById<TextView>(R.id.textView1),
            ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_5dp).toInt())
                .build()
        )
        adjustMarginAndPadding(
            requireView().findViewById<ImageView>(R.id.imageView2),
            ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_10dp).toInt())
                .build()
        )
        adjustMarginAndPadding(
            requireView().findViewById<MaterialButton>(R.id.need_to_know_more),
            ViewAdjustmentUtils.Margin.Builder().setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt())
                .build()
        )
    }

    /**
     * Tells the base fragment which header text views to resize; here that is only R.id.textView.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.textView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, because the lateinit fields it fills throw if read first.
        AndroidSupportInjection.inject(this)
    }
    /**
     * Publishes a fixed engagement event for the protection score suggestion; it is called only
     * when the suggestion is shown.
     */
    private fun trackProtectionScoreView() {
        val view = ScreenAnalytics(
            "landing_page", "vpn", "engagement",
            "manual", "education", "vpn_setup_landing_page_protection_score", null, false,
            null, "vpn_setup"
        )
        view.publish()
    }
}
