/*
 * Shows the Wi-Fi scan setup landing screen and sends the user from it to the next step of the
 * scan flow. In onCreate it injects dependencies, and when Wi-Fi is on and the local wifi state is
 * 4 it publishes an init event and, if location permission is held, broadcasts a location-granted
 * action. onCreateView sets up the toolbar, shows or hides a protection score suggestion and sends
 * screen analytics, while onViewCreated wires the two buttons. Each resume reopens the device
 * location bottom sheet while location is off, and the scan button picks its destination through
 * an ordered chain of Wi-Fi, permission and location checks.
 */
package com.zenrivio.safewifi.ui.fragment

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.common.utils.FlowType
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils.Margin
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.analytics.ScreenAnalytics
import com.zenrivio.safewifi.ui.R
import com.zenrivio.safewifi.ui.analytics.WifiScreenAnalytics
import com.zenrivio.safewifi.ui.events.WifiInitEvent
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The lateinit fields below are filled by AndroidSupportInjection.inject in onCreate, so reading
 * any of them before that call throws.
 */
class SafeWifiLandingFragment : BaseFragment() {
    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager

    @Inject
    lateinit var mFeatureManager: FeatureManager

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Reads the feature flag for PROTECTION_SCORE; shouldShowProtectionScoreSuggestion combines it
     * with the first-scan flag.
     */
    private fun isProtectionScoreVisible(): Boolean {
        return mFeatureManager.isFeatureVisible(Feature.PROTECTION_SCORE)
    }

    /**
     * Persisted flag from AppStateManager; once it is true the protection score suggestion stays
     * hidden.
     */
    private fun hasCompletedFirstWifiScan(): Boolean {
        return mAppStateManager.isFirstTimeWifiScanDone
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come after super.onCreate and before the Wi-Fi and permission checks
        // below, which read injected fields.
        AndroidSupportInjection.inject(this)
        val mWifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Both conditions must hold, Wi-Fi enabled and wifiState equal to 4; otherwise onCreate
        // publishes nothing and sends no broadcast.
        if (mWifiManager.isWifiEnabled && mAppLocalStateManager.wifiState == 4) {
            WifiInitEvent().publish()
            if (mPermissionUtils.isLocationPermissionEnabled()) {
                val intent = Intent();
                // The broadcast carries only this action string and no extras.
                intent.action = "com.zenrivio.permission.ACCESS_FINE_LOCATION_GRANTED"
                // activity is nullable, so a detached fragment skips the broadcast through the
                // safe call.
                activity?.sendBroadcast(intent)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_wifi_landing, container, false)
        var toolbar = view.findViewById<Toolbar>(R.id.toolbar)

        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        view.findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.feature_title)

        // Example: feature visible and first scan not done gives VISIBLE plus one analytics event;
        // once the first scan is done the view is GONE whatever the feature flag says.
        when {
            shouldShowProtectionScoreSuggestion() -> {
                view.findViewById<View>(R.id.tv_ps_suggestion).visibility = View.VISIBLE
                // The protection score event fires only when the suggestion is shown, once per
                // view creation.
                publishProtectionScoreAnalytics()
            }
            else -> view.findViewById<View>(R.id.tv_ps_suggestion).visibility = View.GONE
        }

        // The back arrow pops the navigation back stack.
        toolbar.setNavigationOnClickListener { v: View -> navigateBack(v) }

        // Sent from onCreateView, so each recreation of the view sends it again.
        sendInitialWifiScreenAnalytics()

        return view
    }

    private fun shouldShowProtectionScoreSuggestion(): Boolean {
        return isProtectionScoreVisible() && !hasCompletedFirstWifiScan()
    }

    private fun publishProtectionScoreAnalytics() {
        McLog.d("SafeWifiLandingFragment", "Sending Analytics for protection score related ones")
        val screenAnalytics = ScreenAnalytics(
            screenName = "landing_page",
            feature = "network_scan",
            category = "engagement",
            trigger = "manual",
            screenType = "education",
            screenDetails = "wifi_scan_setup_landing_page_protection_score",
            screenFlow = "wifi_scan_setup"
        )
        screenAnalytics.publish()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including return from the settings screen, so the bottom sheet
        // reopens until device location is turned on.
        if (!mPermissionUtils.isDeviceLocationEnabled()) {
            navigateToDeviceLocation()
        }
    }

    private fun navigateToDeviceLocation() {
        val uri = NavigationUri.DEVICE_LOCATION_BOTTOM_SHEET.uri
        findNavController().navigate(uri)
    }

    private fun navigateBack(view: View) {
        findNavController().popBackStack()
    }

    private fun sendInitialWifiScreenAnalytics() {
        val analytic = WifiScreenAnalytics(
            action = "protection",
            category = "dashboard_card",
            screen = "setup_landing_page",
            feature = "details",
            dashboard = "intro"
        )
        analytic.publish()
    }

    private fun navigateToWifiInfo(view: View) {
        // The destination receives false under the key isFromLocationScreen.
        val bundle = bundleOf("isFromLocationScreen" to false)
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_wifiSetupScreen_to_wifiInfoFragment,
            R.id.wifiScanInfoFragment,
            bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
        // Listeners are attached here because the view hierarchy exists only after onCreateView
        // returns.
        view.findViewById<MaterialButton>(R.id.tell_me_more).setOnClickListener { v: View ->
            navigateToWifiInfo(
                v
            )
        }

        // The root view is passed along so the handler can find the error container in this
        // layout.
        view.findViewById<MaterialButton>(R.id.scan_now_btn).setOnClickListener { v: View ->
            onScanNowClicked(
                view,
                v
            )
        }
    }

