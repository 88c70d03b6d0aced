/*
 * Confirmation screen shown after a Wi-Fi disconnect. On creation it clears the unsafe-Wi-Fi
 * celebration setting and reads the trigger argument. The toolbar navigation icon, the system back
 * button and the thanks button all call navigateBack. navigateBack pops back when the trigger was
 * "dashboard" and otherwise follows the dashboard navigation action. Once the view exists, the
 * screen publishes a manual disconnect-complete analytics event, and on ChromeOS it adjusts the
 * margins of the icon, title and button.
 */
package com.zenrivio.safewifi.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.zenrivio.safewifi.ui.R
import com.zenrivio.safewifi.ui.analytics.WifiEventAnalytics
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class DisconnectSuccessFragment : BaseFragment() {

    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    /**
     * Holds the trigger argument. It stays empty when the arguments or the key are missing, and
     * then navigation goes to the dashboard action.
     */
    var isFromDashboard = ""
    private fun navigateBack() {
        // Example: a trigger of "dashboard" pops the back stack; any other value, including "",
        // navigates via action_start_to_dashboard.
        if (isFromDashboard == "dashboard") {
            findNavController().popBackStack()
        } else {
            findNavController().navigate(R.id.action_start_to_dashboard)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Sets the celebration value to an empty string on every onCreate, which also runs when
        // the fragment is recreated.
        mAppStateManager.setShouldShowUnsafeWifiCelebration("")
        arguments?.apply {
            isFromDashboard =getString("trigger") ?: ""
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is removed with the view. Passing true
        // enables it at once, so back presses go to navigateBack instead of the default pop.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.fragment_wifi_disconnect_success, container, false)
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            val titleTxt = view.findViewById<TextView>(R.id.toolbarTitle)
            titleTxt.text = getString(R.string.feature_title)

            setNavigationOnClickListener {
                navigateBack()
            }
        }
        return view
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // The icon gets 10dp above and 5dp below, the title gets 5dp above and below, and the
        // thanks button gets 24dp below.
        val top = resources.getDimension(R.dimen.dimen_10dp).toInt()
        val bottom = resources.getDimension(R.dimen.dimen_5dp).toInt()

        requireView().findViewById<ImageView>(R.id.imgSuccessIcon).apply {
            adjustLayoutParam(this)
            adjustMinHeightAndWidth(this)
            adjustMarginAndPadding(this,
                ViewAdjustmentUtils.Margin.Builder().setTop(top)
                    .setBottom(bottom)
                    .build())
        }

        requireView().findViewById<TextView>(R.id.title).apply {
            adjustMarginAndPadding(this,
                ViewAdjustmentUtils.Margin.Builder()
                    .setTop(bottom)
                    .setBottom(bottom)
                    .build())
        }

        requireView().findViewById<MaterialButton>(R.id.thanksButton).apply {
            adjustMarginAndPadding(this,
                ViewAdjustmentUtils.Margin.Builder().setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt())
                    .build())
        }
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
       return listOf(R.id.title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<MaterialButton>(R.id.thanksButton).setOnClickListener {
            navigateBack()
        }

        // Published from onViewCreated, so the event fires again whenever the view is recreated,
        // such as on return from the back stack. The connected SSID is sent empty.
        publishDisconnectEvent(
            "pps_wifi_disconnect_complete",
            "manual",
            ""
        )
    }

    private fun publishDisconnectEvent(
        eventId: String,
        scanType: String,
        connectedSsid: String,
    ) {
        // The event id serves as both name and telemetry data. scan_source is "services" when
        // AnalyticsUtil.screenFlow is blank (empty or only whitespace) and "dashboard" otherwise.
        WifiEventAnalytics(
            eventName = eventId,
            eventTelemetryData = eventId,
            event = "network_scan",
            req_mfl_origin = 1,
            component_name = "protection",
            action = "scan_manual",
            button_name = "network_attack_wifi_disconnected_confirmation",
            button_type = "success",
            scan_type = scanType,
            connected_ssid = connectedSsid,
            scan_source = if (AnalyticsUtil.screenFlow.isBlank()) "services" else "dashboard"
        ).publish()
    }
}
