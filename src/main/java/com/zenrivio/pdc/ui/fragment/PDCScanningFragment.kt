/*
 * Runs a data broker scan screen. On view creation it publishes screen analytics, starts a scan
 * through the view model and plays a Lottie animation, then reacts to scan states from the view
 * model's LiveData. When results arrive, a zero or non-zero broker count picks one of two
 * destinations, reached after a one-second pause. When the scan fails, a short delay passes and
 * then the progress views give way to an error layout with retry and leave buttons. Once retries
 * reach the limit, the error support screen opens.
 */
package com.zenrivio.pdc.ui.fragment

import android.animation.Animator
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.analytics.PersonalDataCleanupActionAnalytics
import com.zenrivio.pdc.ui.analytics.PersonalDataCleanupScreenAnalytics
import com.zenrivio.pdc.ui.viewmodel.PDCScanningViewModel
import com.zenrivio.sdk.pdc.PDCError
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

class PDCScanningFragment : PDCBaseFragment() {

    /**
     * Injected by Dagger in onCreate, which must happen before the view model is requested there.
     */
    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment; every scan request, state stream and runnable removal goes through
     * it.
     */
    private lateinit var viewModel: PDCScanningViewModel
    /**
     * Assigned in onCreateView, so every method that touches it assumes the view has been created.
     */
    private lateinit var scanAnimationView: LottieAnimationView

    /**
     * True between a start and its matching stop, so onDestroyView only stops an animation that is
     * running.
     */
    private var animationRunning: Boolean = false
    /**
     * Counts Try again taps only; the first automatic scan leaves it at 0. With MAX_RETRY_COUNT of
     * 3, failures 1 to 3 show the error layout, and the fourth failure (after the third retry)
     * opens error support.
     */
    private var scanRetryCount = 0

    /**
     * Shows the progress views before asking for a scan, so a retry from the error layout hides
     * the error views again.
     */
    private fun startScan() {
        PersonalDataCleanupActionAnalytics(
            hitEventId = "pps_pdc_scan_start",
            hitAction = "pps_pdc_scan_start",
            hitScreenName = "data_broker_scan",
            hitLabel3 = getRemediationMode()
        ).publish()

        setScanningVisible(true)
        viewModel.scan(true)
        startScanAnimation()
    }

    /**
     * The first run passes a listener. When that run ends and the fragment still has an activity,
     * the same resource is started again on the UI thread, with -1 in place of 0 and no listener.
     */
    private fun startScanAnimation() {
        animationRunning = true
        PPSAnimationUtil.startAnimation(
            scanAnimationView,
            R.raw.pdc_scanning_default_json, 0, 1.0f,
            object : Animator.AnimatorListener {
                override fun onAnimationRepeat(anim: Animator) = Unit
                override fun onAnimationCancel(anim: Animator) = Unit
                override fun onAnimationStart(anim: Animator) = Unit
                override fun onAnimationEnd(anim: Animator) {
                    activity?.let {
                        UIThreadHandler.runOnUIThread {
                            PPSAnimationUtil.startAnimation(
                                scanAnimationView,
                                R.raw.pdc_scanning_default_json, -1, 1.0f
                            )
                        }
                    }
                }
            })
    }

    /**
     * The flag is cleared only after the stop, so onDestroyView will not stop the animation a
     * second time.
     */
    private fun stopScanAnimation() {
        PPSAnimationUtil.stopAnimation(scanAnimationView)
        animationRunning = false
    }

    /**
     * Replaces the animation with a static illustration before leaving. A count of 0 goes to the
     * no-data-broker-sites screen; any other count, negative included, goes to the dashboard list.
     */
    private fun onBrokerCountReceived(brokerCount: Int) {
        McLog.d(TAG, "brokerCount : $brokerCount")
        stopScanAnimation()
        if (brokerCount == 0) {
            scanAnimationView.setImageResource(R.drawable.ic_illo0005)
            navigateDelayed(
                R.id.action_pdcScanningFragment_to_NoDataBrokerSitesFragment,
                R.id.NoDataBrokerSitesFragment
            )
            return
        }

        scanAnimationView.setImageResource(R.drawable.ic_illo0086)
        navigateDelayed(
            R.id.action_pdcScanningFragment_to_pdcDashboardListFragment,
            R.id.pdcDashboardListFragment
        )
    }


