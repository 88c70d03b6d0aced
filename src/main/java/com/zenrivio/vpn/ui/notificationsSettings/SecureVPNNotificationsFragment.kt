/*
 * Shows the notification settings screen, restoring three checkbox preferences from
 * AppStateManager and saving each change back to it. onCreate injects dependencies and builds the
 * view model. onCreateView then inflates the layout, sets up the toolbar, fills the list through
 * SecureVPNNotificationsSettingAdapter and attaches the checkbox listeners. Turning security
 * alerts off shows an alert that hides when its button is tapped or after five seconds. The
 * adapter calls back through PermissionScreenListener so this fragment can open the notification
 * permission sheet when notifications are disabled.
 */
package com.zenrivio.vpn.ui.notificationsSettings

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.analytics.VPNNotificationScreenAnalytics
import com.zenrivio.vpn.ui.databinding.VpnNotificationsSettingsBinding

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class SecureVPNNotificationsFragment : BaseFragment(),
    SecureVPNNotificationsSettingAdapter.PermissionScreenListener {

    /**
     * Injected in onCreate before the view model is requested; reading it earlier throws because
     * it is lateinit.
     */
    @Inject
    internal lateinit var factory: ViewModelProvider.Factory
    /**
     * Assigned in onCreateView; every method that touches views, including the delayed hide,
     * relies on it being set.
     */
    lateinit var dataBinding : VpnNotificationsSettingsBinding
    lateinit var mViewModel: SecureVpnNotificationViewModel
    @Inject
    lateinit var mAppStateManager: AppStateManager
    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils
    /**
     * Delay in milliseconds before the alert is hidden.
     */
    private val postDelayMillis: Long = 5000

    /**
     * Schedule alert time close.
     */
    private fun scheduleAlertHide() {
        // Runs hideAlert on the current thread's looper 5000 ms later; if the Got it button
        // already hid the container, this just sets GONE again.
        Handler().postDelayed({ hideAlert() }, postDelayMillis)
    }

    /**
     * Hide the alert
     */
    private fun hideAlert() {
        dataBinding.alertContainer.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the next statement, because the provider needs the injected
        // factory.
        AndroidSupportInjection.inject(this)
        // Scoped to this fragment, so the same view model instance is returned for as long as the
        // fragment's ViewModelStore lives.
        mViewModel = ViewModelProvider(this, factory).get(
            SecureVpnNotificationViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.vpn_notifications_settings, container, false)
        dataBinding = VpnNotificationsSettingsBinding.bind(view)
        setupToolbar(view)
        dataBinding.vpnNotificationsSettingList.apply {
            layoutManager = LinearLayoutManager(activity)
            setHasFixedSize(true)
            val adapter =
                SecureVPNNotificationsSettingAdapter(mPermissionUtils, this@SecureVPNNotificationsFragment, getViewAdjustmentHandler())
            this@SecureVPNNotificationsFragment.dataBinding.vpnNotificationsSettingList.adapter =
                adapter
            // The rows come from the view model, which builds a one-item list from string
            // resources.
            adapter.setItems(
                mViewModel.getNotificationsList(requireContext())
            )
        }

        // Initial states are set before the listeners are attached, so restoring them does not
        // write the same values back to AppStateManager.
        dataBinding.checkRecommendations.isChecked = mAppStateManager.isRecommendationNotificationAllowed()
        dataBinding.checkSecurityAlerts.isChecked = mAppStateManager.isCriticalNotificationAllowed()
        dataBinding.checkConnections.isChecked = mAppStateManager.isEducationalNotificationAllowed()

        dataBinding.checkConnections.setOnCheckedChangeListener { buttonView, isChecked ->
            // Update data
            onEducationalNotificationChecked(
                buttonView,
                isChecked
            )
        }
        dataBinding.checkRecommendations.setOnCheckedChangeListener { buttonView, isChecked ->
            onRecommendationNotificationChecked(
                buttonView,
                isChecked
            )
        }
        // Passes the inflated root view so showAlertInfo can look up the alert's text views inside
        // this layout.
        dataBinding.checkSecurityAlerts.setOnCheckedChangeListener { buttonView, isChecked ->
            onCriticalNotificationChecked(
                view,
                buttonView,
                isChecked
            )
        }

        // The analytics detail is chosen by the system notification permission: when it is
        // disabled the settings layout is hidden and vpn_off is reported, otherwise vpn_on is
        // reported.
        if (!mPermissionUtils.isNotificationsEnabled()) {
            dataBinding.vpnNotificationsLayout.visibility = View.GONE
            VPNNotificationScreenAnalytics(
                screenName = "settings_notifications_list",
                screenType = "menu",
                screenDetails = "vpn_off"
            ).publish()
        } else {
            VPNNotificationScreenAnalytics(
                screenName = "settings_notifications_list",
                screenType = "menu",
                screenDetails = "vpn_on"
            ).publish()
        }

        return view
    }

    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    /**
     * Save the educational notification preference
     */
    private fun onEducationalNotificationChecked(cButton: CompoundButton, checked: Boolean) {
        mAppStateManager.setEducationalNotificationAllowed(checked)
    }

    /**
     * Save the recommendation notification preference
     */
    private fun onRecommendationNotificationChecked(cButton: CompoundButton, checked: Boolean) {
        mAppStateManager.setRecommendationNotificationAllowed(checked)
    }

    /**
     * Save the security alert notification preference
     */
    private fun onCriticalNotificationChecked(v: View, cButton: CompoundButton, checked: Boolean) {
        mAppStateManager.setCriticalNotificationAllowed(checked)
        // Only switching alerts off shows the warning; switching back on leaves a visible alert in
        // place until its timer or button hides it.
        if (!checked) {
            dataBinding.alertContainer.visibility = View.VISIBLE
            showAlertInfo(v)
            scheduleAlertHide()
        }
    }

    /**
     * This for information alert.
     */
    private fun showAlertInfo(v: View) {
        // The texts are set each time the alert is shown, and the button's click listener is
        // replaced on each call.
        val tvActionButton =
            v.findViewById<TextView>(R.id.tvPleaseTryAgain)
        val tvTitle =
            v.findViewById<TextView>(R.id.errorLayoutTitle)
        val tvDesc =
            v.findViewById<TextView>(R.id.errorLayoutDesc)
        tvActionButton.text = getString(R.string.vpn_learn_more_got_it)
        tvTitle.text = getString(R.string.alert_info_title)
        tvDesc.text = getString(R.string.alert_info_desc)
        tvActionButton.setOnClickListener { v : View -> onAlertGotItClicked(v) }
    }

    /**
     * Alert info got it clicked
     */
    private fun onAlertGotItClicked(v : View?) {
        dataBinding.alertContainer.visibility = View.GONE
    }

    private fun setupToolbar(v: View) {
        val toolbar = v.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.setNavigationContentDescription(getString(R.string.go_back))
        val title = v.findViewById<TextView>(R.id.toolbarTitle)
        title.text = getString(R.string.setting_secure_vpn_title)
        toolbar.setNavigationOnClickListener { onToolbarNavigationClicked() }
    }

    private fun onToolbarNavigationClicked() {
        // Pops this screen off the navigation back stack.
        NavHostFragment.findNavController(this).popBackStack()
    }

    /**
     * Called by the adapter when a toggle is tapped while notifications are disabled; opens the
     * permission bottom sheet with the default argument.
     */
    override fun displayPermissionScreen() {
        NavHostFragment.findNavController(this).navigate(
                NavigationUri.NOTIFICATION_PERMISSIONS_BOTTOM_SHEET.getUri("default"))
    }
}
