/*
 * Keeps the user on a cellular-network screen of the VPN flow and moves them on when that changes.
 * While the fragment is started, it listens for the loss of a cellular network. On that loss it
 * routes to the VPN overview if setup is complete, or to setup progress if not. The Try again link
 * does the same routing, but once setup is complete it only leaves when
 * Util.restrictVpnOverCellularNetwork reports no restriction. The back key and the toolbar arrow
 * both use navigateBack, which picks the exit from the setup state and the origin flow.
 */
package com.zenrivio.vpn.ui.setupvpn

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.ExtensionUtil
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.utils.Util
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class VpnCellularNetworkConnectionFragment : BaseFragment() {
    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    lateinit var mProductSettings: ProductSettings

    companion object {
        private const val TAG = "VpnCellularNetworkConnectionFragment"
    }

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Registered in onStart for cellular-transport networks only and unregistered in onStop, so it
     * reacts only while the fragment is started. Only onLost is overridden, so a network becoming
     * available does nothing here.
     */
    private val networkChangeObserver = object : ConnectivityManager.NetworkCallback() {
        // Takes the fragment as an argument but is only ever passed this fragment. Setup-complete
        // users go to the overview and everyone else goes to setup progress.
        private fun refreshSetupScreen(fragment: VpnCellularNetworkConnectionFragment) {
            if (fragment.mAppStateManager.vpnSetupComplete) {
                fragment.navigateToOverview()
            } else {
                fragment.navigateToSetupProgress()
            }
        }
        override fun onLost(network: Network) {
            McLog.d(TAG, "OnCellularNetworkLost")
            // ConnectivityManager delivers callbacks off the main thread, so navigation is posted
            // to the UI thread. If the fragment is detached, activity is null and nothing runs.
            activity?.runOnUiThread {
                refreshSetupScreen(this@VpnCellularNetworkConnectionFragment)
            }
        }
    }

    private fun navigateToSetupProgress() {
        NavigationHelper.navigate(
            findNavController(),
            actionId = R.id.vpnCellularNetworkConnectionFragment_to_vpnSetupProgressScreen,
            destinationId = R.id.vpnSetupProgressScreen
        )
    }

    private fun navigateToOverview() {
        NavigationHelper.navigate(
            findNavController(),
            actionId = R.id.vpnCellularNetworkConnectionFragment_to_vpnOverViewScreen,
            destinationId = R.id.vpnOverViewScreen
        )
    }

    /**
     * When setup is complete and Util still restricts VPN over cellular, the click does nothing
     * and the user stays on this screen.
     */
    private fun onTryAgainClick(fragment: VpnCellularNetworkConnectionFragment, view: View?) {
        if (fragment.mAppStateManager.vpnSetupComplete) {
            McLog.d(TAG, "VPN Setup is done")
            //Check if VPN is enabled for only wifi connection
            val context = fragment.requireContext()
            // The decision comes from the context and product settings, and only a false result
            // lets the user leave for the overview.
            if (!Util.restrictVpnOverCellularNetwork(context, fragment.mProductSettings)) {
                McLog.d(TAG, "User is on wifi connection")
                fragment.navigateToOverview()
            }
        } else {
            McLog.d(TAG, "VPN Setup is not done yet")
            fragment.navigateToSetupProgress()
        }
    }

    private fun onInfoContainerClick(fragment: VpnCellularNetworkConnectionFragment, view: View?) {
        fragment.showProtectFeaturesSheet()
    }

    /**
     * Once setup is complete, this simply pops this screen. Before setup, the exit depends on
     * where the setup flow was started from.
     */
    private fun navigateBack() {
        if (mAppStateManager.vpnSetupComplete) {
            findNavController().popBackStack()
        } else {
            // Only "0" and "1" have branches, so any other stored value leaves the user on this
            // screen.
            when (mAppStateManager.vpnSetupOriginFlow) {
                "0" -> {
                    // Pops the whole VPN graph, including its root, before opening the dashboard
                    // URI, so back from the dashboard does not return into the VPN flow.
                    val navOptions = NavOptions.Builder()
                        .setLaunchSingleTop(true) // Reuses the destination if it is already on top
                        .setPopUpTo(R.id.vpn_ui_nav_graph, true) // Pops up to the specified destination
                        .build()
                    findNavController().navigate(
                        NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), navOptions
                    )
                }

                "1" -> {
                    // Pops everything above the setup landing screen while keeping that screen
                    // itself, because inclusive is false.
                    findNavController().popBackStack(R.id.vpnSetupLandingScreen, false)
                }
            }
        }
    }

    private fun onToolbarNavigationClick(fragment: VpnCellularNetworkConnectionFragment, view: View?) {
        fragment.navigateBack()
    }

    private fun showProtectFeaturesSheet() {
        NavigationHelper.navigate(
            findNavController(),
            R.id.vpnProtectFeaturesSheet,
            R.id.vpnProtectFeaturesSheet
        )
    }

    /**
     * Injection runs before super.onCreate so the injected fields are set before the rest of
     * creation and the later lifecycle methods read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_vpn_cellular_network_connection_screen, container, false)
    }

    /**
     * Pairs with onStop: each start registers the same callback object and each stop removes it,
     * so it is not left registered while the fragment is stopped.
     */
    override fun onStart() {
        super.onStart()
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build(),
            networkChangeObserver
        )
    }

    override fun onStop() {
        super.onStop()
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.unregisterNetworkCallback(networkChangeObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(view)
        val tryAgain = requireView().findViewById<TextView>(R.id.tryAgain)
        // underline is an ExtensionUtil extension, brought into scope by with.
        with(ExtensionUtil) { tryAgain.underline() }
        tryAgain.setOnClickListener { view1 -> onTryAgainClick(this, view1) }
        val infoContainer = requireView().findViewById<LinearLayout>(R.id.vpn_info_container_layout)
        infoContainer.setOnClickListener { view -> onInfoContainerClick(this, view) }


        // Bound to viewLifecycleOwner, so the callback is removed with the view and a recreated
        // view adds a fresh one instead of stacking a second one.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    McLog.d(TAG, "Back Pressed")
                    navigateBack()
                }
            })
    }

    private fun setupToolbar(view: View) {
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        toolbar.visibility = View.VISIBLE
        val toolbarTitle: TextView = view.findViewById(R.id.toolbarTitle)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.setNavigationContentDescription(
            getString(R.string.go_back)
        )
        // The title follows the setup state, so the same screen reads as the VPN product after
        // setup and as the setup step before it.
        if (mAppStateManager.vpnSetupComplete) {
            toolbarTitle.text = getString(R.string.secure_vpn)
        } else {
            toolbarTitle.text = getString(R.string.set_up_vpn)
        }
        toolbar.setNavigationOnClickListener { view ->
            onToolbarNavigationClick(this, view)
        }
    }
}