    /**
     * The 1000 ms wait keeps the static illustration on screen before navigating. The delayed
     * block moves to the activity's UI thread and does nothing if the activity is gone by then.
     */
    private fun navigateDelayed(action: Int, destinationId: Int) {
        UIThreadHandler.postDelayed(
            { navigateOnUiThread(
                action,
                destinationId
            ) }, 1000L
        )
    }

    private fun navigateOnUiThread(action: Int, destinationId: Int) {
        activity?.let {
            it.runOnUiThread(Runnable { navigateTo(action, destinationId) })
        }
    }

    private fun getSpannedString(text: String): Spanned = HtmlCompat.fromHtml(
        text,
        HtmlCompat.FROM_HTML_MODE_LEGACY
    )

    /**
     * Checks the activity again because it may have detached during the delay. The view model's
     * runnable is removed before NavigationHelper navigates.
     */
    private fun navigateTo(action: Int, destinationId: Int) {
        if (activity == null) {
            return
        }
        viewModel.removeRunnable()
        NavigationHelper.navigate(findNavController(), action, destinationId)
    }

    /**
     * The progress views and the error views are always opposite. True shows the scanning layout
     * and dashboard button and hides the error layout and its actions; false does the reverse.
     */
    private fun setScanningVisible(visible: Boolean) {
        var visibility = if (visible) View.VISIBLE else View.GONE
        val errorVisibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE

        requireView().findViewById<RelativeLayout>(R.id.pdcScanErrorLayout).visibility = errorVisibility
        requireView().findViewById<LinearLayout>(R.id.pdcScanErrorLayoutActions).visibility = errorVisibility
        requireView().findViewById<MaterialButton>(R.id.btnGoToDashboard).visibility = visibility
        requireView().findViewById<RelativeLayout>(R.id.pdcScanningLayout).visibility = visibility
    }

    /**
     * Supplies label 3 of both the scan start and scan complete events.
     */
    private fun getRemediationMode() = if (viewModel.pdcRemediationOn()) AUTO_MODE else MANUAL_MODE

    /**
     * A null error, or a null code, is reported as "unknown code". The support payload carries the
     * default dashboard URI plus options that pop this fragment inclusively; it is serialized to
     * JSON inside the ERROR_SUPPORT URI.
     */
    private fun navigateToErrorSupport(error: PDCError?) {
        val errorCode = error?.code ?: "unknown code"
        val fallBackNavOptions = NavOptions.Builder()
            .setPopUpTo(R.id.pdcScanningFragment, false).build()
        val supportData = ErrorSupportData(
            errorCode,
            getString(R.string.pdc_dashboard_list_toolbar_title),
            getString(R.string.go_to_dashboard),
            ErrorAnalyticsSupportData(
                "", "",
                ""
            ),
            NavigationUri.URI_DASHBOARD.getUri("DEFAULT").toString(),
            NavOptions.Builder()
                .setPopUpTo(R.id.pdcScanningFragment, true).build()
        )
        val navParam = supportData.toJson()
        val uri = NavigationUri.ERROR_SUPPORT.getUri(navParam)
        // This navigation pops back to the scanning fragment but keeps it on the back stack.
        findNavController().navigate(uri, fallBackNavOptions)
    }

