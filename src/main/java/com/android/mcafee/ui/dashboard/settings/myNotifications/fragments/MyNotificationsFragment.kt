/*
 * Shows the notification settings list and routes taps on its entries. onCreate injects
 * dependencies and then obtains the view model through the injected factory, and onCreateView
 * relies on both. onCreateView publishes a screen analytics event, sets up the toolbar and the
 * list, and asks the view model for one of two lists depending on whether notifications are
 * enabled at that moment. Taps come back through onItemClicked, which checks the permission again
 * and maps item ids 1 to 4 to destinations. When notifications are disabled, ids 1 to 3 go through
 * a permission bottom sheet first.
 */
package com.android.mcafee.ui.dashboard.settings.myNotifications.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.mcafee.analytics.SettingScreenAnalytics
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.dashboard.settings.myNotifications.MyNotificationsData
import com.android.mcafee.ui.dashboard.settings.myNotifications.adapters.MyNotificationsAdapter
import com.android.mcafee.ui.dashboard.settings.myNotifications.viewModel.MyNotificationsViewModel
import com.android.mcafee.ui.framework.databinding.SettingsMynotificationsBinding
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.vpn.ui.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class MyNotificationsFragment : BaseFragment(), MyNotificationsAdapter.ItemClickListener {

    private lateinit var myNotificationsViewModel: MyNotificationsViewModel
    /**
     * Assigned in onCreateView; since it is lateinit, reading it before then throws.
     */
    lateinit var dataBinding: SettingsMynotificationsBinding

    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private fun setupToolbar(view: View) {
        val toolBar = view.findViewById<Toolbar>(R.id.toolbar)
        toolBar.setNavigationIcon(R.drawable.ic_arrow_black)
        val title = view.findViewById<TextView>(com.android.mcafee.ui.framework.R.id.toolbarTitle)
        title.text = getString(com.android.mcafee.ui.framework.R.string.my_notifications)
        // The back arrow pops the navigation back stack rather than finishing the activity.
        toolBar.setNavigationOnClickListener { navigateBack(this@MyNotificationsFragment, it) }
    }

    /**
     * The View argument is not used; only the fragment's nav controller matters.
     */
    private fun navigateBack(fragment: MyNotificationsFragment, it: View) {
        NavHostFragment.findNavController(fragment).popBackStack()
    }

    /**
     * Supplies only the title view's id to the base class hook.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(com.android.mcafee.ui.framework.R.id.title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the next line, because viewModelFactory is lateinit and only injection
        // sets it.
        AndroidSupportInjection.inject(this)
        // Scoped to this fragment's ViewModelStore, so the same instance is returned while that
        // store lives.
        myNotificationsViewModel = ViewModelProvider(this, viewModelFactory).get(MyNotificationsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(com.android.mcafee.ui.framework.R.layout.settings_mynotifications, container, false)
        // Published each time the view is created, including when this screen's view is rebuilt
        // after returning from a destination.
        SettingScreenAnalytics(
            category = "notifications",
            screen = "list_notifications",
            screenType = "details",
            hitScreen = "list_notifications",
            hitFeature = "notifications"
        ).publish()

        dataBinding = SettingsMynotificationsBinding.bind(view)
        setupToolbar(view)
        dataBinding.title.setText(getString(com.android.mcafee.ui.framework.R.string.notification_settings))
        dataBinding.settingsSubTitle.visibility = View.GONE
        dataBinding.rvNotifications.layoutManager = LinearLayoutManager(activity)
        dataBinding.rvNotifications.setHasFixedSize(true)
        val adapter = MyNotificationsAdapter(this, getViewAdjustmentHandler())
        dataBinding.rvNotifications.adapter = adapter
        // The list reflects the permission state at view creation; onItemClicked reads the state
        // again, so taps follow the current state even if the list is stale.
        val isNotificationsEnabled = mPermissionUtils.isNotificationsEnabled()
        if (isNotificationsEnabled) {
            adapter.setItems(myNotificationsViewModel.getNotificationsList(requireContext()))
        } else {
            adapter.setItems(myNotificationsViewModel.getNotificationsDisableList(requireContext()))
        }
        return view
    }

    override fun onItemClicked(item: MyNotificationsData) {
        if (mPermissionUtils.isNotificationsEnabled()) {
            when (item.id) {
                1 -> findNavController().navigate(NavigationUri.MY_ACCOUNT_NOTIFICATION_SETTINGS.getUri())
                // The VPN screen is reached by broadcasting an intent built from the URI, not
                // through this fragment's nav controller.
                2 -> {
                    val uri = NavigationUri.VPN_NOTIFICATION_SETTINGS_FRAGMENT.getUri(true)
                    val intent = NavigationHelper.getIntent(requireContext(), uri, null)
                    requireContext().sendBroadcast(intent)
                }
                3 -> findNavController().navigate(NavigationUri.IDENTITY_NOTIFICATION_SETTINGS.getUri())
                4 -> findNavController().navigate(NavigationUri.WIFI_NOTIFICATION_SETTING_SCREEN.getUri())
            }
        } else {
            // Ids outside 1 to 4 do nothing in either branch.
            when (item.id) {
                // The bottom sheet receives the target's string form. For example, tapping id 3
                // while disabled opens it with IDENTITY_NOTIFICATION_SETTINGS as the argument.
                1 -> findNavController().navigate(
                    NavigationUri.NOTIFICATION_PERMISSIONS_BOTTOM_SHEET.getUri(
                        NavigationUri.MY_ACCOUNT_NOTIFICATION_SETTINGS.toString(),
                    )
                )
                2 -> findNavController().navigate(
                    NavigationUri.NOTIFICATION_PERMISSIONS_BOTTOM_SHEET.getUri(
                        NavigationUri.VPN_NOTIFICATION_SETTINGS_FRAGMENT.toString(),
                    )
                )
                3 -> findNavController().navigate(
                    NavigationUri.NOTIFICATION_PERMISSIONS_BOTTOM_SHEET.getUri(
                        NavigationUri.IDENTITY_NOTIFICATION_SETTINGS.toString(),
                    )
                )
                // Id 4 opens the Wi-Fi notification screen directly, the same as when
                // notifications are enabled.
                4 -> findNavController().navigate(NavigationUri.WIFI_NOTIFICATION_SETTING_SCREEN.getUri())
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Marks a screen-load start time in AnalyticsUtil whenever this fragment stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }
}
