/*
 * Shows a settings screen where the user picks one of three VPN connect modes: Weak_Wifi_Security,
 * All_The_Time_VPN or Turn_On_When_Vpn_Need. The chosen mode is kept in the view model's
 * vpnProtectSettingSelectedOption, drawn by a list adapter that reports taps back to this
 * fragment. Weak_Wifi_Security always needs location permission, and All_The_Time_VPN needs it
 * from Android Q on. Without it, a tap only records the id in selectedOption and opens a
 * permission screen. The saved-state result handler or the next onResume then applies or drops
 * that choice, and each committed choice publishes analytics events.
 */
package com.zenrivio.vpn.ui.home

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.adapter.VpnProtectMeSettingsListAdapter
import com.zenrivio.vpn.ui.events.LocationPermissionCardEvent
import com.zenrivio.vpn.ui.utils.VpnScreenAnalytics
import com.zenrivio.vpn.ui.viewmodel.VpnProtectMeSettingModel
import com.zenrivio.vpn.ui.viewmodel.VpnProtectMeSettingViewModel
import dagger.android.support.AndroidSupportInjection
import java.util.HashMap
import javax.inject.Inject

/**
 * Implements the adapter's listener so row taps arrive in vpnProtectSettingsItemClick.
 */
class VpnProtectMeSettingFragment : BaseFragment(),
    VpnProtectMeSettingsListAdapter.OnVpnProtectSettingItemListener {

    companion object {
        val TAG: String = VpnProtectFeaturesSheet::class.java.toString()
    }

    /**
     * Assigned in setupToolbarAndList during onCreateView, so onResume and the permission handler
     * depend on the view having been built first.
     */
    private lateinit var notificationSettingsItemsListAdapter: VpnProtectMeSettingsListAdapter
    lateinit var mSettingViewModel: VpnProtectMeSettingViewModel
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils
    @Inject
    lateinit var mAppStateManager: AppStateManager
    /**
     * Last tapped option id, set even when the tap changes nothing; it is empty until the first
     * tap and is held only by this instance, not by the view model.
     */
    private var selectedOption: String = ""

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.screenTitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the next line, which needs the injected factory.
        AndroidSupportInjection.inject(this)
        mSettingViewModel = ViewModelProvider(this, viewModelFactory).get(VpnProtectMeSettingViewModel::class.java)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_vpn_protect_settings, container, false)
        setupToolbarAndList(view)
        return view
    }

    private fun setupToolbarAndList(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val toolBarTitle = view.findViewById<TextView>(R.id.toolbarTitle)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.setNavigationContentDescription(getString(R.string.go_back))

        toolBarTitle.text = getString(R.string.vpn_setting_title_text)
        toolbar.setNavigationOnClickListener {
            navigateBack(this, it)
        }

        // Picks the selection to show, correcting the stored one against the current permission
        // state.
        var savedSelection = mSettingViewModel.vpnProtectSettingSelectedOption

        // With no stored value the default follows permission. A stored value is forced to
        // Turn_On_When_Vpn_Need only on Android Q and later without permission. For example, a
        // stored Weak_Wifi_Security on Android 10 with permission revoked becomes
        // Turn_On_When_Vpn_Need, while on an older release it is kept.
        if (savedSelection == null || savedSelection.isEmpty()) {
            savedSelection = if (mPermissionUtils.isLocationPermissionEnabled()) {
                "Weak_Wifi_Security"
            } else {
                "Turn_On_When_Vpn_Need"
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            !mPermissionUtils.isLocationPermissionEnabled()) {
               savedSelection = "Turn_On_When_Vpn_Need"
        }
        // Written back so isNotSelected compares taps against what the list actually shows.
        mSettingViewModel.vpnProtectSettingSelectedOption = savedSelection
        val recyclerView = view.findViewById<RecyclerView>(R.id.vpn_protects_settingList)
        recyclerView?.layoutManager = LinearLayoutManager(activity)

        notificationSettingsItemsListAdapter = VpnProtectMeSettingsListAdapter(
            savedSelection,
            this, viewAdjustmentHandler
        )
        recyclerView.setHasFixedSize(true)
        recyclerView?.adapter = notificationSettingsItemsListAdapter

        // The list content comes from the view model, and savedSelection decides which row appears
        // chosen.
        val items = mSettingViewModel.getProtectMeSettingsListData()
        notificationSettingsItemsListAdapter.setProtectMeSettingListItems(items, savedSelection)


        //Screen Analytics
        val scrnAnalyticsEvent = VpnScreenAnalytics(
            category = "setting",
            trigger = "manual",
            screenName = "settings_secure_vpn_when_to_connect",
            screenType = "menu",
            screenDetails = mSettingViewModel.getScreenDetails()
        )
        // Published each time the view is created, including on return from the back stack.
        scrnAnalyticsEvent.publish()

    }

    private fun navigateBack(fragment: VpnProtectMeSettingFragment, it: View) {
        // Pops this screen and returns to the previous destination.
        fragment.findNavController().popBackStack()
    }

    override fun onResume() {
        super.onResume()

        var currentSelection = mSettingViewModel.vpnProtectSettingSelectedOption
        // Fills an empty selection with the same permission-based default used when the view is
        // built.
        if (currentSelection.isNullOrEmpty()) {
            currentSelection = if (mPermissionUtils.isLocationPermissionEnabled()) {
                "Weak_Wifi_Security"
            } else {
                "Turn_On_When_Vpn_Need"
            }
            mSettingViewModel.vpnProtectSettingSelectedOption = currentSelection
        }
        // Only a pending tap on a permission-gated option overrides the stored selection. For
        // example, after tapping Weak_Wifi_Security, granting location in the system settings and
        // coming back, that option is shown and saved; if permission was refused,
        // Turn_On_When_Vpn_Need is shown and saved instead.
        if (!selectedOption.contentEquals("Weak_Wifi_Security") &&
            !selectedOption.contentEquals("All_The_Time_VPN")) {
            updateListSelection(currentSelection)
        } else {
            if (mPermissionUtils.isLocationPermissionEnabled()) {
                updateListSelection(selectedOption)
            } else {
                updateListSelection("Turn_On_When_Vpn_Need")
            }
        }

    }

    override fun onStop() {
        super.onStop()
        // Records the screen-load start time whenever the screen stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    /**
     * Saves the selection in the view model and reloads the list with it, so the stored and shown
     * states stay equal.
     */
    private fun updateListSelection(savedSelection: String) {
        val items = mSettingViewModel.getProtectMeSettingsListData()
        mSettingViewModel.vpnProtectSettingSelectedOption = savedSelection
        notificationSettingsItemsListAdapter.setProtectMeSettingListItems(items, savedSelection)
    }

    override fun vpnProtectSettingsItemClick(item: VpnProtectMeSettingModel) {
        // Stored before the early return so onResume and the permission handler know which option
        // was tapped last.
        selectedOption = item.VpnProtectSettingId
        // Tapping the option that is already selected does nothing more.
        if (!isNotSelected(item)) {
            return
        }
        when (item.VpnProtectSettingId) {
            "Weak_Wifi_Security" -> selectWithLocationPermission("Weak_Wifi_Security")
            "All_The_Time_VPN" -> {
                // Before Android Q this mode commits at once without asking for location.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    selectWithLocationPermission("All_The_Time_VPN")
                } else {
                    mSettingViewModel.vpnProtectSettingSelectedOption = "All_The_Time_VPN"
                    sendSettingEvent("pps_setting")
                    sendVpnStatusEvent("auto")
                }
            }
            "Turn_On_When_Vpn_Need" -> {
                mSettingViewModel.vpnProtectSettingSelectedOption = "Turn_On_When_Vpn_Need"
                sendSettingEvent("pps_setting")
                sendVpnStatusEvent("manual")
            }
        }
    }

    /**
     * With permission the option is committed and reported. Without permission the stored
     * selection is left unchanged and the user is sent to a permission screen, so the result is
     * applied later from selectedOption.
     */
    private fun selectWithLocationPermission(option: String) {
        if (mPermissionUtils.isLocationPermissionEnabled()) {
            sendSettingEvent("pps_setting")
            if (option.contentEquals("All_The_Time_VPN")) {
                mSettingViewModel.vpnProtectSettingSelectedOption = "All_The_Time_VPN"
                sendVpnStatusEvent("auto")
            } else {
                mSettingViewModel.vpnProtectSettingSelectedOption = "Weak_Wifi_Security"
                sendVpnStatusEvent("weak_wifi_security")
            }
        } else if (!mPermissionUtils.isLocationPermissionEnabled()) {
            AnalyticsUtil.trigger = "secure_vpn_settings"
            // When the AppStateManager rationale flag is set, the device-settings setup screen is
            // opened, and any copy of it already on the back stack is popped, itself included, so
            // it never stacks twice; otherwise the permission request screen opens.
            if (mAppStateManager.isLocationPermissionRationalEnabled()) {
                val navOptions = NavOptions.Builder()
                    .setPopUpTo(R.id.locationPermissionDeviceSettingsSetupScreen, true)
                    .build()
                val navUri = NavigationUri.URI_LOCATION_PERMISSION_DEVICE_SETTINGS_SETUP.getUri(
                    arrayOf("false", "true")
                )
                findNavController().navigate(navUri, navOptions)

            } else {
                val navUri = NavigationUri.LOCATION_PERMISSION_REQUEST_SCREEN.getUri(
                    arrayOf("false", "true")
                )

                findNavController().navigate(navUri)
            }
        }

    }

    private fun isNotSelected(model: VpnProtectMeSettingModel): Boolean {
        return !mSettingViewModel.vpnProtectSettingSelectedOption.equals(model.VpnProtectSettingId, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listens on this fragment's own back stack entry, so a value another destination stores
        // under this key before popping back reaches the handler while this view is alive.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(
            "location_permission_granted"
        )?.observe(viewLifecycleOwner) { isGranted ->
            handleLocationPermissionChange(isGranted)
        }
    }

    /**
     * Called only from the saved-state observer, with the permission result.
     */
    private fun handleLocationPermissionChange(isGranted: Boolean) {
        if (isGranted) {
            LocationPermissionCardEvent().publish()
            sendLocationPermissionEvent("enable")
            // Applies the option the user tapped before leaving for the permission screen and
            // redraws the list with it.
            mSettingViewModel.vpnProtectSettingSelectedOption = selectedOption
            val savedSelection = mSettingViewModel.vpnProtectSettingSelectedOption
            val items = mSettingViewModel.getProtectMeSettingsListData()
            notificationSettingsItemsListAdapter.setProtectMeSettingListItems(items, savedSelection)
            sendSettingEvent("pps_setting")
            sendVpnStatusEvent("weak_wifi_security")
        } else {
            sendLocationPermissionEvent("disable")
            // On refusal the stored selection stays as it was, and the list is only redrawn from
            // the adapter's current data.
            notificationSettingsItemsListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Builds one flat map of hit fields in which the event name fills event, hit_event_id and
     * hit_action, and hit_label_1 carries the view model's screen details.
     */
    private fun sendSettingEvent(event: String) {
        val data = HashMap<String, Any>()
        data["event"] = event
        data["hit_event_id"] = event
        data["hit_feature"] = "life_cycle"
        data["hit_category_0"] = "setting"
        data["hit_action"] = event
        data["hit_screen"] = "settings_secure_vpn_when_to_connect"
        data["hit_trigger"] = "vpn_preferences"
        data["hit_engagement_interactive"] = 1
        data["hit_label_0"] = "manual"
        data["hit_label_1"] = mSettingViewModel.getScreenDetails()
        data["hit_label_2"] = "manual_request"
        SendAnalyticsEvent(data).publish()
    }

    /**
     * Reports the location permission state as a product attribute.
     */
    private fun sendLocationPermissionEvent(status: String) {
        val data = HashMap<String, Any>()
        data["userAttribute"] = ""
        data["product_location_permission"] = status
        SendAnalyticsEvent(data).publish()
    }

    /**
     * Reports the connect mode the user committed, such as auto, manual or weak_wifi_security, as
     * a product attribute.
     */
    private fun sendVpnStatusEvent(status: String) {
        val data = HashMap<String, Any>()
        data["userAttribute"] = "userAttribute"
        data["product_vpn_status"] = status
        SendAnalyticsEvent(data).publish()
    }
}
