/*
 * Shows a VPN setup screen that asks the user to turn on location permission in the system
 * app-details settings page. Tapping "got it" sets awaitingSettingsReturn and launches that
 * settings page. When the fragment resumes with the flag set, onResume either goes to the
 * dashboard (when the arguments marked the VPN setup flow) or pops back and shows VpnSecureDialog.
 * Before popping, it may first switch the stored protect option. Dependencies are injected in
 * onCreate before the view model is fetched, and isFromVpnSetupFlow is read from the arguments in
 * onViewCreated, ahead of any onResume.
 */
package com.zenrivio.vpn.ui.setupvpn

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.action.VPNActionAnalytics
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.fragment.VpnSecureDialog
import com.zenrivio.vpn.ui.utils.VpnAnalyticsConstants
import com.zenrivio.vpn.ui.utils.VpnScreenAnalytics

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class LocationPermissionDeviceSettingsSetupScreen : BaseFragment() {

    /**
     * Consumed in onCreate to build the view model, so injection must already have run.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    /**
     * Filled from the isFromVPNSetupFlow argument; false when that argument is absent or not a
     * Boolean. In onResume it picks dashboard navigation over popping back with the dialog.
     */
    private var isFromVpnSetupFlow = false

    /**
     * Set only by the got-it tap and cleared only by ask-me-later; onResume acts only while it is
     * true.
     */
    private var awaitingSettingsReturn = false

    lateinit var viewModel: LocationPermissionSettingsViewModel

    /**
     * Resizes the permission graphic and adjusts the bottom margins of the fifth description, the
     * ask-me-later button and the CTA panel, plus the panel's top padding. It uses requireView, so
     * it is only valid after onCreateView has returned a view.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustLayoutParam(
            requireView().findViewById<ImageView>(
                R.id.iv_android_permission_graphic
            )
        )
        adjustMarginAndPadding(
            aView = requireView().findViewById<TextView>(R.id.tv_location_permission_desc5),
            margin = ViewAdjustmentUtils.Margin.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_5dp).toInt())
                .setBottom(
                    resources
                        .getDimension(R.dimen.dimen_10dp).toInt()
                ).build()
        )

        adjustMarginAndPadding(
            aView = requireView().findViewById<MaterialButton>(R.id.btn_ask_me_later),
            margin = ViewAdjustmentUtils.Margin.Builder()
                .setBottom(resources
                .getDimension(R.dimen.dimen_24dp).toInt()
                ).build()
        )

        adjustMarginAndPadding(
            aView = requireView().findViewById<LinearLayout>(R.id.cta_panel),
            margin = ViewAdjustmentUtils.Margin.Builder()
                .setBottom(resources
                    .getDimension(R.dimen.dimen_0dp)
                    .toInt()
                ).build(),
            ViewAdjustmentUtils.Padding.Builder().setTop(
                resources.getDimension(R.dimen.dimen_4dp).toInt()
            ).build()
        )
    }

    /**
     * Lets the base class resize the title text.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.tv_location_permission_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before viewModelFactory is read on the next line, or the lateinit access
        // throws.
        AndroidSupportInjection.inject(this)
        val viewModelProvider = ViewModelProvider(this, viewModelFactory)
        viewModel = viewModelProvider.get(LocationPermissionSettingsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(
            R.layout.fragment_location_device_settings_setup_screen,
            container,
            false
        )

        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)
        rootView.findViewById<TextView>(R.id.toolbarTitle)

        toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_black)
            setNavigationContentDescription(getString(R.string.go_back))
            setNavigationOnClickListener {
                onBackClicked()
            }
        }

        // Publishes a screen-view event each time the view is created.
        VpnScreenAnalytics(
            screenName = VpnAnalyticsConstants.LOCATION_PERMISSION_REQUEST_DEVICE_SETTING,
            screenDetails = "details"
        ).publish()

        // The flag is raised before the settings page opens so the onResume on return knows to
        // act.
        rootView.findViewById<MaterialButton>(R.id.btn_got_it).setOnClickListener {
            // Open device settings
            awaitingSettingsReturn = true
            AnalyticsUtil.trigger = "vpn_set_up"
            VPNActionAnalytics(
                screen = VpnAnalyticsConstants.LOCATION_PERMISSION_REQUEST,
                action = "pps_turn_on_location_permission",
                module = "vpn",
                result =  "success",
                status = "enabled",
                method = "system_setting"
            ).publish()

            openAppDetailsSettings()
        }

        // Clears the flag so a later resume does nothing. The screen pops itself only when the
        // view model reports VPN setup; otherwise it stays visible.
        rootView.findViewById<MaterialButton>(R.id.btn_ask_me_later).setOnClickListener {
            awaitingSettingsReturn = false
            AnalyticsUtil.trigger = "vpn_set_up"
            VPNActionAnalytics(
                screen = VpnAnalyticsConstants.LOCATION_PERMISSION_REQUEST,
                action = "pps_turn_on_location_permission",
                module = "vpn",
                result =  "success",
                status = "disabled",
                method = "system_setting"
            ).publish()

            if(viewModel.isVpnSetup()) {
                findNavController().popBackStack()
            }
        }

        // Each description string is parsed as HTML so its markup renders as styled text.
        rootView.findViewById<TextView>(R.id.tv_location_permission_desc4)
            .text = getSpannedString(getString(R.string.location_permission_desc4))

        rootView.findViewById<TextView>(R.id.tv_location_permission_desc5)
            .text = getSpannedString(getString(R.string.location_permission_desc5))

        rootView.findViewById<TextView>(R.id.tv_location_permission_desc6)
            .text = getSpannedString(getString(R.string.location_permission_desc6))

        return rootView
    }

    /**
     * The flags overload of fromHtml exists from API 24 (N); older devices use the deprecated
     * single-argument form, hence the suppression.
     */
    @Suppress("DEPRECATION")
    private fun getSpannedString(value: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(value)
        }
    }

    override fun onResume() {
        super.onResume()
        // If flag is set, we were waiting for the return from device settings
        if (awaitingSettingsReturn) {
            if (isFromVpnSetupFlow) {
                navigateToDashboard()
            } else {
                // Example: permission granted, setup complete and option "Turn_On_When_Vpn_Need"
                // turns into "Weak_Wifi_Security". Any other option, or a missing permission,
                // leaves the stored value unchanged.
                if (mPermissionUtils.isLocationPermissionEnabled() && mAppStateManager.vpnSetupComplete
                    && mAppStateManager.vpnProtectSettingSelectedOption == "Turn_On_When_Vpn_Need" ) {
                    mAppStateManager.vpnProtectSettingSelectedOption =
                        "Weak_Wifi_Security"
                }
                // The dialog goes onto the activity's fragment manager, not this fragment's child
                // manager, so popping this screen first does not remove it.
                findNavController().popBackStack()
                showVpnSecureDialog()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Restarts the screen-load timer used for analytics once this screen is no longer visible.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    private fun navigateToDashboard() {
        // Pops back to the VPN nav graph while keeping the graph itself (inclusive false), then
        // opens the dashboard URI.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.vpn_ui_nav_graph, false)
            .build()

        findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), navOptions)
    }

    private fun showVpnSecureDialog() {
        // Configured outside the auto-connect flow, with the permission state read at the moment
        // of showing.
        VpnSecureDialog(isChromeOS()).apply {
            setAutoConnectFlow(false)
            setIsLocationPermissionGranted(mPermissionUtils.isLocationPermissionEnabled())
        }.show(requireActivity().supportFragmentManager, "VpnSecureDialog")
    }

    private fun onBackClicked() {
        findNavController().popBackStack()
    }

    /**
     * Opens this app's own detail settings page through a package: URI. A failed launch, such as
     * no activity handling the intent, is only logged, and the flag set by the caller stays set.
     */
    private fun openAppDetailsSettings() {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", requireContext().packageName, null)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = uri
            startActivity(intent)
        } catch (e: Exception) {
            McLog.w(TAG, "error" + e.message)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, isFromVpnSetupFlow keeps its false default.
        arguments?.let { args ->
            isFromVpnSetupFlow = args.get("isFromVPNSetupFlow") as? Boolean ?: false
            args.get("isFromVPNProtectMeFlow") as? Boolean ?: false
        }
    }

    companion object {
        const val TAG = "LocationPermissionDeviceSettingsSetupScreen"
    }
}