    private fun onScanNowClicked(rootView: View, view: View) {
        val mWifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Branches are tested top down and the first match wins. Example: Wi-Fi on, permission
        // granted, device location off fails the second branch and matches the third, opening the
        // bottom sheet. Wi-Fi on, location on, permission missing, rationale flag true reaches the
        // reminder screen.
        when {
            !mWifiManager.isWifiEnabled -> {
                // With Wi-Fi off but another connection up, an inline error is shown; with no
                // connection at all the user is sent to the error screen instead.
                if (CommonPhoneUtils().isConnectedToInternet(context)) {

                    // Wi-Fi is off while another network is connected
                    val publishAnalytics = WifiScreenAnalytics(
                        screen = "something_went_wrong_popup",
                        feature = "screen",
                        action = "error",
                        category = "failure",
                        dashboard = "something_went_wrong_popup"
                    )
                    publishAnalytics.publish()

                    // The container belongs to the root layout and is reused, so its texts and
                    // listener are set again on each tap.
                    val noWifiErrorContainer = rootView.findViewById<View>(R.id.NoWifiErrorContainer)
                    noWifiErrorContainer.visibility = View.VISIBLE
                    noWifiErrorContainer.findViewById<TextView>(R.id.errorLayoutTitle)
                        .setText(getString(R.string.error_containerTitle))
                    noWifiErrorContainer.findViewById<TextView>(R.id.errorLayoutDesc)
                        .setText(getString(R.string.error_containerDesc))
                    noWifiErrorContainer.findViewById<TextView>(R.id.errorDialogDismiss)
                        .setText(getString(R.string.error_containerSetting))
                    noWifiErrorContainer.findViewById<TextView>(R.id.errorDialogDismiss)
                        .setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.primaryColor,
                                context?.theme
                            )
                        )
                    // The dismiss button is relabelled and recoloured as a settings link; tapping
                    // it hides the container and opens Wi-Fi settings.
                    noWifiErrorContainer.findViewById<TextView>(R.id.errorDialogDismiss)
                        .setOnClickListener { view1: View ->
                            openWifiSettings(
                                noWifiErrorContainer,
                                view1
                            )
                        }
                } else {
                    NavigationHelper.navigate(
                        findNavController(),
                        R.id.action_wifisetupscreen_to_wifiErrorfragment,
                        R.id.wifiErrorScreen
                    )
                }
            }
            mPermissionUtils.isLocationPermissionEnabled() && mPermissionUtils.isDeviceLocationEnabled() -> {
                // When checkForNotificationPermission returns true the notification permission
                // screen opens with the WIFI flow type; otherwise the scan screen opens directly.
                if (mPermissionUtils.checkForNotificationPermission(requireContext())) {
                    findNavController().navigate(
                            NavigationUri.NOTIFICATION_PERMISSION_FRAGMENT.getUri(
                                FlowType.WIFI.name
                            )
                    )
                } else {
                    NavigationHelper.navigate(
                        findNavController(),
                        R.id.action_wifisetupscreen_to_wifiscanfragment,
                        R.id.wifiScanFragment
                    )
                }
            }
            // Reached when location permission is missing and device location is off; device
            // location is asked for first.
            !mPermissionUtils.isDeviceLocationEnabled() -> {
                val uri = NavigationUri.DEVICE_LOCATION_BOTTOM_SHEET.uri
                findNavController().navigate(uri)
            }
            // Reached only with device location on and location permission missing; the stored
            // rationale flag selects the reminder screen over the permission screen.
            mAppStateManager.isLocationPermissionRationalEnabled -> {
                NavigationHelper.navigate(
                    findNavController(),
                    R.id.action_locationReminderScreen,
                    R.id.locationReminderFragment
                )
            }
            else -> NavigationHelper.navigate(
                findNavController(),
                R.id.action_wifisetupscreen_to_wifiLocationfragment,
                R.id.locationPermission
            )
        }
    }

    private fun openWifiSettings(view: View, view1: View) {
        view.visibility = View.GONE
        // The container is hidden before leaving, so it is gone when the user returns from Wi-Fi
        // settings.
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    /**
     * Uses requireView, so this must run only after the view has been created, or it throws.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        adjustLayoutParam(requireView().findViewById(R.id.imageView2))
        adjustMinHeightAndWidth(requireView().findViewById(R.id.imageView2))

        // getDimension returns pixels as a Float; toInt truncates, so 5.5 px becomes 5.
        val smallMargin = resources.getDimension(R.dimen.dimen_5dp).toInt()
        val marginTop: Int = resources.getDimension(R.dimen.dimen_10dp).toInt()
        adjustMarginAndPadding(
            requireView().findViewById(R.id.imageView2),
            Margin.Builder().setTop(marginTop).build()
        )

        adjustMarginAndPadding(
            requireView().findViewById(R.id.tv_ps_suggestion),
            Margin.Builder().setTop(smallMargin).build()
        )

        adjustMarginAndPadding(
            requireView().findViewById(R.id.textView1),
            Margin.Builder()
                .setTop(smallMargin)
                .build()
        )

        // The larger margin goes only at the bottom of the tell me more button.
        val mediumMargin = resources.getDimension(R.dimen.dimen_24dp).toInt()

        adjustMarginAndPadding(
            requireView().findViewById(R.id.tell_me_more),
            Margin.Builder().setBottom(mediumMargin).build()
        )
    }

    /**
     * Returns the single header id textView for the base class hook that resizes header text.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.textView)
    }

    companion object
}
