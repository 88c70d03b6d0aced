/*
 * Shows a scan-success screen, copies the scan arguments into resultArgs and, 2000 ms after view
 * creation, navigates to ScanNoThreatDetailScreen with them. The delayed task hops onto the UI
 * thread through the activity and navigates only when appBackgrounded is false. Going to
 * background sets that flag and finishes the activity, and coming to foreground clears it. The
 * fragment opts in to APP_STATE_EVENT through isFeatureEnabled. Back presses are consumed, so the
 * timer is the only way forward.
 */
package com.zenrivio.onboarding.scan.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.TextView
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.onboarding.scan.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Shows the scan success screen and moves on to the no threat detail screen after a short delay.
 */
class ScanSuccessFragment : BaseFragment() {
    /**
     * Set by onAppBackgrounded and cleared by onAppForegrounded. It is read only when the delayed
     * navigation runs.
     */
    private var appBackgrounded = false

    /**
     * Filled in onCreateView with the two keys the detail screen reads, so it is complete before
     * the timer fires.
     */
    private val resultArgs = Bundle()

    @Inject
    lateinit var mFeatureManager: FeatureManager

    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    private fun navigateToNoThreatDetail(bundle: Bundle) {
        val controller = findNavController()
        NavigationHelper.navigate(
            controller,
            R.id.action_scanSuccessFragment_to_no_threat_detail_Fragment,
            R.id.scanNoThreatDetailScreen,
            bundle
        )

    }

    /**
     * Runs the navigation on the UI thread.
     */
    private fun scheduleNavigation() {
        // If the fragment has no activity by then, activity is null and nothing runs.
        activity?.runOnUiThread {
            navigateIfNotBackgrounded()
        }
    }

    /**
     * Navigate to No threat detail screen unless the app went to background.
     */
    private fun navigateIfNotBackgrounded() {
        // Example: the app is backgrounded at 1 s, so the flag is true when the 2 s timer fires
        // and navigation is skipped. If the app is foregrounded again before 2 s, the flag is
        // false and navigation proceeds.
        if (!appBackgrounded) {
            navigateToNoThreatDetail(resultArgs)
        }
    }


    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val imageView = requireView().findViewById<ImageView>(R.id.scanNoThreatIcon)
        adjustLayoutParam(imageView)

        // On larger screens, a vertical bias of 0.05 pulls the icon near the top of its
        // constraints. This applies only when its parent gives ConstraintLayout params.
        if(isScreenLarger() ) {
            if(imageView.layoutParams is ConstraintLayout.LayoutParams) {
                val layoutParams = imageView.layoutParams
                        as ConstraintLayout.LayoutParams
                layoutParams.verticalBias = 0.05f
            }
        }
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.scanNoThreatTitle)
    }

    override fun isFeatureEnabled(fragmentFeature: FragmentFeature): Boolean {
        return when (fragmentFeature) {
            // APP_STATE_EVENT is forced on; every other feature falls back to the base decision.
            FragmentFeature.APP_STATE_EVENT -> true
            else -> super.isFeatureEnabled(fragmentFeature)
        }
    }

    override fun onAppBackgrounded() {
        super.onAppBackgrounded()
        appBackgrounded = true
        // Finishing the activity means a pending timer finds appBackgrounded true and does not
        // navigate.
        activity?.finish()
    }

    override fun onAppForegrounded() {
        super.onAppForegrounded()
        appBackgrounded = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(
            R.layout.fragment_scan_success,
            container,
            false
        )
        val wifiName = arguments?.getString("ssidDetected", "")
        // The same precondition as the detail screen applies: no arguments throws, and a missing
        // key yields false.
        val wifiScanned = arguments?.getBoolean("wifiscanned")!!

        // Values are forwarded unchanged, including an empty or null SSID.
        resultArgs.putString("ssidDetected", wifiName)
        resultArgs.putBoolean("wifiscanned", wifiScanned)

        // With antivirus visible, the apps and device-network texts are shown; otherwise only
        // network texts. When no Wi-Fi scan happened, the SSID is hidden and system texts are
        // shown.
        if (wifiScanned) {
            view.findViewById<TextView>(R.id.scanSuccessWifiSSidTxt).text = wifiName

            //Below code will handle both case wifi options as well as only app options
            if (mFeatureManager.isFeatureVisible(Feature.ANTIVIRUS)) {
                view.findViewById<TextView>(R.id.tvScanAppsName).text =
                    resources.getString(R.string.scan_secure_apps_txt)
                view.findViewById<TextView>(R.id.secureTxt).text =
                    resources.getString(R.string.secure_device_network_txt)
            } else {
                view.findViewById<TextView>(R.id.tvScanAppsName).text =
                    resources.getString(R.string.secure_network_txt)
                view.findViewById<TextView>(R.id.secureTxt).text =
                    resources.getString(R.string.safe_network_txt)
            }
        } else {
            view.findViewById<TextView>(R.id.tvScanAppsName).text =
                resources.getString(R.string.scan_secure_txt_only_apps)
            view.findViewById<TextView>(R.id.scanSuccessWifiSSidTxt).visibility =
                View.GONE
            view.findViewById<TextView>(R.id.secureTxt).text =
                resources.getString(R.string.secure_system_txt)
        }

        val startA = System.currentTimeMillis()
        // Posts again every time onCreateView runs, so a recreated view schedules one more
        // navigation 2000 ms later.
        UIThreadHandler.postDelayed({
            scheduleNavigation()
        }, 2000)
        return view
    }

    companion object {
    }
}
