/*
 * Screen shown once VPN setup has finished: it publishes setup-complete analytics, tells the user
 * whether VPN auto-connect is active and offers the location-permission flow when it is not.
 * onCreate injects dependencies, builds the view model and sends the analytics. onCreateView then
 * inflates the layout, wires the buttons and picks the auto-connect-on or permission-card layout
 * from the current location permission. onViewCreated observes Boolean results stored in the back
 * stack entry's SavedStateHandle and either rewrites the screen through updateAutoConnectState or
 * leaves for the dashboard. The lateinit fields link these callbacks, so onCreate must run before
 * the view callbacks and onCreateView before any setupToolbar call.
 */
package com.zenrivio.vpn.ui.setupvpn

import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.common.event.EventShowProtectionScoreSuccessScreen
import com.android.mcafee.common.event.EventSyncProtectionScore
import com.android.mcafee.common.event.VPNBandwidthExpiredEvent
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.CardView
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.vpn.action.VPNActionAnalytics
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.events.LocationPermissionCardEvent
import com.zenrivio.vpn.ui.utils.VpnAnalyticsConstants
import com.zenrivio.vpn.ui.utils.VpnScreenAnalytics
import com.zenrivio.vpn.ui.viewmodel.VpnSetupSuccessScreenViewModel
import dagger.android.support.AndroidSupportInjection
import java.util.HashMap
import javax.inject.Inject

class VpnSetupSuccessScreen : BaseFragment() {
    /**
     * Assigned in onCreateView and read by setupToolbar, so the toolbar cannot be set up before
     * the layout is inflated.
     */
    private lateinit var rootView: View
    /**
     * Created in onCreate and read again in onResume and onViewCreated.
     */
    private lateinit var viewModel: VpnSetupSuccessScreenViewModel

    /**
     * Filled by AndroidSupportInjection.inject in onCreate; onCreateView and the click handlers
     * depend on that having happened first.
     */
    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mFeatureManager: FeatureManager

    /**
     * Does nothing when location permission is already granted. Otherwise it opens the
     * device-settings screen when the rationale flag is set, and the permission request screen
     * when it is not.
     */
    private fun navigateToLocationPermission() {
        if (!mPermissionUtils.isLocationPermissionEnabled()) {
            // Written to the shared AnalyticsUtil.trigger before leaving this screen.
            AnalyticsUtil.trigger = "vpn_set_up"
            val isPermissionAlreadyDenied = mAppStateManager.isLocationPermissionRationalEnabled()
            if (isPermissionAlreadyDenied) {
                // User has denied permission earlier - navigate to device settings
                val navOptions = NavOptions.Builder()
                    .setPopUpTo(R.id.locationPermissionDeviceSettingsSetupScreen, true)
                    .build()

                // popUpTo with inclusive true removes an existing device-settings setup entry from
                // the back stack before navigating.
                findNavController().navigate(
                    NavigationUri.URI_LOCATION_PERMISSION_DEVICE_SETTINGS_SETUP.getUri(
                    arrayOf("true", "false")
                ), navOptions)
            } else {
                // User hasn't been asked yet - show permission request screen
                findNavController().navigate(
                    NavigationUri.LOCATION_PERMISSION_REQUEST_SCREEN.getUri(
                    arrayOf("true", "true")
                ))
            }
        }
    }

