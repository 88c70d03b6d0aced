/*
 * Shows the VPN notification settings screen as a list whose rows come from the view model.
 * onCreate injects dependencies and creates the view model, and onCreateView then publishes screen
 * analytics and builds the toolbar and list, so the adapter exists before onResume refreshes it.
 * Row toggles come back through vpnNotificationItemClick. That method either routes to the
 * notification permission screen or stores the choice in the view model, and in both cases it
 * sends a toggle analytics event. onViewCreated also sends a separate permission analytics event
 * when the screen is opened with the is_from_notification flag while notifications are off.
 */
package com.zenrivio.vpn.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.common.utils.FlowType
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.adapter.VpnNotificationSettingsListAdapter
import com.zenrivio.vpn.ui.analytics.VPNNotificationScreenAnalytics
import com.zenrivio.vpn.ui.utils.VpnAnalyticsConstants
import com.zenrivio.vpn.ui.utils.VpnScreenAnalytics
import com.zenrivio.vpn.ui.viewmodel.VpnNotificationsSettingViewModel
import dagger.android.support.AndroidSupportInjection
import java.util.HashMap
import javax.inject.Inject

class VpnNotificationSettingFragment : BaseFragment(),
    VpnNotificationSettingsListAdapter.OnVpnNotificationItemListener {

    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    private lateinit var mNotificationSettingsItemsListAdapter: VpnNotificationSettingsListAdapter

    lateinit var mViewModel: VpnNotificationsSettingViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Must run after inject because viewModelFactory is lateinit. The provider is scoped to
        // this fragment, so the same view model instance comes back for this fragment's lifetime.
        mViewModel = ViewModelProvider(this, viewModelFactory).get(VpnNotificationsSettingViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):
            View? {
        val view = inflater.inflate(R.layout.fragment_vpn_notifications_settings, container, false)
        VpnScreenAnalytics(
            screenType = "notifications",
            trigger = "manual",
            screenDetails = "vpn_notifications",
            category = "settings",
            screenName = "vpn_settings_notifications",
            screenFlow = "notifications"
        ).publish()
        setUpViews(view)
        return view
    }

    /**
     * Only pops the back stack of the given fragment's nav controller; the view argument plays no
     * part.
     */
    private fun navigateBack(sheet: VpnNotificationSettingFragment, view: View) {
        sheet.findNavController().popBackStack()
    }

    private fun setUpViews(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val title = view.findViewById<TextView>(R.id.toolbarTitle)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        title.text = getString(R.string.vpn_notifications_toolbar_text)
        // The back arrow in the toolbar pops this screen off the back stack.
        toolbar.setNavigationOnClickListener {
            navigateBack(this, it)
        }
        val vpnNotificationSettingsList = view.findViewById<RecyclerView>(R.id.vpn_Notifications_setting_list)
        vpnNotificationSettingsList?.layoutManager = LinearLayoutManager(activity)
        // Passing this as the listener routes row toggles to vpnNotificationItemClick; the
        // permission helper is shared with the adapter.
        mNotificationSettingsItemsListAdapter = VpnNotificationSettingsListAdapter(
            mPermissionUtils,
            this,
            this.viewAdjustmentHandler
        )
        vpnNotificationSettingsList.setHasFixedSize(true)
        vpnNotificationSettingsList?.adapter = mNotificationSettingsItemsListAdapter
        // The list is read once when the view is built; later changes show only when the adapter
        // is refreshed.
        val notificationSettingItems = mViewModel.vpnNotificationsData
        mNotificationSettingsItemsListAdapter.setNotificationsListItems(notificationSettingItems)
    }

    override fun vpnNotificationItemClick(notificationCheck: Boolean) {
        // When this check returns true, the value is not stored here; the user is sent to the
        // notification permission screen with the VPN flow name as its argument.
        if (mPermissionUtils.checkForNotificationPermission(requireContext()))
            findNavController().navigate(
                NavigationUri.NOTIFICATION_PERMISSION_FRAGMENT.getUri(FlowType.VPN.name)
            )
        else
            mViewModel.setVpnNotificationSettingPermission(notificationCheck)
        // Runs in both branches, so the event reports the requested value even when it was not
        // saved.
        trackNotificationToggle(notificationCheck)
    }

    override fun onResume() {
        super.onResume()
        // Redraws every row each time the screen returns to the foreground, for example after
        // coming back from the permission screen.
        mNotificationSettingsItemsListAdapter.notifyDataSetChanged()
    }

    override fun onStop() {
        super.onStop()
        // Sets a new screen-load start time each time this screen stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument, or one that is not a Boolean, counts as false.
        val isRequestPermissionRequest: Boolean = arguments?.get(
            "is_from_notification") as? Boolean
            ?: false
        // The toast analytics are sent only when both conditions hold: notifications are disabled
        // and the screen was opened with the flag set to true.
        if (!mPermissionUtils.isNotificationsEnabled() && isRequestPermissionRequest) {
            VPNNotificationScreenAnalytics(
                "notification_permission",
                "notification_permission",
                "automatic",
                screenDetails = "vpn_toast_popup",
                screenType = "toast",
                navigation = "",
                screenFlow = "notification_permission"
            ).publish()
        }
    }

    private fun trackNotificationToggle(isEnable: Boolean) {
        // For example, true gives "Settings-Notifications_VPN-On", which is then used as the
        // event, the hit_event_id and the hit_action.
        val prodEventName = if (isEnable)
            "Settings-Notifications_VPN-On"
        else
            "Settings-Notifications_VPN-Off"
        val analyticsMap = HashMap<String, Any>()
        analyticsMap["event"] = prodEventName
        analyticsMap["hit_event_id"] = prodEventName
        analyticsMap["hit_feature"] = "vpn"
        analyticsMap["hit_category_0"] = VpnAnalyticsConstants.PROTECTION
        analyticsMap["hit_action"] = prodEventName
        analyticsMap["hit_screen"] = "settings_secure_vpn_overview"
        analyticsMap["hit_trigger"] = "manual"
        // Sends 1 as the interactive-engagement value, and the label is always "success" whatever
        // the toggle did.
        analyticsMap["hit_engagement_interactive"] = 1
        analyticsMap["hit_label_0"] = "success"
        SendAnalyticsEvent(analyticsMap).publish()
    }
}