    /**
     * Removes the view model's runnable and stops the animation, then opens the default dashboard
     * after popping the whole pdc_ui_nav_graph.
     */
    private fun navigateToDashboard() {
        viewModel.removeRunnable()
        stopScanAnimation()
        val fallBackNavOptions = NavOptions.Builder().setPopUpTo(R.id.pdc_ui_nav_graph, true).build()
        findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), fallBackNavOptions)
    }

    /**
     * Both bottom action areas receive the bottom padding, because either one can be the visible
     * set.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustLayoutParam(scanAnimationView)
        val paddingFor = ViewAdjustmentHandler.PaddingFor.BOTTOM
        adjustMarginAndPadding(
            requireView().findViewById<MaterialButton>(R.id.btnGoToDashboard),
            padding = ViewAdjustmentUtils.Padding.Builder().setBottom(getDimension(getPadding(paddingFor))).build()
        )
        adjustMarginAndPadding(
            requireView().findViewById<LinearLayout>(R.id.pdcScanErrorLayoutActions),
            padding = ViewAdjustmentUtils.Padding.Builder().setBottom(getDimension(getPadding(paddingFor))).build()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the ViewModelProvider call, since the factory is lateinit and set by
        // injection.
        AndroidSupportInjection.inject(this)
        viewModel =
            ViewModelProvider(this, mViewModelFactory).get(PDCScanningViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.pdc_scanning_fragment, container, false)
        scanAnimationView = root.findViewById(R.id.imgPdcBrokersScan)
        // Published each time the view is created, so returning to this screen reports it again.
        PersonalDataCleanupScreenAnalytics(
            workflowType = "data_broker_scan",
            screenStage = "progress",
            screenName = "personal_data_cleanup_scan_process",
            sectionHeader = "personal_data_cleanup"
        ).publish()
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view reference stays assigned after super returns, so stopping here still reaches
        // the Lottie view.
        if (animationRunning) stopScanAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.pdcBrokersScanText).text =
            getSpannedString(getString(R.string.pdc_brokers_scan_desc))

        requireView().findViewById<MaterialButton>(R.id.btnWillDoLater).setOnClickListener(this::onWillDoLaterClick)
        requireView().findViewById<MaterialButton>(R.id.btnTryAgain).setOnClickListener(this::onTryAgainClick)
        // The observer follows the view lifecycle, so updates stop once the view is destroyed. It
        // is registered before startScan begins the scan.
        viewModel.initialize().observe(viewLifecycleOwner) {
            onScanStatusChanged(it)
        }
        scanAnimationView.contentDescription =  getString(R.string.pdc_scan_in_progress_imag_text)
        startScan()
        requireView().findViewById<MaterialButton>(R.id.btnGoToDashboard).setOnClickListener(this::onGoToDashboardClick)
    }

    private fun onWillDoLaterClick(view: View) {
        navigateToDashboard()
    }

    private fun onTryAgainClick(view: View) {
        // Incremented before the scan starts, so a failure of this retry already counts toward the
        // limit.
        scanRetryCount++
        startScan()
    }

    private fun onGoToDashboardClick(view: View) {
        navigateToDashboard()
    }

    /**
     * GET_SCAN_RESULTS leads to navigation. SCAN_NOTIFIED only reports completion and then calls
     * isAfterScanWaiting. FAILED defers the error UI by SCAN_FAILED_DELAY. Every other state is
     * ignored.
     */
    private fun onScanStatusChanged(status: PDCScanningViewModel.PDCScanStatus) {
        McLog.d(TAG, "Scan Status:$status")
        when (status.pdcScanState) {
            PDCScanningViewModel.PDCScanState.GET_SCAN_RESULTS -> {
                onBrokerCountReceived(status.brokersCount)
            }

            PDCScanningViewModel.PDCScanState.SCAN_NOTIFIED -> {
                // If the scan result or its id is null, the current epoch milliseconds as text
                // become the run id.
                val runId = status.scanResult?.id ?: System.currentTimeMillis().toString()
                PersonalDataCleanupActionAnalytics(
                    hitEventId = "pps_pdc_scan_complete",
                    hitAction = "pps_pdc_scan_complete",
                    hitScreenName = "data_broker_scan",
                    hitLabel3 = getRemediationMode(),
                    hitLabel4 = runId,
                    hitLabel5 = status.brokersCount.toString()
                ).publish()
                viewModel.isAfterScanWaiting()
            }

            PDCScanningViewModel.PDCScanState.FAILED -> {
                // The delayed block posts through the activity, so it is skipped once the fragment
                // has detached.
                UIThreadHandler.postDelayed({
                    postScanFailure(status)
                }, SCAN_FAILED_DELAY)
            }

            else -> Unit

        }
    }

    private fun postScanFailure(status: PDCScanningViewModel.PDCScanStatus) {
        activity?.let {
            it.runOnUiThread { showScanFailure(status) }
        }
    }

    /**
     * Checks the activity again before touching views. Below the retry limit the user stays on the
     * error layout with Try again; at or above it, error support opens on top.
     */
    private fun showScanFailure(status: PDCScanningViewModel.PDCScanStatus) {
        if (activity == null) return
        stopScanAnimation()
        setScanningVisible(false)
        if (scanRetryCount >= MAX_RETRY_COUNT) {
            navigateToErrorSupport(status.error)
        }
    }

    companion object {

        private const val TAG = "pdcui.scan.frag"
        /**
         * In milliseconds, passed to postDelayed before the failure layout is shown.
         */
        private const val SCAN_FAILED_DELAY = 100L
        /**
         * Compared with scanRetryCount using >=, so the third retry's failure is the first to
         * reach it.
         */
        private const val MAX_RETRY_COUNT = 3
        private const val AUTO_MODE = "auto"
        private const val MANUAL_MODE = "manual"
    }

}