    /**
     * String resources on this screen may hold HTML markup; legacy mode separates block elements
     * with blank lines.
     */
    private fun htmlToSpanned(html: String): Spanned {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    private fun isProtectionScoreVisible(): Boolean {
        return mFeatureManager.isFeatureVisible(Feature.PROTECTION_SCORE)
    }

    private fun navigateToDashboard() {
        // Pops every entry above vpn_ui_nav_graph but keeps the graph entry itself, because
        // inclusive is false.
        val navOptions = NavOptions.Builder().setPopUpTo(R.id.vpn_ui_nav_graph,false).build()

        findNavController().navigate(
            NavigationUri.URI_DASHBOARD.getUri("DEFAULT"),navOptions
        )
    }

    /**
     * Goes to the dashboard whatever text the button currently shows.
     */
    private fun onGotItClicked(view: View) {
        navigateToDashboard()
    }

    /**
     * Dispatches on the button's current label because updateAutoConnectState swaps it from
     * auto_connect to vpn_learn_more_auto_connect. Both labels lead to the permission flow. A
     * label that matches neither string is ignored.
     */
    private fun onAutoConnectButtonClicked(view: View) {
        val button = view as MaterialButton
        val buttonText = button.text

        when (buttonText) {
            getString(R.string.auto_connect) -> {
                navigateToLocationPermission()
            }
            getString(R.string.vpn_learn_more_auto_connect) -> {
                // Navigate to location permission screen
                navigateToLocationPermission()
            }
        }
    }

    /**
     * Same label dispatch as the auto-connect button: both may_be_later and not_now go to the
     * dashboard, and any other text does nothing.
     */
    private fun onMayBeLaterClicked(view: View) {
        val button = view as MaterialButton
        val buttonText = button.text

        when (buttonText) {
            getString(R.string.may_be_later) -> {
                navigateToDashboard()
            }
            getString(R.string.not_now) -> {
                navigateToDashboard()
            }
        }
    }

    /**
     * Receives each value stored under "location_permission_granted" on this screen's back stack
     * entry.
     */
    private fun onLocationPermissionResult(isGranted: Boolean) {

        // Automatically update auto-connect state based on permission result
        updateAutoConnectState(isGranted)
    }

    /**
     * Goes to the dashboard whether the stored value is true or false.
     */
    private fun onExitedWithoutPermission(exitedWithoutPermission: Boolean) {
        navigateToDashboard()
    }

    /**
     * Rewrites the already inflated views through requireView. It is only called from observers
     * bound to viewLifecycleOwner, so a view exists while it runs. True shows the enabled texts
     * and hides the permission card. False shows the card with failure texts and relabels both
     * buttons.
     */
    private fun updateAutoConnectState(isAutoConnectEnable: Boolean) {

        if (isAutoConnectEnable) {
            // Publish LocationPermissionCardEvent when auto-connect is enabled
            LocationPermissionCardEvent().publish()
            publishLocationPermissionAnalytics("enable")
            val title = getString(R.string.auto_connect)
            setupToolbar(title)
            // textView11 is the header, and the base class also resizes it.
            val titleTextView = requireView().findViewById<TextView>(R.id.textView11)
            val title3 = getString(R.string.vpn_success_screen_title3)
            titleTextView.text = htmlToSpanned(title3)

            val desc1TextView = requireView().findViewById<TextView>(R.id.textView13)
            val vpnDesc2 = getString(R.string.vpn_success_screen_desc2)
            desc1TextView.text = htmlToSpanned(vpnDesc2)

            val gotItBtn = requireView().findViewById<MaterialButton>(R.id.got_it)
            val described = getString(R.string.vpn_success_got_it)
            gotItBtn.text = htmlToSpanned(described)
            // Got it may be hidden by the layout, so it is shown explicitly here.
            gotItBtn.visibility = VISIBLE
            VpnScreenAnalytics(
                trigger = "automatic",
                screenName = VpnAnalyticsConstants.SETUP_AUTO_CONNECT_ENABLED, category = "confirmation"
            ).publish()

            // Hide location permission card only when enabled
            requireView().findViewById<CardView>(R.id.location_permission_layout).visibility =
                GONE

        } else {
            publishLocationPermissionAnalytics("disable")
            // The description is hidden on this path, so the card below carries the explanation.
            requireView().findViewById<TextView>(R.id.textView13).visibility = GONE
            val title = getString(R.string.set_up_vpn)
            setupToolbar(title)
            val titleTextView = requireView().findViewById<TextView>(R.id.textView11)
            val title5 = getString(R.string.vpn_success_screen_title5)
            titleTextView.text = htmlToSpanned(title5)


            // Show location permission card when disabled
            requireView().findViewById<CardView>(R.id.location_permission_layout).visibility =
                VISIBLE

            // Update the location permission card content
            val locationTitle =
                requireView().findViewById<TextView>(R.id.location_permission_title)
            val connectionTitle = getString(R.string.vpn_success_auto_connect_failure_title)
            locationTitle.text = htmlToSpanned(connectionTitle)

            val locationDesc = requireView().findViewById<TextView>(R.id.location_permission_desc)
            val vpnDesc = getString(R.string.vpn_setup_confirmation_desc_loc_disabled)
            locationDesc.text = htmlToSpanned(vpnDesc)

            // Update the setup auto connect button text
            val setupAutoConnectBtn = requireView().findViewById<MaterialButton>(R.id.setup_auto_connect)
            val vpnLearnMore = getString(R.string.vpn_learn_more_auto_connect)
            setupAutoConnectBtn.text = vpnLearnMore

            // Update the may be later button text
            val mayBeLaterBtn = requireView().findViewById<MaterialButton>(R.id.may_be_later)
            val notNow = getString(R.string.not_now)
            mayBeLaterBtn.text = notNow
            VpnScreenAnalytics(
                trigger = "automatic",
                screenName = VpnAnalyticsConstants.SETUP_AUTO_CONNECT_DISBALED, category = "confirmation"
            ).publish()
        }
    }

    /**
     * Sends an event whose attributes are an empty "userAttribute" plus
     * "product_location_permission" set to the given value, which is "enable" or "disable" here.
     */
    private fun publishLocationPermissionAnalytics(value: String) {
        val attrs = java.util.HashMap<String, Any>()
        val productLocationPermission = "product_location_permission"
        attrs["userAttribute"] = ""
        attrs.put(productLocationPermission, value)
        SendAnalyticsEvent(attrs).publish()
    }

    /**
     * Runs from onCreate, so each new fragment instance sends "product_vpn_setup_status" = "done"
     * again.
     */
    private fun publishSetupDoneAnalytics() {
        val attrs = HashMap<String, Any>()
        val ATTR_VPN_SETUP_COMPLETED = "product_vpn_setup_status"
        attrs["userAttribute"] = ""
        attrs[ATTR_VPN_SETUP_COMPLETED] = "done"
        SendAnalyticsEvent(attrs).publish()
    }

    /**
     * Called first from onCreateView and again from updateAutoConnectState to change the title.
     * Each call installs a new navigation listener that replaces the previous one, and every one
     * of them goes to the dashboard.
     */
    private fun setupToolbar(toolbarTitle: String) {
        val toolbar: Toolbar = rootView.findViewById(R.id.toolbar)
        toolbar.setNavigationContentDescription(getString(R.string.go_back))
        val toolbarTitleTextView: TextView = rootView.findViewById(R.id.toolbarTitle)
        toolbarTitleTextView.text = toolbarTitle
        toolbar.setNavigationOnClickListener { onToolbarNavigationClicked(it) }
    }

    private fun onToolbarNavigationClicked(view: View) {
        navigateToDashboard()
    }

    /**
     * Applies ChromeOS-specific layout tweaks on top of the base class ones.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val logo2ImageView = requireView().findViewById<ImageView>(R.id.imageView10)
        adjustLayoutParam(logo2ImageView)

        val cta3Button = requireView().findViewById<TextView>(R.id.location_permission_desc)
        // getDimension returns pixels as a Float and toInt truncates it. For example, 10dp at
        // density 2.75 gives 27.5, which becomes a 27px top margin.
        adjustMarginAndPadding(
            cta3Button, ViewAdjustmentUtils.Margin.Builder()
                .setTop(resources.getDimension(R.dimen.dimen_10dp).toInt()).build()
        )

        val dontShowAgainButton = requireView().findViewById<MaterialButton>(R.id.may_be_later)
        adjustMarginAndPadding(dontShowAgainButton, 0, R.dimen.dimen_4dp)
        adjustMarginAndPadding(
            requireView().findViewById<MaterialButton>(R.id.got_it), 0, getPadding(
                ViewAdjustmentHandler.PaddingFor.BOTTOM
            )
        )
    }

    /**
     * Only the header TextView is handed to the base class for text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf<Int>(R.id.textView11)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the ViewModelProvider call because viewModelFactory is one of
        // the injected fields.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[VpnSetupSuccessScreenViewModel::class.java]
        // uiType becomes "protection_score" when that feature is enabled and stays empty
        // otherwise, for example "" when PROTECTION_SCORE is off.
        var uiType = ""
        if (viewModel.isFeatureEnabled(Feature.PROTECTION_SCORE)) {
            uiType = "protection_score"
        }
        VPNActionAnalytics(
            eventButtonName = VpnAnalyticsConstants.SETUP_COMPLETE,
            eventValue = VpnAnalyticsConstants.PPS_VPN_SETUP_COMPLETE,
            ppsType = uiType,
            eventResult = VpnAnalyticsConstants.SUCCESS,
            securityState = "setup_complete"
        ).publish()
        // The shared trigger is set to "manual" before the connected event is built and published.
        AnalyticsUtil.trigger = "manual"
        VPNActionAnalytics(
            VpnAnalyticsConstants.SETUP_COMPLETE,
            VpnAnalyticsConstants.PPS_VPN_CONNECTED,
            VpnAnalyticsConstants.SECURITY,
            null,
            uiType,
            VpnAnalyticsConstants.SUCCESS,
            "",
            securityState = "on",
            securityType = viewModel.getCurrentCountryName(),
            securitySubType = viewModel.getConnectedCountryName()
        ).publish()
        // onCreate publishes three events in total: setup complete, VPN connected with current and
        // connected country names, and the setup status attribute.
        publishSetupDoneAnalytics()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false; the fragment framework adds the returned view to the container
        // itself.
        rootView = inflater.inflate(
            R.layout.fragment_vpn_setup_success_screen,
            container,
            false
        )

        // Set click listener for got it button
        rootView.findViewById<MaterialButton>(R.id.got_it).setOnClickListener {
            onGotItClicked(it)
        }
        // Initial title only; updateAutoConnectState replaces it once a permission result arrives.
        val title = getString(R.string.vpn_error_screen_title)
        setupToolbar(title)

        var bandwidth1 = mFeatureManager.getLimit(Feature.VPN)
        // The expired event is published for a null limit or for any value other than -1. For
        // example, -1 publishes nothing, while 500 or null publishes the event.
        if (bandwidth1 == null || bandwidth1.toInt() != -1) {
            VPNBandwidthExpiredEvent().publish()
        }
        // Auto-connect is treated as on exactly when location permission is granted at the moment
        // the view is created.
        val isAutoConnectEnabled = mPermissionUtils.isLocationPermissionEnabled()
        // Check permission state and update UI accordingly

        if (isAutoConnectEnabled) {
            // textView13 is made visible here so earlier hiding by updateAutoConnectState does not
            // carry over.
            rootView.findViewById<TextView>(R.id.textView13).visibility = VISIBLE
            rootView.findViewById<MaterialButton>(R.id.got_it).visibility = VISIBLE
            rootView.findViewById<MaterialButton>(R.id.got_it).text = htmlToSpanned(
                getString(R.string.vpn_auto_connect_success_btn)
            )
            rootView.findViewById<TextView>(R.id.textView11).text = htmlToSpanned(
                getString(R.string.vpn_auto_connect_success_title)
            )
            rootView.findViewById<TextView>(R.id.textView13).text = htmlToSpanned(
                getString(R.string.vpn_auto_connect_success_desc)
            )
            // With permission already granted the permission card has no purpose, so it is hidden.
            rootView.findViewById<CardView>(R.id.location_permission_layout).visibility = GONE
        } else {
            // textView13 is shown on this path as well.
            rootView.findViewById<TextView>(R.id.textView13).visibility = VISIBLE

            // Auto-connect disabled - show location permission card
            rootView.findViewById<TextView>(R.id.textView13).text = htmlToSpanned(
                getString(R.string.vpn_success_screen_desc2)
            )

            // Show the location permission card from XML
            rootView.findViewById<CardView>(R.id.location_permission_layout).visibility = VISIBLE
        }

        // Set click listeners for buttons
        rootView.findViewById<MaterialButton>(R.id.setup_auto_connect).setOnClickListener {
            onAutoConnectButtonClicked(it)
        }

        rootView.findViewById<MaterialButton>(R.id.may_be_later).setOnClickListener {
            onMayBeLaterClicked(it)
        }

        return rootView
    }

    /**
     * The celebration runs once per stored flag. setCelebrationShown is called after the events,
     * so later resumes skip the block. It runs before super.onResume.
     */
    override fun onResume() {
        if (this.isProtectionScoreVisible()) {
            if (viewModel.isCelebrationNotShown()) {
                viewModel.sendCelebrationAnalyticsEvent()
                EventSyncProtectionScore().publish()
                EventShowProtectionScoreSuccessScreen().publish()
                viewModel.setCelebrationShown()
            }
        }
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        // The load start time is recorded after the screen stops, for whichever screen appears
        // next.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    /**
     * Each view creation sends the setup-complete screen event and marks the VPN connected in the
     * view model. It also attaches observers to this screen's back stack SavedStateHandle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        VpnScreenAnalytics(screenName = VpnAnalyticsConstants.SETUP_COMPLETE, category = "progress").publish()
        if (this.isProtectionScoreVisible()) {
            viewModel.sendVPNCompletedProtectionScoreEvent()
        }
        viewModel.setVpnConnected(true)

        // Observe location permission result using direct Navigation Component
        val navBackStackEntry = findNavController().currentBackStackEntry
        // The observer is bound to viewLifecycleOwner, so it is removed with the view. LiveData
        // hands the latest stored value to each new observer, so a re-created view runs
        // updateAutoConnectState again with that value.
        navBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("location_permission_granted")?.observe(viewLifecycleOwner, { isGranted ->
            onLocationPermissionResult(isGranted)
        })

        // Observe exited without permission result using direct Navigation Component
        val navBackStackEntry1 = findNavController().currentBackStackEntry
        // Any value stored under "exited_without_permission" sends the user to the dashboard.
        navBackStackEntry1?.savedStateHandle?.getLiveData<Boolean>("exited_without_permission")?.observe(viewLifecycleOwner, { exitedWithoutPermission ->
            onExitedWithoutPermission(exitedWithoutPermission)
        })

    }


}
