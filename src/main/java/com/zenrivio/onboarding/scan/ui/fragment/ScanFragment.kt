/*
 * Drives the onboarding screen that offers a Wi-Fi scan, and sets its title, links and score line
 * by whether the app state reports a child flow. The start button, a scan already in progress and
 * the dialog's positive choice all lead to startScanFlow. It picks the location or storage
 * permission screens or the main scan screen, based on Wi-Fi state, granted permissions and child
 * flow. The "scan later" link opens a confirmation dialog whose negative choice records the skip,
 * sends an event and leaves the onboarding graph. Injection in onCreate must run before the view
 * model is built, because the factory comes from it.
 */
package com.zenrivio.onboarding.scan.ui.fragment

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.features.Feature
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.utils.DarkWebBasicScan
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.ExtensionUtil
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.ImageView
import com.google.android.material.button.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.android.debug.McLog
import com.zenrivio.onboarding.scan.R
import com.zenrivio.onboarding.scan.events.TriggerLocationPermissionGranted
import com.zenrivio.onboarding.scan.ui.fragment.utility.ScanConfirmationDialogHandler
import com.zenrivio.onboarding.scan.ui.listeners.OnNegativeClickListener
import com.zenrivio.onboarding.scan.ui.listeners.OnPositiveClickListener
import com.zenrivio.onboarding.scan.ui.viewmodels.ScanFragmentViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ScanFragment : BaseFragment() {
    private lateinit var mViewModel: ScanFragmentViewModel;

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var dwsBasicScan: DarkWebBasicScan

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // The view model is scoped to the activity rather than this fragment, so other fragments
        // of the same activity that ask for this class share its state.
        mViewModel =  ViewModelProvider(requireActivity(), mViewModelFactory)
            .get(ScanFragmentViewModel::class.java)
        // Published on every onCreate, including when the fragment is recreated.
        Command.publish(TriggerLocationPermissionGranted())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.onbording_sacn_landing_fragment, container, false
        )
    }

    /**
     * Ignores the click when the fragment is no longer attached, because startScanFlow needs a
     * context and a nav controller.
     */
    private val onPositiveClickListener: OnPositiveClickListener = object : OnPositiveClickListener {
        override fun positiveClickListener() {
            if (activity == null) {
                return
            }
            startScanFlow()
        }
    }

    /**
     * Navigation runs first, then the skip flag is stored and the event sent, all from the same
     * click.
     */
    private val onNegativeClickListener = object : OnNegativeClickListener {
        override fun negativeClickListener() {
            if (activity == null) {
                return
            }
            navigateAfterEnrollment()
            mAppStateManager.setOnboardWifiScanSkipped(true)
            mViewModel.sendScanLaterActionEvent()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs in onResume, so the score line is rechecked each time the screen comes back.
        // In child flow it is always hidden; otherwise the view model decides.
        if (mAppStateManager.isChildFlow()) {
            requireView().findViewById<TextView>(R.id.scan_pscore_line).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.scan_pscore_line).visibility = if (mViewModel.showBoostMyScoreInfo()) View.VISIBLE else View.GONE
        }
        // Sent on every resume while location permission is held, including after returning from
        // the permission request screen.
        if (isLocationPermissionGranted()) {
            val intent = Intent()
            intent.action = "com.zenrivio.permission.ACCESS_FINE_LOCATION_GRANTED"
            activity?.sendBroadcast(intent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Child flow gets its own title and no "scan later" link, so showScanLaterDialog can only
        // be reached outside child flow.
        if (mAppStateManager.isChildFlow()) {
            requireView().findViewById<TextView>(R.id.title).text = resources.getString(R.string.child_scan_title)
            requireView().findViewById<TextView>(R.id.tvScanLater).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.title).text = resources.getString(R.string.scan_title)
            requireView().findViewById<TextView>(R.id.tvScanLater).visibility = View.VISIBLE
        }

        with(ExtensionUtil) { requireView().findViewById<TextView>(R.id.infoText).underline() }
        requireView().findViewById<TextView>(R.id.infoText).setOnClickListener {
            navigateToMoreInfo()
        }

        requireView().findViewById<MaterialButton>(R.id.btnStartScan).setOnClickListener {
            // Only child flow checks connectivity before scanning; other flows go straight to
            // startScanFlow.
            if (mAppStateManager.isChildFlow() && !commonPhoneUtils.isConnectedToInternet(context)) {
                showNoInternetScreen()
            } else {
                startScanFlow()
            }

        }
        with(ExtensionUtil) { requireView().findViewById<TextView>(R.id.tvScanLater).underline() }
        requireView().findViewById<TextView>(R.id.tvScanLater).setOnClickListener {
            showScanLaterDialog()
        }
        if (mAppStateManager.isChildFlow()) {
            mViewModel.sendScreenEvents(isChildFlow = true)
        } else {
            mViewModel.sendScreenEvents()
        }
        // When a scan is already running, the flow starts at once, and this screen is left
        // immediately for the matching step.
        if (mViewModel.isScanInProgress()){
            McLog.d("ScanFragment", "Moving to main scan fragment as scan is in progress")
            startScanFlow()
        }
    }
    private fun navigateToMoreInfo(){
        findNavController().navigate(R.id.action_to_moreInfoFragment)
    }
    /**
     * Without location permission, the user goes to the location request screen. With it, child
     * flow still needs storage permission before the main scan. Every other case goes straight to
     * the main scan.
     */
    private fun navigateToPermissionStep() {
        if (!isLocationPermissionGranted()) {
            NavigationHelper.navigate(
                    findNavController(),
                    R.id.action_to_scanLocationRequestFragment,
                    R.id.scanLocationRequestFragment
            )
        } else if(mAppStateManager.isChildFlow()) {
            if(!mPermissionUtils.isStoragePermissionGranted()) {
                findNavController().navigate(
                    NavigationUri.URI_STORAGE_PERMISSION_SETUP_FRAGMENT.getUri("onboarding")
                )
            } else {
                navigateToMainScan()
            }
        } else {
            navigateToMainScan()
        }
    }

    /**
     * With Wi-Fi on, the user goes through the permission checks. With Wi-Fi off, child flow still
     * does, but other flows go to the main scan without any permission check.
     */
    private fun startScanFlow(){
        if (isWifiEnabled(requireContext())) {
            navigateToPermissionStep()
        } else if(mAppStateManager.isChildFlow()) {
            navigateToPermissionStep()
        } else {
            navigateToMainScan()
        }
    }

    /**
     * At densities of 1.5 and above the factor is 0.3, otherwise 0. adjustViewForChromeOS
     * subtracts it from 0.7.
     */
    private fun getTextSizeReductionFactor(): Float {
        return when {
            getScreenDensity() >= 1.5 -> 0.3f
            else -> 0.0f
        }
    }

    /**
     * Keeps the large scan label out of the base class's text resizing, since
     * adjustViewForChromeOS sizes it by hand.
     */
    override fun getExcludedListFromResizeTextViewSize() : List<Int> {
        return listOf(R.id.startScanView)
    }

    override fun getHeaderIdListToResizeTextViewSize() : List<Int> {
        return listOf(R.id.title)
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        var layout : View = requireView().findViewById(R.id.scanIdleStateContainer)
        adjustLayoutParam(layout)

        layout  = requireView().findViewById<RelativeLayout>(R.id.scanIdleState)
        adjustLayoutParam(layout)

        var textView = (requireView().findViewById(R.id.startScanView) as TextView)
        adjustLayoutParam(textView)

        val imageView = requireView().findViewById<ImageView>(R.id.outer_ring)
        adjustLayoutParam(imageView)

        // The label shrinks to 0.7 of its size, or 0.4 on dense screens. For example, 40px at
        // density 2.0 gives 40 × (0.7 − 0.3) = 16px, and at density 1.0 it gives 28px.
        var currentTextSize = (requireView().findViewById(R.id.startScanView) as TextView).textSize
        currentTextSize *= 0.7f - getTextSizeReductionFactor()
        setTextSize(requireView().findViewById(R.id.startScanView), currentTextSize)

        adjustMarginAndPadding(requireView().findViewById<RelativeLayout>(R.id.titleDesc), R.dimen.dimen_10dp)

        adjustMarginAndPadding(requireView().findViewById<TextView>(R.id.scan_pscore_line), 0)

    }

    /**
     * The analytics event is sent before the dialog appears, so it counts every open, whatever the
     * user picks.
     */
    private fun showScanLaterDialog() {
        mViewModel.sendScanLaterEvents()
        val scanConfirmationDialog = ScanConfirmationDialogHandler(
            requireActivity(),
            onPositiveClickListener, onNegativeClickListener
        )
        val title = resources.getString(R.string.scan_later_confirm_title)
        val msg = resources.getString(R.string.scan_later_confirm_desc)
        val negativeBtnTitle = resources.getString(R.string.scan_later_confirm_negative_text)
        val positiveBtnTitle = resources.getString(R.string.scan_later)
        scanConfirmationDialog.showDialog(
            title,
            msg,
            negativeBtnTitle,
            positiveBtnTitle
        )
    }

    /**
     * Reads the system Wi-Fi service; the cast assumes the service is available on the device.
     */
    private fun isWifiEnabled(context: Context): Boolean {
        return (context.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled
    }

    private fun isLocationPermissionGranted(): Boolean {
        return mPermissionUtils.isLocationPermissionEnabled()
    }

    private fun showNoInternetScreen() {
        McLog.d("ScanFragment", "Launching No Internet Screen")
        // If the fragment has no context, the fixed fallback text is passed as the title instead.
        val title = context?.resources?.getString(R.string.no_internet_access) ?: "TOOLBAR_TITLE"
        findNavController().navigate(
            NavigationUri.URI_NO_INTERNET.getUri(arrayOf(title, "NETWORK_CHECK"))
        )
    }

    private fun navigateAfterEnrollment() {
        McLog.d("ScanFragment", "DWEnrollment - Moving to next screen")
        // Pops the whole onboarding scan graph, inclusive, so Back from the next screen does not
        // return here.
        val navOptions = NavOptions.Builder().setPopUpTo(R.id.onboardscan_nav_graph, true).build()
        // When the view model reports the listed monitoring features enabled and no primary email
        // exists, the user goes to the dark web intro and the eligibility check is skipped.
        if (mViewModel.isFeaturesEnabled(
                listOf(
                    Feature.PHONE_MONITORING,
                    Feature.EMAIL_MONITORING
                )
            )
        ) {
            if (!mViewModel.isPrimaryEmailAdded()) {
                McLog.d("ScanFragment", "DWEnrollment - Moving to DWM")
                findNavController().navigate(
                    NavigationUri.URI_DWS_FEATURE_INTRO.getUri(
                        arrayOf(
                            "DEFAULT"
                        )
                    ), navOptions
                )
                return
            }
        }
        // Otherwise the basic scan eligibility decides: if it is not eligible or over its limit,
        // the user goes to the dashboard, else to the dark web intro.
        if (!dwsBasicScan.isEligibleAndWithinLimit()) {
            McLog.d("ScanFragment", "DWEnrollment - Moving to dashboard")
            findNavController().navigate(
                NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), navOptions
            )
        } else {
            McLog.d("ScanFragment", "DWEnrollment - Moving to DWM")
            findNavController().navigate(
                NavigationUri.URI_DWS_FEATURE_INTRO.getUri(
                    arrayOf(
                        "DEFAULT"
                    )
                ), navOptions
            )
        }
    }

    private fun navigateToMainScan() {
        val bundle = Bundle()
        // Always set to true, whichever branch of startScanFlow or navigateToPermissionStep led
        // here.
        bundle.putBoolean("isLocationAllowed", true)
        NavigationHelper.navigate(
                findNavController(),
                R.id.action_to_mainScanFragment,
                R.id.mainScanFragment,
                bundle
        )
    }
}
