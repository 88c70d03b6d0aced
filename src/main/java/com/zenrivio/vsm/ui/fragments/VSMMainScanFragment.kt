/*
 * Drives the virus-scan progress screen: it starts an app or app-and-file scan once, mirrors the
 * scan's progress in the layout, and routes the user onward when the scan ends. onCreate reads the
 * trigger type from the arguments and prepares the activity-scoped view model. onCreateView builds
 * the views, registers the report observer and creates the ScanDetailBinder. Each report passes
 * through handleReportChange, which drops stale idle reports, then handleReportState, which picks
 * a handler by scan state. The first accepted IDLE report starts the scan, and COMPLETED or
 * CANCELLED reports record the result and decide where the See Results button leads.
 */
package com.zenrivio.vsm.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.utils.DarkWebBasicScan
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.analytics.AVScreenAnalytics
import com.zenrivio.vsm.ui.R
import com.zenrivio.vsm.ui.listeners.OnNegativeClickListener
import com.zenrivio.vsm.ui.listeners.OnPositiveClickListener
import com.zenrivio.vsm.ui.model.VSMScanTriggerType
import com.zenrivio.vsm.ui.scan.ConfirmationDialogHandler
import com.zenrivio.vsm.ui.utils.CircularProgressBar
import com.zenrivio.vsm.ui.utils.Utils
import com.zenrivio.vsm.ui.utils.VSMConstants
import com.zenrivio.vsm.ui.viewmodel.ScanDetailBinder
import com.zenrivio.vsm.ui.viewmodel.VSMMainScanViewModel
import com.zenrivio.vsm.ui.vsm.State
import com.zenrivio.vsm.ui.vsm.VSMReport
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class VSMMainScanFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: VSMMainScanViewModel

    private lateinit var scanDetailBinder: ScanDetailBinder

    /**
     * Last accepted report, null until the first one arrives; handleReportChange compares each new
     * report against it.
     */
    private var vsmReport: VSMReport? = null;

    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    lateinit var dwsBasicScan: DarkWebBasicScan

    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    /**
     * Only set in handleCompletedState, so it stays 0 until a scan finishes and See Results then
     * goes to the DWS or dashboard route.
     */
    private var threatCount = 0

    /**
     * Kept as SERVICECARD when the fragment gets no arguments; otherwise replaced in onCreate.
     */
    private var triggerType = VSMScanTriggerType.SERVICECARD

    /**
     * Non-null copy of the accepted report, read by the onboarding back-press callback to check
     * whether a scan is still running.
     */
    private lateinit var mVSMReport: VSMReport

    /**
     * Read from the arguments, but in this class it is only logged.
     */
    private var startedAfterStoragePermission = false

    /**
     * One-shot gate set in onCreate and cleared by startScanIfNeeded, so later IDLE reports do not
     * start a second scan.
     */
    private var shouldStartScan = false

    /**
     * Confirm action of the onboarding back-press dialog; it cancels the running app scan.
     */
    private val stopScanPositiveClickListener: OnPositiveClickListener = object : OnPositiveClickListener {
        override fun positiveClickListener() {
            McLog.d("VSMMainScanFragment","stopScanPositiveClickListener ")
            viewModel.cancelVSMAppScan()
        }

    }

    private val continueScanNegativeClickListener: OnNegativeClickListener = object : OnNegativeClickListener {
        override fun negativeClickListener() {
            // The scan keeps running
        }
    }

    /**
     * Positive button of the Stop Scan dialog; it only logs and leaves the scan running.
     */
    private val stopInAppScanPositiveClickListener: OnPositiveClickListener = object : OnPositiveClickListener {
        override fun positiveClickListener() {
            McLog.d("VSMMainScanFragment","stopInAppScanPositiveClickListener ")
            // Do Nothing
        }
    }

    /**
     * Negative button of the Stop Scan dialog; this is the button that cancels the scan, since
     * showStopInAppScanDialog passes its labels in swapped slots.
     */
    private val scanNowInAppScanNegativeClickListener: OnNegativeClickListener = object : OnNegativeClickListener {
        override fun negativeClickListener() {
            McLog.d("VSMMainScanFragment","scanNowInAppScanNegativeClickListener ")
            viewModel.cancelVSMAppScan()
        }
    }

     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // The view model is scoped to the activity, so its state outlives this fragment; onDestroy
        // calls cleanup for that reason.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[VSMMainScanViewModel::class.java]
        // Parse the received parameters, such as trigger type, so that next action could be taken accordingly.
        arguments?.let {
            // A value under this key that is not a String becomes null, and an empty string is
            // then passed to getTriggerType.
            val vsmTrigger: String? = it.get("vsmScanTriggerType").let { trigger ->
                if (trigger is String) {
                    trigger
                } else {
                    null
                }
            }
            triggerType =
                VSMScanTriggerType.getTriggerType(
                    vsmTrigger ?: ""
                )

            startedAfterStoragePermission =
                (it.getBoolean("storeagePermissionProvided", false))
        }
        McLog.d("VSMMainScanFragment","vsmScanTriggerType:" +           triggerType +           ", StartedAfterStoragePermission:" +           startedAfterStoragePermission)
        // True for every trigger except ONBOARDING.
        val isAppScanOnly = (VSMScanTriggerType.ONBOARDING != triggerType)
        viewModel.initialize(isAppScanOnly)
         // Armed here, in onCreate, so the scan starts once per fragment instance rather than once
         // per view creation.
         shouldStartScan = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.vsm_main_scan_fragment, container, false)
        AVScreenAnalytics(
            eventLabel = "scan_in_progress",
            screenName = "scan_in_progress"
        ).publish()

        setupViews(view)

         return view

    }

    private fun setupViews(view: View) {
        // Sets a shared static flag in VSMConstants each time the view is built.
        VSMConstants.isNavigateFromScanScreen = true

        // Bound to the view lifecycle, so the observer is removed with the view and
        // handleReportChange never touches views that no longer exist.
        viewModel.vsmReportStateChange.observe(viewLifecycleOwner, Observer {
            handleReportChange(it)
        })

        view.findViewById<MaterialButton>(R.id.btnSeeResults).setOnClickListener {
            onSeeResultsClick(it)
        }

        view.findViewById<MaterialButton>(R.id.btnStopScan).setOnClickListener {
            onStopScanClick(it)
        }

        view.findViewById<LinearLayout>(R.id.threatListStatusCardContainer).setOnClickListener {
            onThreatListClick(it)
        }



        // The observer above calls into this binder, so it must be created in this same setup
        // pass. Trigger type, storage permission and DWS completion are captured once here and not
        // refreshed while the view lives.
        scanDetailBinder = ScanDetailBinder(
            requireActivity(),
            view.findViewById<CircularProgressBar>(R.id.circularProgressbar),
            view.findViewById<TextView>(R.id.scanPercentage),
            view.findViewById<TextView>(R.id.scanTitleName),
            view.findViewById<TextView>(R.id.appName),
            view.findViewById<TextView>(R.id.avScanThreatCount),
            view.findViewById<MaterialButton>(R.id.btnSeeResults),
            view.findViewById<RelativeLayout>(R.id.scanCircularAnimation),
            view.findViewById<ImageView>(R.id.imgScanStatusIcon),
            view.findViewById<View>(R.id.divider),
            view.findViewById<LinearLayout>(R.id.threatListStatusCardContainer),
            view.findViewById<MaterialButton>(R.id.btnStopScan),
            triggerType,
            mPermissionUtils.isStoragePermissionGranted(), view.findViewById<TextView>(R.id.scanStopThreatsText),
            viewModel.isDWSFlowCompleted()
        )

        // The last scan time line stays hidden until a first scan has completed;
        // handleCompletedState stores both the flag and the time.
        if(viewModel.isFirstTimeScanDoneStatus()) {
            view.findViewById<TextView>(R.id.tvScanTime).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvScanTime)
                .setText(activity?.resources?.getString(R.string.last_scan_text) + Utils().getLastScanTime(requireActivity(),viewModel.lastScanTime))
        }
        configureForTriggerType(view)
    }

    /**
     * ONBOARDING hides the toolbar and takes over Back. SERVICECARD, DASHBOARD_FILE_SCAN_NOT_DONE
     * and NOTIFICATIONS show the toolbar and a title. Any other trigger leaves the layout as
     * inflated.
     */
    private fun configureForTriggerType(view: View) {
        when (triggerType) {
            VSMScanTriggerType.ONBOARDING -> {
                view.findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
                // Back asks for confirmation while a scan is in progress
                requireActivity().onBackPressedDispatcher.addCallback(
                    viewLifecycleOwner,
                    object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                            // While the DAT update or scan is running, Back opens the stop
                            // confirmation; otherwise it simply pops this screen.
                            if (viewModel.isVSMDatOrScanInProgress(mVSMReport)) {
                                showStopScanConfirmDialog()
                            } else {
                                findNavController().popBackStack()
                            }
                        }
                    })
                view.findViewById<TextView>(R.id.scanTitleName)
                    .setText(getString(R.string.deep_scan_apps_text))
                view.findViewById<TextView>(R.id.scanTitleName).visibility = View.VISIBLE
            }

            VSMScanTriggerType.SERVICECARD,
            VSMScanTriggerType.DASHBOARD_FILE_SCAN_NOT_DONE,
            VSMScanTriggerType.NOTIFICATIONS -> {
                setScanTitle(view)
            }

            else -> {}
        }

    }

    private fun setScanTitle(view: View) {
        setupToolbar(view)
        // The title reflects storage permission at view creation: granted shows the files text,
        // because startScanIfNeeded then also scans files.
        val scanTitle = if(mPermissionUtils.isStoragePermissionGranted()) {
            R.string.deep_scan_files_text
        } else {
            R.string.deep_scan_apps_text
        }
        view.findViewById<TextView>(R.id.scanTitleName) .setText(getString(scanTitle))

        view.findViewById<TextView>(R.id.scanTitleName).visibility = View.VISIBLE
    }

    /**
     * Keeps the percentage text out of the base fragment's text resizing.
     */
    override fun getExcludedListFromResizeTextViewSize(): List<Int> {
        return listOf(R.id.scanPercentage)
    }
    /**
     * Discards an IDLE report that arrives after the last accepted report ended as CANCELLED,
     * COMPLETED or FAILED, so the finished screen is not reset. Example: last report COMPLETED and
     * new report IDLE means the report is ignored; last report PROGRESS and new report IDLE means
     * it is handled.
     */
    private fun handleReportChange(vsmReport: VSMReport) {
        var ignore = false
        this.vsmReport?.let {
            // A null progress gives a null state, which matches none of the three terminal states,
            // so the report is accepted.
            it.vsmProgress?.overallState.run {
                if ((State.CANCELLED == this) || (State.COMPLETED == this) || (State.FAILED == this)) {
                    if (State.IDLE == vsmReport.vsmProgress?.overallState) {
                        McLog.d("VSMMainScanFragment","Scan is in completion state so discarding the report")
                        ignore = true
                    }
                }
            }
        }
        if (!ignore) {
            this.vsmReport = vsmReport
            // Both fields must be updated together; the back-press callback reads mVSMReport.
            mVSMReport = vsmReport
            handleReportState(vsmReport)
        }

    }

    /**
     * Any threats go to the list; with none, the user continues to the DWS or dashboard route.
     */
    private fun onSeeResultsClick(view: View) {
        if (threatCount > 0) {
            navigateToThreatsList()
        } else {
            navigateToDwsOrDashboard()
        }
    }

    private fun onStopScanClick(view: View) {
        showStopInAppScanDialog()
    }

    private fun onThreatListClick(view: View) {
        navigateToThreatsList()
    }

    private fun navigateToDwsOrDashboard() {
        // Pops up to and including the whole VSM nav graph, so Back from the destination does not
        // return to the scan screen.
        val navOptions = NavOptions.Builder().setPopUpTo(R.id.vsm_ui_nav_graph, true).build()
        // With the identity feature on and no primary email, the DWS intro wins. Otherwise the
        // intro is shown only when the basic dark-web scan is eligible and within its limit, and
        // the dashboard is shown in every other case.
        if(viewModel.isIdentityFeatureEnabled()) {
            if(!viewModel.isPrimaryEmailAdded())  {
                findNavController().navigate(NavigationUri.URI_DWS_FEATURE_INTRO.getUri("DEFAULT"), navOptions)
                return
            }
        }
        if (!dwsBasicScan.isEligibleAndWithinLimit()) {
            findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), navOptions)
        } else {
            findNavController().navigate(NavigationUri.URI_DWS_FEATURE_INTRO.getUri("DEFAULT"), navOptions)
        }
    }

    private fun navigateToThreatsList() {
        val args = Bundle()
        // Passes the trigger on under the same key that onCreate reads, as the enum's string form.
        args.putString("vsmScanTriggerType", triggerType.toString())
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_vsmMainScanFragment_to_threatsListFragment,
            R.id.threatsListFragment, args
        )
    }

    private fun navigateBack(view: View) {
        findNavController().popBackStack()
    }

    private fun handleReportState(vsmReport: VSMReport) {
        // Overall progress state takes priority; the scan report's own state is used only when
        // there is no progress object. PENDING and PROGRESS share one handler.
        val state = vsmReport.vsmProgress?.overallState ?: vsmReport.scanReport.state
        when (state) {
            State.IDLE -> {
                handleIdleState(vsmReport)
            }

            State.PENDING -> {
                handleProgressState(vsmReport)
            }

            State.PROGRESS -> {
                handleProgressState(vsmReport)
            }

            State.COMPLETED -> {
                handleCompletedState(vsmReport, false)
            }

            State.CANCELLED -> {
                handleCompletedState(vsmReport, true)
            }

            State.FAILED -> {
                handleErrorState(vsmReport)
            }
            else -> {}
        }
    }

    private fun handleProgressState(vsmReport: VSMReport) {
        scanDetailBinder.bindOnScanProgressState(vsmReport)
    }

    private fun handleIdleState(vsmReport: VSMReport) {
        // Runs before binding, so the first IDLE report both kicks off the scan and renders the
        // idle view.
        this.startScanIfNeeded()
        McLog.d("VSMMainScanFragment","onHandleIdleState report:" + vsmReport)
        scanDetailBinder.bindOnScanIdleState(vsmReport)
    }

    private fun startScanIfNeeded() {
        if (!shouldStartScan) {
            McLog.d("VSMMainScanFragment","Already started the scan")
            return
        }
        var scanApp = false
        var scanFiles = false
        var scanType = ""
        // SERVICECARD with storage permission calls startAVScan(true, true, trigger), and without
        // permission startAVScan(false, true, trigger). ONBOARDING scans apps only, as (false,
        // true). Any other trigger starts nothing.
        when (triggerType) {
            VSMScanTriggerType.SERVICECARD,VSMScanTriggerType.DASHBOARD_FILE_SCAN_NOT_DONE -> {
                scanApp = true
                scanFiles = mPermissionUtils.isStoragePermissionGranted()
                scanType = "application" + if (scanFiles) { ",file" } else { "" }
            }
            VSMScanTriggerType.ONBOARDING -> {
                scanApp = true
            }
            else -> {}
        }
        if(scanApp || scanFiles) {
            viewModel.startAVScan(scanFiles, scanApp, triggerType)
        }
        // Cleared even when no scan was started, so a NOTIFICATIONS trigger never starts a scan
        // from this screen.
        shouldStartScan = false
    }

    private fun handleErrorState(vsmReport: VSMReport) {
        scanDetailBinder.bindOnScanErrorState(vsmReport)
    }

    private fun handleCompletedState(vsmReport: VSMReport, isCancelled: Boolean) {
        McLog.d("VSMMainScanFragment","onHandleCompletedState report:" + vsmReport + " -isCancelled-- $isCancelled")
        // Stored before branching so See Results routes by the threat count of this final report.
        threatCount = vsmReport.scanReport.totalThreatCount
        // A cancelled onboarding scan leaves the screen directly instead of showing results.
        if ((triggerType == VSMScanTriggerType.ONBOARDING) && (isCancelled)) {
            findNavController().popBackStack()
        } else {
            // Uses the scan report's state rather than the overall progress state, so the
            // first-scan flag and the timestamp are saved only when the scan itself completed.
            if (vsmReport.scanReport.state == State.COMPLETED) {
                viewModel.setIsFirstVSMScanDone(true)
                viewModel.setLastScanTime(System.currentTimeMillis())
            }
            val totalAppCount = viewModel.getTotalAppsCount()
            scanDetailBinder.bindOnScanCompletedState(vsmReport, totalAppCount, viewModel.getTotalFileCount())
        }

        // Repopulate for repeated scan
        if((triggerType == VSMScanTriggerType.ONBOARDING) &&   (vsmReport.scanReport.state == State.CANCELLED)) {
            viewModel.resetScanState()
            McLog.d("VSMMainScanFragment","onHandleCompletedState New Scan State:" +               vsmReport.scanReport.state)
        }
        // The completion analytics event is skipped for cancelled scans.
        if(!isCancelled){
            AVScreenAnalytics(eventLabel = "scan_complete",
            screenName = "scan_complete",).publish()
        }

    }


    /**
     * Onboarding-only confirmation shown from Back; confirming cancels the scan, and the other
     * button does nothing.
     */
    private fun showStopScanConfirmDialog() {
        val dialogHandler = ConfirmationDialogHandler(
            requireActivity(), stopScanPositiveClickListener, continueScanNegativeClickListener
        )

        dialogHandler.showDialog(
            resources.getString(R.string.vsm_stop_scan_confirm_title), resources.getString(R.string
            .vsm_stop_scan_confirm_desc), resources.getString(R.string.vsm_stop_scan_confirm_positive_text), resources.getString(R.string.vsm_stop_scan_confirm_negative_text)
        )
    }

    /**
     * The negative-text label goes in the positive slot and the positive-text label in the
     * negative slot; the listeners are paired to match, so the Stop label reaches
     * scanNowInAppScanNegativeClickListener.
     */
    private fun showStopInAppScanDialog() {
        val dialogHandler = ConfirmationDialogHandler(
            requireActivity(), stopInAppScanPositiveClickListener, scanNowInAppScanNegativeClickListener
        )

        dialogHandler.showDialog(
            resources.getString(R.string.vsm_stop_scan_confirm_title),
            resources.getString(R.string.vsm_stop_scan_confirm_desc),
            resources.getString(R.string.stop_scan_dialog_negative_text), resources.getString(R.string.stop_scan_dialog_positve_text)
        )
    }

     override fun onDestroy() {
        super.onDestroy()
        // Runs when the fragment itself is destroyed, not when only its view is, because the view
        // model is shared through the activity.
        viewModel.cleanup()
    }

    /**
     * Shows the toolbar, sets its back icon, content description and title, and wires navigation
     * to pop the back stack.
     */
    private fun setupToolbar(view : View){

        view.findViewById<Toolbar>(R.id.toolbar).run {
            visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.toolbarTitle).apply {
                setNavigationIcon(R.drawable.ic_arrow_black)
                setNavigationContentDescription(getString(R.string.go_back))
                text = getString(R.string.vsm_scan_screen_title)
            }
            setNavigationOnClickListener {
                navigateBack(it)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Records a screen load start time as the user leaves, for the next screen's load
        // measurement.
        AnalyticsUtil.setScreenLoadStartTime();
    }

    companion object

}
