/*
 * Runs a dark web breach-count scan for one asset, which is an email unless the arguments say
 * otherwise, while a looping scanner animation plays, then navigates to the verification screen
 * with the count found. On view creation it reads the asset, type, trigger and origin from the
 * arguments. It either scans at once or first publishes an enrollment command and waits for the
 * result event in onHandle. The scan result arrives as a Bundle from LiveData observed against the
 * view lifecycle. Success records the count and moves on; failure shows an error screen after a
 * two second delay, which allows a limited number of retries before it only offers to leave.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.Subscriber
import com.android.mcafee.eventsbus.Unsubscribe
import com.android.mcafee.eventsbus.events.EventResult
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.android.mcafee.identity.dws.event.DwsScanNotDoneEvent
import com.android.mcafee.identity.event.VZEventDwmEnrollment
import com.android.mcafee.identity.event.VZEventDwmEnrollmentResult
import com.android.mcafee.identity.ui.viewmodel.DWSBreachCountScanProgressViewModel
import com.android.mcafee.identity.utils.DarkWebBasicScan
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.dws.IdentityTrigger
import com.zenrivio.dws.data.Status
import com.zenrivio.dws.einstein.data.AssetType
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

/**
 * Implements Subscriber so that the enrollment result event, subscribed to in onViewCreated, is
 * delivered to onHandle.
 */
class DWSBreachCountScanProgressFragment : BaseFragment(), Subscriber {
    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var dwsBasicScan: DarkWebBasicScan

    @Inject
    internal lateinit var mAppStatemanager: AppStateManager

    private lateinit var viewModel: DWSBreachCountScanProgressViewModel
    private lateinit var toolbar: Toolbar
    private lateinit var scanAnimationView: LottieAnimationView

    /**
     * Counts retries started from the error screen and drops back to 0 on any successful scan.
     * With MAX_RETRY at 3, the sequence is: failure, tap to 1, failure, tap to 2, failure, tap to
     * 3, failure. At that point showErrorLayout swaps in the final texts, and the next tap
     * navigates away.
     */
    private var retryCount = 0
    /**
     * Empty means the arguments gave no asset, and onViewCreated then falls back to the user's
     * email from the view model.
     */
    private var assetValue: String = ""
    private var assetType: AssetType = AssetType.EMAIL
    private var trigger: String = ""
    private var fromWhere: String = ""
    /**
     * Decides what a retry does: rescan when true, or publish the enrollment command again when
     * false. It is set true up front when the basic scan check passes, or later from the
     * enrollment result.
     */
    private var enrollmentSuccess = false
    /**
     * Set only on the enrollment path, so it stays null when the scan starts directly. It is
     * released in onDestroy.
     */
    private var subscription: Unsubscribe? = null

    companion object {
        private const val TAG = "DWSBreachCountScanProgressFragment"
        private const val MAX_RETRY = 3
        /**
         * Delay in milliseconds before a failed scan shows the error screen.
         */
        private const val DELAY_TIME = 2000L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the factory is used on the next line. The view model must
        // exist before onCreateView, because setupToolbar reads it.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, mViewModelFactory)[DWSBreachCountScanProgressViewModel::class.java]
    }

    override fun notifyEventReceived(command: Command) {
        super.notifyEventReceived(command)
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // Relies on onCreateView having run, since scanAnimationView is assigned there and
        // requireView needs a view.
        adjustLayoutParam(scanAnimationView)
        val btnTryAgain: MaterialButton = requireView().findViewById(R.id.btnTryAgain)
        adjustMarginAndPadding(btnTryAgain, 0, getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_dws_breach_count_progress, container, false)
        scanAnimationView = view.findViewById(R.id.imgDarkWebScan)
        setupToolbar(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Missing keys give empty strings, and a missing type falls back to the EMAIL value.
            assetValue = it.getString("value", "")
            assetType = AssetType.getAssetType(it.getString("type", AssetType.EMAIL.value))
            trigger = it.getString("trigger", "")
            fromWhere = it.getString("from_where", "")
        }

        // The screen details are "first_value" only while AnalyticsUtil.screenFlow is not blank;
        // otherwise they are empty.
        publishScreenAnalytics(
            "dws_scanning", "progress",
            if (AnalyticsUtil.screenFlow.isNotBlank()) "first_value" else ""
        )
        if (assetValue.isEmpty()) {
            assetValue = viewModel.getUserEmail()
        }
        requireView().findViewById<TextView>(R.id.darkWebScanText).visibility = View.VISIBLE
        scanAnimationView.visibility = View.VISIBLE
        startScanAnimation()

        // Three paths. If the check passes, the scan starts with enrollmentSuccess already true.
        // If it fails and the enrollment status is 1, enrollment is requested and the scan waits
        // for onHandle. For any other status, the scan starts while enrollmentSuccess stays false,
        // so a later retry publishes enrollment instead of rescanning.
        if (!dwsBasicScan.isEligibleAndWithinLimit()) {
            McLog.d(TAG, "DWEnrollment - userEmail equals assetValue :${viewModel.getUserEmail() == assetValue}")
            McLog.d(TAG, "DWEnrollment - isDWEnrollmentDone() ${mAppStatemanager.isDWEnrollmentDone()}")
            McLog.d(TAG, "DWEnrollment - Enrollment status : ${mAppStatemanager.dwEnrollmentStatus}")
            if (mAppStatemanager.dwEnrollmentStatus == 1) {
                // Subscribes before publishing the command, so the handler is registered before
                // any result can be delivered.
                subscription = VZEventDwmEnrollmentResult().subscribe(this, false)
                Command.publish(VZEventDwmEnrollment())
            } else {
                startBreachScan()
            }
        } else {
            enrollmentSuccess = true
            startBreachScan()
        }
    }

