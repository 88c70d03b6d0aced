/*
 * Hosts the My Account notification settings screen. It injects dependencies, builds the
 * ViewModel, then inflates the layout and fills a RecyclerView with the rows from
 * getNotificationsList. The fragment itself is the adapter's PermissionScreenListener, so tapping
 * a switch while notifications are off navigates to the notification permission bottom sheet.
 * onResume rebinds the list so switches are redrawn from the current notification setting.
 */
package com.android.mcafee.usermanagement.notificationsSettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.usermanagement.R
import com.android.mcafee.usermanagement.databinding.SettingsMyaccountNotificationsBinding
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class MyAccountNotificationsSettings : BaseFragment(),MyAccountNotificationsAdapter.PermissionScreenListener {
    /**
     * Data binding to the fragment layout.
     */
    lateinit var dataBinding: SettingsMyaccountNotificationsBinding

    /**
     * View model factory provided by dagger injection, injected by dagger injection
     */
    @Inject
    internal lateinit var factory: ViewModelProvider.Factory

    /**
     * Handed to the adapter, which queries it on every bind and every tap.
     */
    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    /**
     * ViewModel for MyAccount screen
     */
    lateinit var myAccountSettingsViewModel: MyAccountSettingsViewModel

    /**
     * The toolbar title is looked up from the fragment root view rather than from inside the
     * toolbar, and the back arrow pops the navigation back stack.
     */
    private fun setupToolbar(view: View) {
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_arrow_black)
            navigationContentDescription = getString(R.string.go_back)

            view.findViewById<TextView>(R.id.toolbarTitle).apply {
                setText(getString(R.string.my_account))
            }

            setNavigationOnClickListener {
                navigateBack(this@MyAccountNotificationsSettings, it)
            }
        }
    }

    private fun navigateBack(it: MyAccountNotificationsSettings, view: View) {
        val navController = NavHostFragment.findNavController(it)
        navController.popBackStack()
    }

    /**
     * Called by the adapter when a switch is tapped while notifications are disabled. It opens the
     * bottom sheet through its navigation URI with the argument "default".
     */
    override fun displayPermissionScreen() {
        val navController = NavHostFragment.findNavController(this)
        navController.navigate(NavigationUri.NOTIFICATION_PERMISSIONS_BOTTOM_SHEET.getUri("default"))
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.title)
    }

    /**
     * Injection must run before ViewModelProvider reads factory, which is lateinit and would throw
     * UninitializedPropertyAccessException if read first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enable Dagger for the fragment
        AndroidSupportInjection.inject(this)

        // Create View model instance
        myAccountSettingsViewModel = ViewModelProvider(this, factory).get(MyAccountSettingsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the fragment layout
        val view = inflater.inflate(R.layout.settings_myaccount_notifications, container, false)
        // dataBinding is assigned here, so setupRecyclerView and onResume rely on onCreateView
        // having run first.
        dataBinding = SettingsMyaccountNotificationsBinding.bind(view)

        // Setup tool bar
        setupToolbar(view)

        // Update the fragment header info
        dataBinding.title.text = getString(R.string.my_account)
        dataBinding.settingsSubTitle.text = getString(R.string.my_account_settings_subtitle)

        // Setup the RecyclerView for the list of notification settings
        val myAccountPermissionsAdapter = setupRecyclerView()

        // Fill the recyclerview adapter with data
        myAccountPermissionsAdapter.setItems(
            myAccountSettingsViewModel.getNotificationsList(
                requireContext()
            )
        )

        return view
    }

    /**
     * Setup the RecyclerView for the list of notification settings
     * @return adapter attached to the RecyclerView
     */
    private fun setupRecyclerView(): MyAccountNotificationsAdapter {
        dataBinding.rvNotifications.layoutManager = LinearLayoutManager(activity)
        // The ViewModel supplies exactly two rows, and a fixed size lets RecyclerView skip
        // resizing itself when its contents change.
        dataBinding.rvNotifications.setHasFixedSize(true)
        // A new adapter is built on each view creation, so its email and push flags restart as
        // true whenever the view is recreated.
        val myAccountPermissionsAdapter =
            MyAccountNotificationsAdapter(mPermissionUtils,this@MyAccountNotificationsSettings, viewAdjustmentHandler)
        dataBinding.rvNotifications.adapter = myAccountPermissionsAdapter
        return myAccountPermissionsAdapter
    }

    override fun onResume() {
        super.onResume()
        // Forces onBindViewHolder on every row, which re-reads isNotificationsEnabled, so a
        // permission change made on another screen shows when the user returns.
        dataBinding.rvNotifications.adapter?.notifyDataSetChanged()
    }
}
