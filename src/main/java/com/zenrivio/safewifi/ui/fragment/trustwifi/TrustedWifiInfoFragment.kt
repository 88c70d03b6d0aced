/*
 * A screen explaining trusted Wi-Fi, with an add-a-Wi-Fi button. It returns results to the
 * previous navigation back-stack entry by writing Bundles into that entry's SavedStateHandle under
 * "go_back" or "add_wifi" and then popping. onCreate must inject dependencies before it touches
 * mStateManager, then marks the info screen as shown and publishes an analytics event.
 * onCreateView inflates the layout and wires the toolbar, system back and button. onResume listens
 * on the current entry's "action_selected" key, so a choice made in the confirmation dialog closes
 * this screen too.
 */
package com.zenrivio.safewifi.ui.fragment.trustwifi

import android.net.wifi.WifiInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.safewifi.ui.R
import com.zenrivio.safewifi.ui.analytics.WifiScreenAnalytics
import com.zenrivio.safewifi.ui.utils.WifiUtils
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class TrustedWifiInfoFragment : BaseFragment() {

    /**
     * This field and the two below are filled by AndroidSupportInjection.inject in onCreate; any
     * use before that throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var mStateManager: AppStateManager

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager

    @Inject
    lateinit var permissionUtils: PermissionUtils

    /**
     * Called from onCreateView with the freshly inflated view; the null-safe calls only matter if
     * a view or id is missing.
     */
    private fun setupToolbar(view: View?) {
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar?.setNavigationContentDescription(getString(R.string.go_back))

        val toolbarTitle = view?.findViewById<TextView>(R.id.toolbarTitle)
        toolbarTitle?.text = getString(R.string.setting_list_trusted_wifi)

        toolbar?.setNavigationOnClickListener {
            onBackClick(it)
        }

        // System back is routed through the same "go_back" signal as the toolbar arrow; tying the
        // callback to viewLifecycleOwner removes it when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val navController = findNavController()
                    // The empty Bundle is only a marker for the previous screen; its content
                    // carries nothing.
                    navController.previousBackStackEntry?.savedStateHandle?.set(
                        "go_back", Bundle()
                    )
                    navController.popBackStack()
                }
            })

        view?.findViewById<MaterialButton>(R.id.add_a_wifi_btn)?.setOnClickListener {
            onAddWifiClick(it)
        }
    }

    /**
     * Mirrors handleOnBackPressed above, so both back paths deliver the same signal; keep them in
     * step when changing either.
     */
    private fun onBackClick(view: View) {
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "go_back", Bundle()
        )
        findNavController().popBackStack()
    }

    /**
     * Example: with location on and auto-scan on, wifiState 1 sends the current network back and
     * pops, while any other wifiState opens the unsafe Wi-Fi confirmation dialog; with auto-scan
     * off the Wi-Fi scan screen opens instead.
     */
    private fun onAddWifiClick(view: View) {
        // When device location is off, only the location sheet is shown and none of the branches
        // below run.
        if (!permissionUtils.isDeviceLocationEnabled()) {
            navigateToDeviceLocation()
        } else {
            // Only the value 1 is treated specially; every other value, including 0, leads to the
            // confirmation dialog.
            val key = mAppLocalStateManager.wifiState
            if (mStateManager.autoWifiScanStatus) {
                if (key == 1) {
                    val connectionInfo: WifiInfo? = WifiUtils.getConnectionInfo(context)

                    // If there is no connection info, empty strings are sent, so the previous
                    // screen never receives null for these keys.
                    val wifiName: String = connectionInfo?.ssid ?: ""
                    val bssid = connectionInfo?.bssid ?: ""

                    val bundle = Bundle()
                    bundle.putString("add_wifi_bssid", bssid)
                    bundle.putString("add_wifi_ssid", wifiName)
                    findNavController().previousBackStackEntry?.savedStateHandle?.set(
                        "add_wifi",
                        bundle
                    )
                    findNavController().popBackStack()
                } else {
                    NavigationHelper.navigate(
                        findNavController(),
                        R.id.action_to_confirmation_dialog,
                        R.id.unsafeWifiConfirmationDialog
                    )
                }
            } else {
                // The scan destination receives "From" = "TrustedWifi" as its only argument.
                val bundle = Bundle().apply {
                    putString("From", "TrustedWifi")
                }
                NavigationHelper.navigate(
                    findNavController(),
                    R.id.action_to_wifiScan_from_info,
                    R.id.wifiScanFragment,
                    bundle
                )
            }
        }
    }

    private fun navigateToDeviceLocation() {
        // Navigates by deep-link URI rather than by a graph action id.
        findNavController().navigate(NavigationUri.DEVICE_LOCATION_BOTTOM_SHEET.uri)
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        // The same dimension is used for width and height, giving a square 140dp icon.
        val icLayoutparam = resources.getDimension(R.dimen.dimen_140dp).toInt()
        ViewAdjustmentUtils.setLayoutParam(requireView().findViewById(R.id.tw_info_icon), icLayoutparam, icLayoutparam)

        adjustMarginAndPadding(
            requireView().findViewById(R.id.add_a_wifi_btn),
            ViewAdjustmentUtils.Margin.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt())
                .build()
        )

        adjustMarginAndPadding(
            requireView().findViewById(R.id.tw_info_icon),
            ViewAdjustmentUtils.Margin.Builder()
                .setTop(resources.getDimension(R.dimen.dimen_10dp).toInt())
                .build()
        )
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> =
        listOf(R.id.tw_title_text)

    /**
     * Injection has to come right after super.onCreate because the next line reads mStateManager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Set on every creation of the fragment, including after recreation.
        mStateManager.isTrustedWifiInfoShown = true
        WifiScreenAnalytics(name = "protection", action = "settings", category = "trusted_wifi_info", title = "details", feature = "trusted_wi-fi").publish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_trusted_wifi_info, container, false)
        setupToolbar(view)

        return view
    }

    override fun onResume() {
        super.onResume()

        // The live data starts at null, so the observer sees nothing until the dialog writes
        // "action_selected" into this entry.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Bundle?>(
            "action_selected",
            null
        )?.observe(viewLifecycleOwner, object : Observer<Bundle?> {
            override fun onChanged(actionSelected: Bundle?) {
                // Null and any "action_taken" other than "not_now" or "trust_network" are ignored;
                // either of those two values pops this screen as well.
                if (actionSelected != null) {
                    val result = actionSelected.getString("action_taken")
                    result?.let {
                        when (it) {
                            "not_now",
                            "trust_network" -> {
                                findNavController().popBackStack()
                            }
                        }
                    }
                }
            }
        })
    }
}