    /**
     * Treats every delivered event as an EventResult. The decision runs on the UI thread because
     * both branches change views or start observing.
     */
    override fun onHandle(event: Event) {
        val eventResult = event as EventResult
        enrollmentSuccess = eventResult.isSuccess
        McLog.d(TAG, "OnHandle - $enrollmentSuccess")
        UIThreadHandler.runOnUIThread {
            if (enrollmentSuccess) {
                startBreachScan()
            } else {
                showErrorState("")
            }
        }
    }

    private fun showErrorState(errorCode: String) {
        PPSAnimationUtil.stopAnimation(scanAnimationView)
        scanAnimationView.visibility = View.GONE
        toolbar.visibility = View.VISIBLE
        if (viewModel.isOnboardingFlow()) {
            // Keeps the onboarding rule from setupToolbar: no back arrow, so the user leaves only
            // through the error buttons.
            toolbar.navigationIcon = null
        }
        showErrorLayout()
        // setOnClickListener replaces any earlier listener, so repeated error screens never stack
        // handlers.
        requireView().findViewById<MaterialButton>(R.id.btnTryAgain).setOnClickListener {
            // Once the retries are used up, every choice pops the whole identity graph. The user
            // goes to the dashboard when the primary email is not verified or the flow began at
            // the dashboard card; otherwise they go to the identity breach screen.
            if (retryCount >= MAX_RETRY) {
                UIThreadHandler.runOnUIThread {
                    if (!viewModel.isPrimaryEmailVerified()) {
                        val dashBoard = NavOptions.Builder().setPopUpTo(R.id.identity_nav_graph, true).build()
                        findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), dashBoard)
                    } else if (fromWhere == IdentityTrigger.DASHBOARD_CARD.value) {
                        val dashBoard = NavOptions.Builder().setPopUpTo(R.id.identity_nav_graph, true).build()
                        findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), dashBoard)
                    } else {
                        val options = NavOptions.Builder().setPopUpTo(R.id.identity_nav_graph, true).build()
                        findNavController().navigate(NavigationUri.URI_IDENTITY_BREACH.getUri(), options)
                    }
                }
            } else {
                // Increments before retrying, so the count matches the retries already attempted
                // when the next error is shown.
                retryCount++
                showScanInProgress()
                toolbar.visibility = View.GONE
                if (enrollmentSuccess) {
                    startBreachScan()
                } else {
                    // Enrollment has not succeeded, so it is requested again instead of scanning.
                    Command.publish(VZEventDwmEnrollment())
                }
            }
        }
        requireView().findViewById<MaterialButton>(R.id.btnNotNow).setOnClickListener {
            // Not now always returns to the dashboard and clears the identity graph from the back
            // stack.
            val dashBoard = NavOptions.Builder().setPopUpTo(R.id.identity_nav_graph, true).build()
            findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), dashBoard)
        }
    }

    private fun showErrorLayout() {
        requireView().findViewById<RelativeLayout>(R.id.scanErrorLayout).visibility = View.VISIBLE
        requireView().findViewById<MaterialButton>(R.id.btnTryAgain).visibility = View.VISIBLE
        requireView().findViewById<MaterialButton>(R.id.btnNotNow).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.darkWebScanText).visibility = View.GONE
        // Published on every error display, including the final one.
        publishScreenAnalytics("dws_scanning", "error", "error_dws_scan_retry")
        // After the last allowed retry, the texts change and Try again is relabelled to go to the
        // dashboard. Not now is hidden because both would then lead out.
        if (retryCount >= MAX_RETRY) {
            requireView().findViewById<TextView>(R.id.darkWebScanErrorTitle).text =
                requireContext().resources.getString(R.string.scan_error_message)
            requireView().findViewById<TextView>(R.id.darkWebScanErrorDesc).text =
                requireContext().resources.getString(R.string.identity_error_support_desc_try_again)
            requireView().findViewById<MaterialButton>(R.id.btnTryAgain).text =
                requireContext().resources.getString(R.string.go_to_dashboard)
            requireView().findViewById<MaterialButton>(R.id.btnNotNow).visibility = View.GONE
        }
    }

    private fun setupToolbar(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        toolbar.visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.identity_notification_setting_title)
        // Onboarding screens get no back arrow. The content description and click listener are
        // still set, and popping the back stack is the only action.
        if (!viewModel.isOnboardingFlow()) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        }
        toolbar.setNavigationContentDescription(getString(R.string.go_back))
        toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
    }

    /**
     * Each call asks the view model for the breach count again and attaches an observer to what it
     * returns.
     */
    private fun startBreachScan() {
        McLog.d(TAG, "Started Scan for breachCount Value: $assetValue")
        observeBreachCount()
    }

    /**
     * The three strings fill the screen name, type and details in that order. The flow is
     * "onboarding" or "identity", depending on the view model.
     */
    private fun publishScreenAnalytics(event: String, event1: String, event2: String) {
        IdentityScreenAnalytics(
            screenName = event, screenType = event1, screenDetails = event2,
            screenFlow = if (viewModel.isOnboardingFlow()) "onboarding" else "identity"
        ).publish()
    }

    private fun postScanResult(threatCount: Int) {
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.runOnUiThread {
            onScanCompleted(threatCount)
        }
    }

    private fun observeBreachCount() {
        viewModel.getBreachCount(assetValue, assetType, trigger)
            .observe(viewLifecycleOwner) { responseData ->
                val status = responseData?.getString("status") == Status.SUCCESS.toString()
                if (status) {
                    retryCount = 0
                    val breachCount =
                        responseData.getInt("breach_count", 0)
                    McLog.d(
                        TAG,
                        "getBreachCount for Asset Value: $assetValue" + "SUCCESS Completed, breachCount $breachCount"
                    )
                    viewModel.setThreatCount(breachCount)
                    // The completion event is reported only for eligible users, with flow
                    // "onboarding" or "protection". The failure branch below follows the same
                    // rule.
                    if (dwsBasicScan.isEligible()) {
                        val flow = if (viewModel.isOnboardingFlow()) "onboarding" else "protection"
                        dwsBasicScan.reportBasicScanCompletedEvent(flow, "success", "")
                    }
                    // The scan is marked done before navigating, and the initial-scan flag is set
                    // after navigation has been queued.
                    dwsBasicScan.markScanDone()
                    postScanResult(breachCount)
                    viewModel.setInitialScanPerformed(true)
                } else {
                    if (dwsBasicScan.isEligible()) {
                        val flow = if (viewModel.isOnboardingFlow()) "onboarding" else "protection"
                        dwsBasicScan.reportBasicScanCompletedEvent(flow, "failure", "")
                    }
                    McLog.d(TAG, "DWSScan for Asset Value: $assetValue" + "FAILED")
                    // Waits DELAY_TIME, which is 2000 ms, before switching to the error screen. If
                    // the activity is gone by then, nothing is shown.
                    UIThreadHandler.postDelayed({
                        activity?.runOnUiThread {
                            showErrorState(responseData?.getInt("error_code").toString())
                        }
                    }, DELAY_TIME)
                }
            }
    }

    /**
     * Reverses showErrorLayout and restarts the animation. The caller hides the toolbar
     * separately.
     */
    private fun showScanInProgress() {
        requireView().findViewById<RelativeLayout>(R.id.scanErrorLayout).visibility = View.GONE
        requireView().findViewById<MaterialButton>(R.id.btnTryAgain).visibility = View.GONE
        requireView().findViewById<MaterialButton>(R.id.btnNotNow).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.darkWebScanText).visibility = View.VISIBLE
        scanAnimationView.visibility = View.VISIBLE
        startScanAnimation()
    }

    private fun onScanCompleted(threatCount: Int) {
        // Publishes the event and screen analytics before hiding the progress views and
        // navigating.
        val dwmEvent = DwsScanNotDoneEvent()
        Command.publish(dwmEvent)
        publishScreenAnalytics("dws_scan_done", "progress", "identity")
        requireView().findViewById<TextView>(R.id.darkWebScanText).visibility = View.GONE
        scanAnimationView.visibility = View.GONE
        activity?.run {
            UIThreadHandler.runOnUIThread {
                PPSAnimationUtil.stopAnimation(scanAnimationView)
                // Passes on the same keys this fragment reads from its arguments, plus
                // threat_count, so the next screen keeps the asset, trigger and origin.
                val bundle = Bundle()
                bundle.putString("value", assetValue)
                bundle.putString("type", assetType.value)
                bundle.putInt("threat_count", threatCount)
                bundle.putString("trigger", trigger)
                bundle.putString("from_where", fromWhere)
                NavigationHelper.navigate(
                    findNavController(),
                    R.id.action_dwsBreachCountProgressFragment_to_onBoardingDWVerificationFragment,
                    R.id.onBoardingDWVerificationFragment,
                    bundle
                )
            }
        }
    }

    private fun startScanAnimation() {
        // Loops forever at normal speed until showErrorState or onScanCompleted stops it.
        PPSAnimationUtil.startAnimation(scanAnimationView, R.raw.dwm_scanner_infinite, repeatCount = LottieDrawable.INFINITE, speed = 1f)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The subscription is null when the enrollment path never ran, so the safe call skips it.
        subscription?.unsubscribe()
    }

    override fun onStop() {
        super.onStop()
        // Marks a new screen load start in AnalyticsUtil each time this fragment stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }
}
