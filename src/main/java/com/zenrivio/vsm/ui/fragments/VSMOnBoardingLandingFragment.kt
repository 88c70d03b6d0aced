/*
 * Shows a first-run scan prompt and sends the user on from it: a start button, a scan-later dialog
 * and a learn-more link each lead to another destination. It shares an activity-scoped
 * VSMMainScanViewModel, resets its first-scan flag and registers for scan states in onCreate, then
 * observes the report LiveData once the view exists. A report in PROGRESS or PENDING hides the
 * prompt and navigates to the main scan screen with an ONBOARDING trigger type. The dialog's
 * buttons either leave onboarding for the dashboard or a dark-web intro, or start the scan the
 * same way as the start button.
 */
package com.zenrivio.vsm.ui.fragments

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.features.Feature
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.utils.DarkWebBasicScan
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.analytics.AVScreenAnalytics
import com.zenrivio.vsm.analytics.ScanAnalyticsUtils
import com.zenrivio.vsm.ui.R
import com.zenrivio.vsm.ui.listeners.OnNegativeClickListener
import com.zenrivio.vsm.ui.listeners.OnPositiveClickListener
import com.zenrivio.vsm.ui.model.VSMScanTriggerType
import com.zenrivio.vsm.ui.scan.ConfirmationDialogHandler
import com.zenrivio.vsm.ui.viewmodel.VSMMainScanViewModel
import com.zenrivio.vsm.ui.vsm.State
import com.zenrivio.vsm.ui.vsm.VSMReport
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class VSMOnBoardingLandingFragment : BaseFragment() {

    companion object {
        private const val TAG = "VSMOnBoardingLandingFragment"
    }

    //region private members
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Obtained with requireActivity() as the owner, so fragments of the same activity that use the
     * same factory get this same instance.
     */
    private lateinit var viewModel: VSMMainScanViewModel

    @Inject
    lateinit var dwsBasicScan: DarkWebBasicScan
    //endregion

    //region override methods
    // Initialize members of fragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel =
            ViewModelProvider(requireActivity(), viewModelFactory)[VSMMainScanViewModel::class.java]
        // Set each time this fragment is created, before scan-state registration begins.
        viewModel.setIsFirstVSMScanDone(false)
        viewModel.registerForVSMScanStates()
    }

    // Set View
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.vsm_onboarding_landing_fragment, container, false)
        AVScreenAnalytics(screen = "scan_primer", screenName = "scan_primer").publish()
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed even
        // if the fragment survives. The callback uses the freshly inflated view to find its
        // container.
        viewModel.vsmReportStateChange.observe(viewLifecycleOwner) { report ->
            onScanStateChanged(view, report)
        }
        return view
    }

    //Update the UI of the view before displaying
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.startScanView).setOnClickListener {
            onStartScanClicked(it)
        }
        requireView().findViewById<TextView>(R.id.tvScanLater).setOnClickListener {
            showScanLaterDialog(it)
        }
        requireView().findViewById<TextView>(R.id.infoText).setOnClickListener {
            openLearnMoreInfo(it)
        }
    }

    //Clean up the item that is declared during onCreate
    override fun onDestroy() {
        super.onDestroy()
        // Runs once per fragment instance, mirroring the setup in onCreate rather than following
        // the shorter view lifecycle.
        viewModel.cleanup()
    }

    //Track Screen Load time
    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    //endregion

    //region view overrides for chromebook

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustLayoutParam(requireView().findViewById<RelativeLayout>(R.id.scanIdleState))
        adjustLayoutParam(requireView().findViewById<TextView>(R.id.startScanView))
        adjustLayoutParam(requireView().findViewById<ImageView>(R.id.outer_ring))
        // Shrinks the start button text to 0.7 of its current textSize value, for example 20
        // becomes 14.
        requireView().findViewById<TextView>(R.id.startScanView).setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            requireView().findViewById<TextView>(R.id.startScanView).textSize * 0.7f
        )
    }

    /**
     * Keeps the start button out of the base class's generic text resizing, since
     * adjustViewForChromeOS scales it separately.
     */
    override fun getExcludedListFromResizeTextViewSize(): List<Int> {
        return listOf(R.id.startScanView)
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.title)
    }
    //endregion

    //region dialog click listeners
    private val scanLaterPositiveListener: OnPositiveClickListener = object :
        OnPositiveClickListener {
        override fun positiveClickListener() {
            // Dialog callbacks can arrive after the fragment has lost its activity, and returning
            // here skips navigation in that case.
            activity ?: return
            McLog.d(TAG, "scanLaterPositiveClickListener ")
            val navGraphId: Int = R.id.vsm_ui_nav_graph
            // Popping up to and including the VSM graph clears the onboarding screens from the
            // back stack, so Back from the next destination does not return here.
            val navOptions = NavOptions.Builder()
                .setPopUpTo(navGraphId, true)
                .build()

            // The dashboard is chosen only when phone and email monitoring are both disabled and
            // the dark-web basic scan is not eligible or is over its limit. For example, with
            // email monitoring enabled the dark-web intro opens instead.
            if(!viewModel.isFeaturesEnabled(listOf(Feature.PHONE_MONITORING, Feature.EMAIL_MONITORING))
                && !dwsBasicScan.isEligibleAndWithinLimit()) {
                findNavController().navigate(
                    NavigationUri.URI_DASHBOARD.getUri("DEFAULT"),
                    navOptions)
            } else {
                findNavController().navigate(
                    NavigationUri.URI_DWS_FEATURE_INTRO.getUri(arrayOf("DEFAULT")),
                    navOptions)
            }
        }
    }

    private val scanNowNegativeListener: OnNegativeClickListener = object :
        OnNegativeClickListener {
        override fun negativeClickListener() {
            activity ?: return
            McLog.d(TAG, "scanNowNegativeClickListener ")
            // This follows the same path as startManualScan, so both entry points record the
            // trigger type and pass the same ONBOARDING argument.
            ScanAnalyticsUtils.setTriggerType("manual")
            val bundle = Bundle().apply {
                putString("vsmScanTriggerType",VSMScanTriggerType.ONBOARDING.toString())
            }
            NavigationHelper.navigate(findNavController(),
                R.id.action_vsmOnBoardingLandingFragment_to_vsmMainScanFragment,
                R.id.vsmMainScanFragment,bundle)
        }
    }
    //endregion

    //region private methods
    private fun startManualScan() {
        ScanAnalyticsUtils.setTriggerType("manual")
        // The trigger type above is recorded even when the activity is gone and no navigation
        // follows.
        activity ?: return
        val bundle = Bundle().apply {
            putString("vsmScanTriggerType",VSMScanTriggerType.ONBOARDING.toString())
        }
        NavigationHelper.navigate(findNavController(),
            R.id.action_vsmOnBoardingLandingFragment_to_vsmMainScanFragment,
            R.id.vsmMainScanFragment,bundle)
    }

    private fun onScanStateChanged(view: View, report: VSMReport) {
        var state = report.scanReport.state
        McLog.d(TAG, "VSMScanState :$state")
        // A report that is already in PROGRESS or PENDING skips the prompt entirely. The container
        // is hidden first so the landing content does not show before navigation. Every other
        // state leaves the prompt visible.
        when (state) {
            State.PROGRESS, State.PENDING -> {
                view.findViewById<RelativeLayout>(R.id.vsmScanRootContainer).visibility = View.INVISIBLE
                this.startManualScan()
            }
            else -> {
                view.findViewById<RelativeLayout>(R.id.vsmScanRootContainer).visibility = View.VISIBLE
           }
        }
    }
    //endregion

    //region click listeners
    private fun onStartScanClicked(view: View) {
        startManualScan()
    }

    private fun showScanLaterDialog(view: View) {
        // A new handler is built on each tap. Its positive button means scan later, and its
        // negative button starts the scan now.
        val confirmationDialogHandler = ConfirmationDialogHandler(requireActivity(),
            scanLaterPositiveListener, scanNowNegativeListener)
        confirmationDialogHandler.showDialog(
            resources.getString(R.string.vsm_scan_later_confirm_title),
            resources.getString(R.string.vsm_scan_later_confirm_desc),
            resources.getString(R.string.vsm_scan_later_confirm_positive_text),
            resources.getString(R.string.vsm_scan_later_confirm_negative_text))
    }

    private fun openLearnMoreInfo(view: View) {
        // Opens the learn-more screen with no arguments, unlike the scan navigation, which passes
        // a trigger-type bundle.
        NavigationHelper.navigate(findNavController(),
            R.id.action_vsmOnBoardingLandingFragment_to_vsmScanLearnMoreInfoFragment,
            R.id.vsmScanLearnMoreInfoFragment)
    }
    //endregion
}
