/*
 * Shows the summary for a scan that found no threats. Its texts come from the "wifiscanned" and
 * "ssidDetected" arguments and from two checks: whether the antivirus feature is visible, and
 * whether the child flow is active. onCreate injects the dependencies before onCreateView reads
 * mFeatureManager and mAppStateManager, so that order is required. onViewCreated sets up the
 * toolbar, makes the btnGotIt button navigate to the resolved-success screen, and publishes one
 * summary analytics event. Back presses are swallowed, so the button is the only way forward.
 */
package com.zenrivio.onboarding.scan.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.ImageView
import com.google.android.material.button.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.onboarding.scan.R
import com.zenrivio.onboarding.scan.analytics.ChildOnboardingAnalytics
import com.zenrivio.onboarding.scan.utils.OnboardScreenAnaytics
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * This is used to show the detail screen when there is no threat.
 */
class ScanNoThreatDetailScreen : BaseFragment() {

    /**
     * Supplies onBoardingStatus, which picks the success title, and isChildFlow, which picks the
     * app texts and the analytics class.
     */
    @Inject
    lateinit var mAppStateManager: AppStateManager

    /**
     * Decides whether the app (antivirus) section is shown next to the network results when Wi-Fi
     * was scanned.
     */
    @Inject
    lateinit var mFeatureManager: FeatureManager

    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    /**
     * Navigate to all threats resolved Success screen.
     */
    private fun navigateToAllThreatsResolved(view: View) {
        // Carries the title as resolved text and the image as a drawable id to the
        // resolved-success destination.
        val bundle = Bundle()
        // When onboarding status is true, the device-scan description string is used as the title.
        // Otherwise a network-protection message is used.
        val successText =
            if (mAppStateManager.onBoardingStatus) {
                R.string.no_threat_vsm_dsc_txt
            } else {
                R.string.good_job_protecting_network
            }

        bundle.apply {
            putString(
                "resolve_all_threats_title",
                resources.getString(successText)
            )
            putInt(
                "resolve_all_threats_image",
                R.drawable.ic_onboard_check_online_safety
            )
        }
        // Called only from the btnGotIt click, so the view and nav controller already exist when
        // it runs.
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_splash_success_Fragment,
            R.id.allthreatResolvedSuccessFragment,
            bundle
        )
    }

    /**
     * Publish on boarding analytics.
     */
    private fun publishDetailAnalytics(detailName: String) {
        // The same string serves as both analyticsName and screenDetails, while the other fields
        // are fixed. onCreateView calls this only in the Wi-Fi scanned branch.
        OnboardScreenAnaytics(analyticsName = detailName, feature = "security", category = "protection",
                    screenType = "detail", screenFlow = "scan", screenDetails = detailName
        ).publish()
    }

    private fun setupToolbar(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.visibility = View.VISIBLE
        val toolbarTitle = view.findViewById<TextView>(R.id.toolbarTitle)
        // Clearing the navigation icon leaves no up arrow, which matches the consumed back press.
        toolbar.navigationIcon = null
        toolbarTitle.text = getString(R.string.scan_title_dashboard)
    }

    /**
     * The icon is resized to a 106dp square. Its spacing is 10dp on larger screens and 60dp
     * otherwise. The text views and app layout get 10dp, and the button gets the bottom padding
     * from getPadding. Uses requireView, so it must run after the view exists.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val iconSize = resources.getDimension(R.dimen.dimen_106dp).toInt()
        ViewAdjustmentUtils.setLayoutParam(requireView().findViewById<ImageView>(R.id.noThreatIcon),
            iconSize, iconSize)
        adjustMarginAndPadding(requireView().findViewById(R.id.noThreatIcon),
            if(isScreenLarger()) R.dimen.dimen_10dp else R.dimen.dimen_60dp)
        adjustMarginAndPadding(requireView().findViewById(R.id.wifiSSIDTxt),
            R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById(R.id.secureTxt),
            R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById(R.id.scanNoThreatTitleTxt),
            R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById(R.id.wifiNoThreatDesc),
            R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById(R.id.vsmNoThreatLayout),
            R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById(R.id.btnGotIt),
            padding = ViewAdjustmentUtils.Padding.Builder().setBottom(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)).build())
    }

    /**
     * Only the title text view is listed for header text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.scanNoThreatTitleTxt)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // The callback is enabled and tied to this fragment's lifecycle. Its empty body consumes
        // system back presses while the screen is active, so back does nothing here.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_no_threat_detail,
            container,
            false
        )
        // Gives "" when the key is missing, but null when there are no arguments at all.
        val wifiName = arguments?.getString("ssidDetected", "")
        // The !! makes arguments a precondition: without them a NullPointerException is thrown. A
        // bundle lacking the key yields false.
        val wifiScanned = arguments?.getBoolean("wifiscanned")!!

        // There are three layouts. Wi-Fi scanned with antivirus visible shows both the network and
        // app sections. Wi-Fi scanned without antivirus hides vsmNoThreatLayout. No Wi-Fi scan
        // hides the SSID and Wi-Fi description but keeps the app section.
        if (wifiScanned) {
            view.findViewById<TextView>(R.id.wifiSSIDTxt).text = wifiName
            view.findViewById<TextView>(R.id.wifiNameDetails).text =
                resources.getString(R.string.no_threat_wifi_title_txt, wifiName)
            //Below code will handle both case wifi options as well as only app options
            if (mFeatureManager.isFeatureVisible(Feature.ANTIVIRUS)) {
                view.findViewById<TextView>(R.id.secureTxt).text =
                    resources.getString(R.string.secure_device_network_txt)
                view.findViewById<TextView>(R.id.scanNoThreatTitleTxt).text =
                    resources.getString(R.string.no_threat_both_title)
                view.findViewById<RelativeLayout>(R.id.wifiNoThreatDesc).visibility = View.VISIBLE
            } else {
                view.findViewById<TextView>(R.id.secureTxt).text =
                    resources.getString(R.string.safe_network_txt)
                view.findViewById<TextView>(R.id.scanNoThreatTitleTxt).text =
                    resources.getString(R.string.safe_wifi_title)
                view.findViewById<RelativeLayout>(R.id.wifiNoThreatDesc).visibility = View.VISIBLE
                view.findViewById<RelativeLayout>(R.id.vsmNoThreatLayout).visibility = View.GONE
            }
            // Analytics for the detail view are sent only when Wi-Fi was scanned.
            publishDetailAnalytics(
                "safe_network_secure_system")
        } else {
            view.findViewById<TextView>(R.id.wifiSSIDTxt).visibility = View.GONE
            view.findViewById<TextView>(R.id.secureTxt).text =
                resources.getString(R.string.secure_device_txt)
            view.findViewById<TextView>(R.id.scanNoThreatTitleTxt).text =
                resources.getString(R.string.no_threat_system_title)
            view.findViewById<RelativeLayout>(R.id.wifiNoThreatDesc).visibility = View.GONE
        }

        // Child flow gets its own app title and description. Otherwise the device-scan texts are
        // used, the same description that can also become the success title.
        if (mAppStateManager.isChildFlow) {
            view.findViewById<TextView>(R.id.appTitle).text =
                resources.getString(R.string.no_threats_app_title)
            view.findViewById<TextView>(R.id.appDesc).text =
                resources.getString(R.string.no_threats_app_desc)
        } else {
            view.findViewById<TextView>(R.id.appTitle).text =
                resources.getString(R.string.no_threat_vsm_title_txt)
            view.findViewById<TextView>(R.id.appDesc).text =
                resources.getString(R.string.no_threat_vsm_dsc_txt)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(view)
        // Navigation happens only on this tap; the screen never advances by itself.
        requireView().findViewById<MaterialButton>(R.id.btnGotIt).setOnClickListener {
            navigateToAllThreatsResolved(it)
        }

        // The child flow reports through ChildOnboardingAnalytics, and the regular flow through
        // OnboardScreenAnaytics with onboarding category and flow. Each onViewCreated call
        // publishes again, so a recreated view sends another event.
        if (mAppStateManager.isChildFlow) {
            ChildOnboardingAnalytics(
                screenName = "scan_summary",
                screenType = "details", screenDetails = "network_and_antivirus_scan"
            ).publish()
        } else {
            OnboardScreenAnaytics(
                analyticsName = "scan_summary",
                category = "onboarding",
                screenFlow = "onboarding", screenDetails = "network_and_antivirus_scan"
            ).publish()
        }
    }
}
