/*
 * Shows a suggestion to leave the current Wi-Fi network, with texts chosen by whether the app is
 * in the child flow and by the "DATA" argument. onCreate injects dependencies, builds the
 * WifiScanResultViewModel, reads the argument and registers the view model's Wi-Fi disconnect
 * handling, and onDestroy unregisters it, so the two calls stay paired over the fragment's life.
 * The view fills its texts, wires the toolbar and the button, and publishes one analytics event
 * whose kind also follows the child flow. The button opens system Wi-Fi settings and pops this
 * screen, first flagging the previous back stack entry in the child flow.
 */
package com.zenrivio.safewifi.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.safewifi.ui.R
import com.zenrivio.safewifi.ui.analytics.ChildAppWifiScreenAnalytics
import com.zenrivio.safewifi.ui.analytics.WifiScreenAnalytics
import com.zenrivio.safewifi.ui.events.ClearScanWifiNotification
import com.zenrivio.safewifi.ui.viewmodel.WifiScanResultViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class SuggestDisconnectWifi : BaseFragment() {


    private lateinit var viewModel: WifiScanResultViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mAppStateManager: AppStateManager

    /**
     * Holds the "DATA" argument; it stays empty when there are no arguments or the value is not a
     * String.
     */
    private var source: String = ""

    companion object {
        const val TAG = "SuggestDisconnectFragment"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before viewModelFactory and mAppStateManager are read, since reading
        // an unset lateinit field throws.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(WifiScanResultViewModel::class.java)

        arguments?.let {
            source = it["DATA"] as? String ?: ""
        }
        viewModel.registerWifiDisconnect()
        // Done in onCreate, so it runs once per fragment instance and not again when only the view
        // is recreated.
        ClearScanWifiNotification(resources.getInteger(R.integer.unsafe_wifi_ntf_id)).publish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_disconnect_wifi_suggesion, container, false)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val title = view.findViewById<TextView>(R.id.toolbarTitle)
        title.text = getString(R.string.suggest_disconnect_wifi_screen_title)
        toolbar.setNavigationOnClickListener { navigateBack(it) }
        val disconnectTitle = view.findViewById<TextView>(R.id.unsafe_wifi_title)
        val disconnectDesc = view.findViewById<TextView>(R.id.unsafe_wifi_desc)
        val disconnectHowTo = view.findViewById<TextView>(R.id.howto_disconnect_wifi)
        // Only the child flow overrides the texts; otherwise the layout's own texts and how-to
        // section stay as inflated.
        if (mAppStateManager.isChildFlow()) {
            // "from_child_dashboard" selects the open-Wi-Fi alert card texts; any other value,
            // empty included, becomes the format argument of the child disconnect title, e.g.
            // source "Home" fills the title's placeholder with "Home".
            when(source) {
                "from_child_dashboard" -> {
                    disconnectTitle.text = getString(R.string.child_open_wifi_alert_card_title)
                    disconnectDesc.text = getString(R.string.child_open_wifi_alert_card_desc_vpn_not_set)
                    disconnectHowTo.visibility = View.GONE

                }
                else -> {
                    disconnectTitle.text =
                        String.format(getString(R.string.child_wifi_disconnect_title), source)
                    disconnectDesc.text = getString(R.string.child_wifi_disconnect_desc)
                    disconnectHowTo.visibility = View.GONE
                }
            }
        }
        view.findViewById<MaterialButton>(R.id.gotItButton)
            .setOnClickListener { openWifiSettingsAndGoBack(it) }
        // Runs on every view creation, so coming back to this screen from the back stack calls it
        // again.
        viewModel.setShowUnsafeWifiCelebrationData()
        return view
    }

    /**
     * Navigate back
     * @param view View
     */
    private fun navigateBack(view: View) {
        findNavController().popBackStack()
    }

    /**
     * Open wifi settings and navigate back to previous screen
     * @param view View
     */
   private fun openWifiSettingsAndGoBack(view: View) {
        // Settings opens as a separate activity while this fragment still pops itself, so
        // returning from settings lands on the previous screen.
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
       if (mAppStateManager.isChildFlow()) {
           // The flag is written before popping, while previousBackStackEntry is still the
           // destination shown next; after the pop it would name a different entry. A null entry
           // skips the flag silently.
           val navBackStackEntry = findNavController().previousBackStackEntry
           navBackStackEntry?.savedStateHandle?.apply {
               set("is_from_disconnect_wifi", true)
           }
       }
        findNavController().popBackStack()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerWifiDisconnect in onCreate; both follow the fragment lifecycle, not
        // the view lifecycle.
        viewModel.unregisterWifiDisconnect()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mAppStateManager.isChildFlow()) {
            ChildAppWifiScreenAnalytics(
                "wifi_connection_status",
                null, null, null,
                "details", null, "onboarding").publish()
        } else {
            WifiScreenAnalytics(
                executionPoint = "protection",
                executionMode = "manual",
                actionId = "network_attack_disconnect_now",
                entryPoint = "details").publish()
        }
    }

    /**
     * Only the unsafe Wi-Fi title is reported as a header for BaseFragment's text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.unsafe_wifi_title)
    }

    override fun adjustViewForChromeOS() {
        // Dimensions come back in pixels and toInt truncates them, e.g. 10dp at a density of 2.625
        // gives 26.25 and becomes 26. The 10dp value is the image's top margin; the 5dp value is
        // the top margin of the title and how-to text.
        val imageSideMargin = resources.getDimension(R.dimen.dimen_10dp).toInt()
        val imageTopMargin = resources.getDimension(R.dimen.dimen_5dp).toInt()
        super.adjustViewForChromeOS()
        requireView().findViewById<ImageView>(R.id.dis_wifi_suggestion_img).run {
            adjustLayoutParam(this)
            adjustMinHeightAndWidth(this)
            adjustMarginAndPadding(this, ViewAdjustmentUtils.Margin.Builder().setTop(imageSideMargin).build())
        }
        requireView().findViewById<TextView>(R.id.unsafe_wifi_title).run {
            adjustMarginAndPadding(this, ViewAdjustmentUtils.Margin.Builder().setTop(imageTopMargin).build())
        }

        requireView().findViewById<TextView>(R.id.howto_disconnect_wifi).run {
            adjustMarginAndPadding(this, ViewAdjustmentUtils.Margin.Builder().setTop(imageTopMargin).build())
        }

        requireView().findViewById<MaterialButton>(R.id.gotItButton).run {
            adjustMarginAndPadding(this, ViewAdjustmentUtils.Margin.Builder().setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt()).build())
        }
    }
}
