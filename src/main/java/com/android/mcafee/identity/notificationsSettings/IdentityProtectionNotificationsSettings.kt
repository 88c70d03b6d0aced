/*
 * Hosts the identity notification settings screen: a toolbar with back navigation and a list of
 * toggle rows driven by IdentityNotificationsAdapter. Dependencies are injected in onCreate before
 * the view model is fetched. The view is built in onCreateView, with this fragment passed as the
 * adapter's listener. The adapter calls back here to open the notification permission bottom sheet
 * or to persist a toggle change; email and push changes also publish a member-setting event that
 * carries the stored email. onResume rebinds all rows so they show the current permission and
 * stored preferences.
 */
package com.android.mcafee.identity.notificationsSettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.R
import com.android.mcafee.identity.event.VZApplyMemberSettingEvent
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Handle UI interactions to identity notification settings
 */
class IdentityProtectionNotificationsSettings : BaseFragment(),
    IdentityNotificationsAdapter.IdentityNotificationsSettingsListener {

    @Inject
    internal lateinit var factory: ViewModelProvider.Factory

    lateinit var identitySettingsViewModel: IdentityNotificationsViewModel

    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    // region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run first because factory is lateinit and is read on the next line;
        // reading it before injection throws.
        AndroidSupportInjection.inject(this)
        identitySettingsViewModel = ViewModelProvider(this, factory).get(
            IdentityNotificationsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.id_notifications_settings, container, false)
        setupToolbar(view)

        val notificationsList = view.findViewById<RecyclerView>(R.id.rvNotifications)
        notificationsList.layoutManager = LinearLayoutManager(activity)
        // Tells RecyclerView that changes to the adapter's content do not change its own size.
        notificationsList.setHasFixedSize(true)
        val notificationsAdapter: IdentityNotificationsAdapter =
            IdentityNotificationsAdapter(mPermissionUtils,mAppStateManager,this)

        notificationsList.adapter = notificationsAdapter
        // The rows come from the view model with the email address already filled into the email
        // subtitle.
        notificationsAdapter.setItems(identitySettingsViewModel.getList(requireContext()))

        return view
    }

    override fun onResume() {
        super.onResume()
        // Relies on the view created in onCreateView; rebinding checks the permission again, so
        // rows update when the screen resumes, for example after the permission sheet.
        val notificationsList = view!!.findViewById<RecyclerView>(R.id.rvNotifications)
        notificationsList.adapter?.notifyDataSetChanged()
    }

    // endregion

    private fun setupToolbar(view: View) {
        val toolBar = view.findViewById<Toolbar>(R.id.toolbar)
        toolBar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolBar.navigationContentDescription=getString(R.string.go_back)
        view.findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.identity_notification_title)
        toolBar.setNavigationOnClickListener{view -> navigateBack(view)}
    }

    private fun navigateBack(view:View) {
        NavHostFragment.findNavController(this).popBackStack()
    }

    override fun displayPermissionScreen() {
        // Builds the bottom-sheet destination from NavigationUri with the argument "default".
        val navigateUri = NavigationUri.NOTIFICATION_PERMISSIONS_BOTTOM_SHEET.getUri(
            "default")
        findNavController().navigate(navigateUri)
    }

    override fun identitySettingItemClick(id: Int, value: Boolean) {
        // The email is read before the branch and sent with the member-setting event for both
        // email and push changes.
        val email = mAppStateManager.email
        if (id == IdentityNotificationsViewModel.BY_EMAIL_ITEM_ID) {
            mAppStateManager.setEmailNotifyPref(value)
            Command.publish(VZApplyMemberSettingEvent(email))
        } else if (id == IdentityNotificationsViewModel.BY_PUSH_ITEM_ID) {
            mAppStateManager.setPushNotifyPref(value)
            Command.publish(VZApplyMemberSettingEvent(email))
        } else if (id == IdentityNotificationsViewModel.BY_SMS_ITEM_ID) {
            // SMS changes are only saved through the view model; no member-setting event is
            // published for them.
            identitySettingsViewModel.saveSMSEnabled(value)
        }
    }

}
