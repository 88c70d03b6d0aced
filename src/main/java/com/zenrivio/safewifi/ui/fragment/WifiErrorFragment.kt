/*
 * Shows a no-Wi-Fi error screen that sends the user to system Wi-Fi settings and closes itself
 * once Wi-Fi is on. onCreate publishes a failure analytics event, the view wires the settings
 * button plus back press and toolbar navigation to pop this destination, and onResume checks
 * WifiManager so that returning from settings with Wi-Fi enabled pops the screen without user
 * action.
 */
package com.zenrivio.safewifi.ui.fragment

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.safewifi.ui.R
import com.zenrivio.safewifi.ui.analytics.WifiScreenAnalytics

/**
 * Wifi Error screen
 */
class WifiErrorFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_wifi_error, container, false)

        view.findViewById<MaterialButton>(R.id.go_to_setting_btn).setOnClickListener {
            openWifiSettings(it)
        }

        // Tied to viewLifecycleOwner, the callback is removed when the view is destroyed and is
        // not stacked when the view is recreated; being enabled, it takes back presses ahead of
        // the activity's default handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().popBackStack()
                }
            })
        val toolbar = view.findViewById<Toolbar>(R.id.input_include)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        toolbar.setNavigationOnClickListener {
            navigateBack(it)
        }

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Published in onCreate, so it fires again whenever the fragment is recreated, for example
        // after a configuration change.
        WifiScreenAnalytics(
            "life_cycle", "error", "failure",
            actionId = "no_wifi_connection", entryPoint = "scan"
        ).publish()
    }

    /**
     * Navigate back
     * @param view View
     */
    private fun navigateBack(view: View) {
        findNavController().popBackStack()
    }

    /**
     * Open wifi settings
     * @param view View
     */
    private fun openWifiSettings(view: View) {
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    /**
     * Check wifi status on resuming
     */
    override fun onResume() {
        super.onResume()
        // The cast is non-nullable, so the fragment must be attached to a context here.
        // isWifiEnabled reports only whether the Wi-Fi radio is on, so enabling Wi-Fi without
        // joining a network already closes this screen.
        val wifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (wifiManager.isWifiEnabled) {
            findNavController().popBackStack()
        }
    }


    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val imageSideMargin = resources.getDimension(R.dimen.dimen_10dp).toInt()
        // The title and description get a 5dp top margin and the button a 24dp bottom margin, each
        // truncated to whole pixels.
        val imageTopMargin = resources.getDimension(R.dimen.dimen_5dp).toInt()
        requireView().findViewById<ImageView>(R.id.imageView4).run {
            adjustLayoutParam(this)
        }
        requireView().findViewById<TextView>(R.id.textView5).run {
            adjustMarginAndPadding(this, ViewAdjustmentUtils.Margin.Builder().setTop(imageTopMargin).build())
        }

        requireView().findViewById<TextView>(R.id.tv_desc).run {
            adjustMarginAndPadding(this, ViewAdjustmentUtils.Margin.Builder().setTop(imageTopMargin).build())
        }

        requireView().findViewById<MaterialButton>(R.id.go_to_setting_btn).run {
            adjustMarginAndPadding(this, ViewAdjustmentUtils.Margin.Builder().setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt()).build())
        }
    }
}
