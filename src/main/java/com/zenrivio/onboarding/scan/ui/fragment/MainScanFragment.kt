/*
 * Runs the onboarding scan screen. When the antivirus feature is enabled, it starts a device scan
 * on a background worker and drives a circular progress bar, titles and icons from the scan
 * manager's live report. When it is not, it plays a single wifi result animation instead. onCreate
 * injects dependencies and fetches an activity-scoped view model, onCreateView fixes the location
 * and antivirus flags, and onViewCreated sets up the toolbar before choosing a path, because the
 * report observer writes to the stored toolbar title. Reports flow from DeviceScanManager live
 * data into observeScanReport, which hands a completed report to onScanFinished; that counts
 * threats and, after a delay, navigates to a success screen or a threat list.
 */
package com.zenrivio.onboarding.scan.ui.fragment

import android.animation.Animator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.features.Feature
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.utils.DarkWebBasicScan
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.concurrent.BackgroundWorker
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.onboarding.scan.R
import com.zenrivio.onboarding.scan.analytics.ChildOnboardingAnalytics
import com.zenrivio.onboarding.scan.events.EnforceSdkAfterOnboarding
import com.zenrivio.onboarding.scan.events.SaveWifiState
import com.zenrivio.onboarding.scan.ui.listeners.OnNegativeClickListener
import com.zenrivio.onboarding.scan.ui.listeners.OnPositiveClickListener
import com.zenrivio.onboarding.scan.ui.utils.CircularProgressBar
import com.zenrivio.onboarding.scan.ui.utils.OnboardingConfirmDialogHandler
import com.zenrivio.onboarding.scan.ui.viewmodels.MainScanViewModel
import com.zenrivio.onboarding.scan.utils.OnboardScreenAnalyticsConstants
import com.zenrivio.onboarding.scan.utils.OnboardScreenAnaytics
import com.zenrivio.sdk.scan.DeviceScanManager
import com.zenrivio.sdk.scan.DeviceScanManagerFactory
import com.zenrivio.sdk.scan.DeviceScanReport
import com.zenrivio.sdk.scan.DeviceScanState
import com.zenrivio.sdk.scan.ScanOption
import com.zenrivio.sdk.scan.ScanOptions
import com.zenrivio.sdk.scan.ScanStrategy
import com.zenrivio.sdk.scan.Scanner
import com.zenrivio.sdk.scan.scanners.vsm.VSMScanOptions
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

/**
 * Displays the progress of the scan percentage
 */
class MainScanFragment : BaseFragment(){

    /**
     * Fetched from the activity's ViewModelProvider, so this instance is shared with other
     * fragments of the same activity.
     */
    private lateinit var mViewModel: MainScanViewModel
    /**
     * Whether the wifi part of the scan may run. It comes from the "isLocationAllowed" argument,
     * is forced to true in the child flow when location permission is granted, and is always
     * tested together with wifiConnected.
     */
    private var locationAllowed: Boolean = false
    @Inject
    lateinit var dwsBasicScan: DarkWebBasicScan
    /**
     * Chooses between a real scan (true) and the wifi result animation (false); computed in
     * onCreateView, so it is set before onViewCreated reads it.
     */
    private var antivirusEnabled:Boolean = false
    /**
     * Latest non-null report from the scan manager; it stays uninitialized until the first update
     * arrives, or forever on the animation path.
     */
    private lateinit var deviceScanReport: DeviceScanReport
    /**
     * Assigned only in startVsmScan, so the observer and the stop-scan listener work only on the
     * real scan path.
     */
    private lateinit var deviceScanManager: DeviceScanManager
    /**
     * Read once in startVsmScan and shared with the observer and the result bundle; it stays false
     * on the animation path.
     */
    private var wifiConnected: Boolean = false

    /**
     * Bound in setupToolbar, which must run before any scan report updates the title.
     */
    private lateinit var toolbarTitle: TextView

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager

    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Empty until the connection info yields an SSID; shown as the scan item name and passed to
     * the success screen under the ssidDetected key.
     */
    private var ssid: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Scoped to the activity rather than the fragment, so state set through initialize
        // outlives this fragment while the activity lives.
        mViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[MainScanViewModel::class.java]
        mViewModel.initialize(requireActivity(), false)

        // An enabled callback that does nothing, so back presses are swallowed. The dispatcher
        // calls the most recently added enabled callback first, so in the non-child flow the
        // view-lifecycle callback added in onViewCreated takes over.
        requireActivity().onBackPressedDispatcher.addCallback(this) {}

        // Published on every creation of the fragment in the child flow, including recreation
        // after a configuration change.
        if (mAppStateManager.isChildFlow) {
            EnforceSdkAfterOnboarding().publish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_main_scan, container, false)
        // The fragment must be created with an arguments bundle or the !! throws; getBoolean
        // returns false when the key is absent.
        locationAllowed = arguments?.getBoolean("isLocationAllowed")!!

        // In the child flow, a granted location permission overrides a false argument.
        if(mAppStateManager.isChildFlow && mPermissionUtils.isLocationPermissionEnabled()){
            locationAllowed = true
        }
        antivirusEnabled = mViewModel.isFeaturesEnabled(listOf(Feature.ANTIVIRUS))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before startVsmScan, because toolbarTitle is a lateinit that the observer
        // writes.
        setupToolbar(view)

        // With antivirus on, the real scan runs; otherwise only the animation plays and no scan
        // manager is created.
        if (antivirusEnabled) {
            startVsmScan()
        }else{
            startSafeAnimation(view)
        }
        // Only the non-child flow gets a working back handler; in the child flow the empty
        // callback from onCreate keeps back disabled.
        if(!mAppStateManager.isChildFlow){
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        // No report exists yet before the first scan update or without a scan
                        if(::deviceScanReport.isInitialized && deviceScanReport.isProgress()) {
                            showStopScanDialog()
                        } else {
                            findNavController().popBackStack()
                        }
                    }
                })
        }

        // Child and regular onboarding report the same screen to different analytics events.
        if(mAppStateManager.isChildFlow)
            ChildOnboardingAnalytics(
                screenName = "scan_in_progress",
                screenType = "progress",
                screenDetails = "scan_in_progress"
            ).publish()
        else
            OnboardScreenAnaytics(OnboardScreenAnalyticsConstants.SCAN_IN_PROGRESS,
                screenDetails = "scan_in_progress").publish()
    }

    /**
     * Rescales the circular scan views for ChromeOS. Most sizes go through
     * ViewAdjustmentUtils.adjustedValue unchanged; only the percentage text's top margin uses
     * getCircleScaleFactor.
     */
    override fun adjustViewForChromeOS() {
        McLog.d(TAG, "Adjusting layoutParam")
        val scanCircularAnimationLayout =
            requireView().findViewById<RelativeLayout>(R.id.scanCircularAnimation)
        adjustLayoutParam(scanCircularAnimationLayout)

        val circularProgressBar =
            requireView().findViewById<CircularProgressBar>(R.id.circularProgressbar)
        adjustLayoutParam(circularProgressBar)

        val adjustedStrokeWidthValue = ViewAdjustmentUtils.adjustedValue(
            requireView().findViewById<CircularProgressBar>(R.id.circularProgressbar).strokeWidth
        )
        requireView().findViewById<CircularProgressBar>(R.id.circularProgressbar)
            .setStrokeWidth(adjustedStrokeWidthValue)
        // The progress cap must be wider than the stroke. For example, an adjusted stroke of 10
        // and an adjusted cap of 8 give a cap of 16, while a cap of 12 stays 12.
        val adjustedPrimaryCapSizeValue = ViewAdjustmentUtils.adjustedValue(
            requireView().findViewById<CircularProgressBar>(R.id.circularProgressbar).primaryCapSize
        ).let {
            if (it <= adjustedStrokeWidthValue)
                adjustedStrokeWidthValue + 6 else it
        }
        // The 5dp dimension is taken in pixels and truncated to an int, so at density 2.0 the cap
        // of 16 from the example becomes 6.
        requireView().findViewById<CircularProgressBar>(R.id.circularProgressbar)
            .setPrimaryCapSize(adjustedPrimaryCapSizeValue - resources.getDimension(R.dimen.dimen_5dp)
                .toInt())
        requireView().findViewById<CircularProgressBar>(R.id.circularProgressbar).setPadding(
            ViewAdjustmentUtils.adjustedValue(
                requireView().findViewById<CircularProgressBar>(R.id.circularProgressbar).paddingLeft
            ),
            ViewAdjustmentUtils.adjustedValue(
                requireView().findViewById<CircularProgressBar>(R.id.circularProgressbar).paddingTop
            ),
            ViewAdjustmentUtils.adjustedValue(
                requireView().findViewById<CircularProgressBar>(R.id.circularProgressbar).paddingRight
            ),
            ViewAdjustmentUtils.adjustedValue(
                requireView().findViewById<CircularProgressBar>(R.id.circularProgressbar).paddingBottom
            )
        )
        // A view without margin layout params is treated as having 0 margins, so the adjusted
        // value is computed from 0.
        adjustMarginAndPadding(
            requireView().findViewById<TextView>(R.id.scanPercentage),
            ViewAdjustmentUtils.Margin.Builder()
                .setTop(
                    ViewAdjustmentUtils.adjustedValue(
                        (requireView().findViewById<TextView>(R.id.scanPercentage).layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                            ?: 0, getCircleScaleFactor()
                    )
                )
                .setBottom(
                    ViewAdjustmentUtils.adjustedValue(
                        (requireView().findViewById<TextView>(R.id.scanPercentage).layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                            ?: 0
                    )
                )
                .build()
        )

        adjustLayoutParam(requireView().findViewById<ImageView>(R.id.inner_circle))
        adjustLayoutParam(requireView().findViewById<ImageView>(R.id.outer_circle))
        adjustLayoutParam(requireView().findViewById<ImageView>(R.id.scan_top_circle))
        adjustLayoutParam(requireView().findViewById<ImageView>(R.id.scan_second_top_circle))
        adjustLayoutParam(requireView().findViewById<ImageView>(R.id.inner_circle_2))
        adjustMarginAndPadding(requireView().findViewById<TextView>(R.id.tvScanStatus),
            padding = ViewAdjustmentUtils.Padding.Builder().setBottom(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)).build())

        // Larger screens get extra 50dp margins on the progress layout and equal 10dp padding on
        // all sides of both the animation and the circular layout.
        if(isScreenLarger()){
            adjustMarginAndPadding(requireView().findViewById<android.widget.RelativeLayout>(R.id.rlScanProgress), R.dimen.dimen_50dp)
            adjustMarginAndPadding(requireView().findViewById<View>(R.id.imgScanProgress), padding = getDimension(R.dimen.dimen_10dp).let { ViewAdjustmentUtils.Padding(it, it, it, it) })
            adjustMarginAndPadding(requireView().findViewById<RelativeLayout>(R.id.scanCircularAnimation), padding = getDimension(R.dimen.dimen_10dp).let { ViewAdjustmentUtils.Padding(it, it, it, it) })
        }
    }

    /**
     * Only the scan title is resized as a header.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.tvScanTitleText)
    }

    /**
     * showWifiIcon and showVsmScanIcon swap the drawable in the same wifi_icon view, so whichever
     * ran last decides the icon shown.
     */
    private fun showWifiIcon() {
        val wifiIcon =  requireView().findViewById<ImageView>(R.id.wifi_icon)
        wifiIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_wifi_rounded, context?.theme ))

    }

    private fun showVsmScanIcon(){
        val scanIcon =  requireView().findViewById<ImageView>(R.id.wifi_icon)
        scanIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_app_vsm_scan, context?.theme ))
    }

    /**
     * The status view is made visible here, so it is only seen once a status has been set.
     */
    private fun showScanStatus(status:String) {
        val scanStatus = requireView().findViewById<TextView>(R.id.tvScanStatus)
        scanStatus.visibility = View.VISIBLE
        scanStatus.text = status
    }

    /**
     * The when expression covers all four screen sizes: SMALL and NORMAL give 0.7, while LARGE and
     * XLARGE give 0.2.
     */
    private fun getCircleScaleFactor(): Float {
        return when (getScreenSize()) {
            ViewAdjustmentUtils.ScreenSize.SMALL, ViewAdjustmentUtils.ScreenSize.NORMAL -> {
                0.7f
            }

            ViewAdjustmentUtils.ScreenSize.LARGE, ViewAdjustmentUtils.ScreenSize.XLARGE -> {
                0.2f
            }
        }
    }

    /**
     * Marks the onboarding scan as completed, then picks one of three destinations: the dashboard
     * if onboarding is already completed, the dark web intro if phone or email monitoring is
     * enabled or the basic scan is eligible, and otherwise the dashboard again.
     */
    private fun navigateAfterScan() {
        mAppStateManager.setOnboardWifiVsmScanCompleted(true)
        if (mViewModel.isOnBoardingCompleted()) {
            // popUpTo with inclusive true removes the whole onboarding scan graph, so back from
            // the dashboard does not return here.
            val options = NavOptions.Builder().setPopUpTo(
                R.id.onboardscan_nav_graph, true).build()
            findNavController().navigate(
                NavigationUri.URI_DASHBOARD.getUri("DEFAULT"),
                options
            )
        } else if (mViewModel.isFeaturesEnabled(listOf(Feature.PHONE_MONITORING, Feature.EMAIL_MONITORING))
            || dwsBasicScan.isEligibleAndWithinLimit()
        ) {
            // This navigation has no pop options, so the scan screens stay on the back stack.
            findNavController().navigate(
                NavigationUri.URI_DWS_FEATURE_INTRO.getUri("DEFAULT"),
            )
        } else {
            val options = NavOptions.Builder().setPopUpTo(
                R.id.onboardscan_nav_graph, true).build()
            findNavController().navigate(
                NavigationUri.URI_DASHBOARD.getUri("DEFAULT"),
                options
            )
        }
    }

    /**
     * Sums the threat counts of every scanner report and adds one more for the wifi states checked
     * below. For example, reports with 2 and 0 threats and a wifi state of 3 give 3, which leads
     * to the threat list.
     */
    private fun onScanFinished(report: DeviceScanReport) {
        mAppStateManager.setOnboardWifiVsmScanCompleted(true)
        var threatSize = 0
        var scanStatus = ""

        report.scannerReport.forEach { scanReport ->
            threatSize = threatSize.plus(scanReport.threats.size)
        }

        // Wifi states 2 and 3 count as a network threat
        if (mAppLocalStateManager.wifiState == 2 || mAppLocalStateManager.wifiState == 3) {
            threatSize++
        }

        // The safe status is shown at once; navigation only follows after the 1500 ms delay below.
        if (threatSize == 0) {
            scanStatus = getString(R.string.scan_status_safe_network)
            showScanStatus(scanStatus)
        }

        UIThreadHandler.postDelayed({
            activity?.runOnUiThread {
                if (threatSize == 0) {
                    val bundle = Bundle().apply {
                        putString(ssidDetected, ssid)
                        // Uses the same condition that decided whether the wifi option was added
                        // in startVsmScan, so the success screen knows whether the network was
                        // scanned.
                        if (locationAllowed && wifiConnected) {
                            putBoolean("wifiscanned", true)//Scanned
                        } else {
                            putBoolean("wifiscanned", false)//Unscanned
                        }
                    }
                    val navController = findNavController()
                    NavigationHelper.navigate(navController,R.id.action_mainScanFragment_to_no_threat_Fragment,
                        R.id.scanSuccessFragment,bundle)
                } else {
                    // Any non-zero count, including one that comes only from the wifi state, goes
                    // to the threat list without a bundle.
                    val navController = findNavController()
                    NavigationHelper.navigate(
                        navController,R.id.action_mainScanFragment_to_onboardThreatListFragment
                        ,R.id.onboardThreatListFragment)
                }
            }
        }, 1500)
    }


    /**
     * Updates the screen from each scan report. Under 15 percent it sets up the wifi or the
     * app-scan view and sends analytics; from 16 to 89 it shows the app-scan title; above 90 it
     * shows the finishing title. A CANCELLED state pops the screen and a COMPLETED state finishes
     * the scan.
     */
    @SuppressLint("SetTextI18n")
    private fun observeScanReport(circularProgress: CircularProgressBar) {
        deviceScanManager.getLiveData().observe(viewLifecycleOwner,{

            // Null reports are ignored and leave the previous report in place for the back
            // handler.
            if (it != null) {
                deviceScanReport = it
                circularProgress.progress = it.getPercent()
                McLog.d(TAG, "Scan_Percentage:" + it.getPercent())
                requireView().findViewById<TextView>(R.id.scanPercentage).text =
                    "${it.getPercent()}%"
                // This block runs for every report under 15 percent, so the state writes and
                // analytics events inside it repeat on each such update.
                if(it.getPercent() < 15){
                    // Wifi counts as scanned only when location is allowed and wifi was connected
                    // when the scan started, which matches the condition for adding the wifi
                    // option.
                    if(locationAllowed && wifiConnected){
                        mAppStateManager.isFirstTimeWifiScanDone = true
                        mAppStateManager.firstWifiScanTime = System.currentTimeMillis()
                        mAppStateManager.setOnboardWifiScanSkipped(false)
                        toolbarTitle.text = resources.getString(R.string.scan_title_wifi)
                        showWifiIcon()
                        setScanTitle(resources.getString(R.string.scanning_network))
                        publishScanAnalytics(
                            OnboardScreenAnalyticsConstants.CHECKING_WIFI_SECURITY,
                            "antivirus")
                        SaveWifiState(ssid).publish()
                        sendAutoScanSetting("on")
                    }else{
                        mAppStateManager.setOnboardWifiScanSkipped(true)
                        toolbarTitle.text = resources.getString(R.string.scan_title_vsm)
                        showVsmScanIcon()
                        if(mAppStateManager.isChildFlow)
                            setScanTitle(resources.getString(R.string.deep_scan_files_text))
                        else
                            setScanTitle(resources.getString(R.string.scanning_for_apps_viruses))
                        publishScanAnalytics(
                            OnboardScreenAnalyticsConstants.SCANNING_SYSTEM, "antivirus")
                        sendAutoScanSetting("off")
                    }
                }else if( it.getPercent() in 16..89){
                    if(mAppStateManager.isChildFlow)
                        setScanTitle(resources.getString(R.string.deep_scan_files_text))
                    else
                        setScanTitle(resources.getString(R.string.scanning_for_apps_viruses))
                    toolbarTitle.text = resources.getString(R.string.scan_title_vsm)
                    showVsmScanIcon()
                }else{
                    if(it.getPercent() > 90){
                        setScanTitle(resources.getString(R.string.finishing_up_scan))
                        publishScanAnalytics(
                            OnboardScreenAnalyticsConstants.FINISHING_YOUR_SCAN,
                            "antivirus")
                        showVsmScanIcon()
                    }
                }

                // The item name comes from detail1 of the last scanner report's progress; when any
                // link in that chain is null, the previous name stays.
                if (it.scannerReport.size >=1) {

                    it.scannerReport[it.scannerReport.size - 1].progress?.scanDetails?.detail1?.let { detail ->
                        if(it.getPercent() > 95 && mAppStateManager.isFirstTimeWifiScanDone)
                            setScanItemName(resources.getString(R.string.scan_secure_apps_txt))
                        else
                            setScanItemName(detail)
                    }
                }
                // Reached, for example, after the stop dialog's positive button stops the scan, if
                // the manager then reports CANCELLED.
                if (it.scanState == DeviceScanState.CANCELLED ) {
                    findNavController().popBackStack()
                }

                // The first-scan flag and the manager reset happen before onScanFinished. Any
                // exception from either is swallowed, so the finish still runs.
                if (it.scanState == DeviceScanState.COMPLETED) {
                    setScanTitle(resources.getString(R.string.scan_status_complete))
                    try {
                        mViewModel.setIsFirstVSMScanDone(true)
                        deviceScanManager.reset()
                    } catch (ex: Exception) {

                    }
                    onScanFinished(it)
                    publishScanAnalytics(
                        OnboardScreenAnalyticsConstants.SCAN_COMPLETE, "antivirus")
                }
            }
        })
    }

    /**
     * Animation-only path used when antivirus is off. It shows the SSID, hides the circular
     * progress layout and plays one of two animations. The animation start records a first wifi
     * scan, and its end navigates to the risks screen or the success screen.
     */
    private fun startSafeAnimation(view: View) {
        val wifiInfo = mViewModel.getConnectionInfo(context)
        if (wifiInfo != null && wifiInfo.ssid != null) {
            // Formatting with "%s" turns the SSID into a string, and the double quotes are then
            // stripped, so "\"HomeNet\"" becomes HomeNet.
            ssid = String.format(("%s"), mViewModel.getConnectionInfo(context)?.ssid).replace("\"", "")
        }
        requireView().findViewById<TextView>(R.id.tvScanItemName).text = ssid
        val imageView = view.findViewById<View>(R.id.imgScanProgress) as LottieAnimationView
        imageView.visibility = View.VISIBLE
        view.findViewById<RelativeLayout>(R.id.scanCircularAnimation).visibility = View.GONE
        // Uses the same wifi state check as onScanFinished; those two states pick the network
        // attack animation and later the security risks screen.
        val animationFile = if (mAppLocalStateManager.wifiState == 2
            || mAppLocalStateManager.wifiState == 3
        ) {
            R.raw.network_attack
        } else {
            R.raw.safe_network
        }
        PPSAnimationUtil.startAnimation(imageView, animationFile, 0, 0.8f, object :
            Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                publishScanAnalytics(
                    OnboardScreenAnalyticsConstants.SCAN_COMPLETE, "antivirus")
                if(mAppLocalStateManager.wifiState == 2 ||
                    mAppLocalStateManager.wifiState == 3){
                    val navController = findNavController()
                    NavigationHelper.navigate(navController,R.id.action_mainScanFragment_to_securityRisksFragment,
                        R.id.securityRisksFragment)
                }else{
                    val bundle = Bundle().apply {
                        putString(ssidDetected, ssid)
                        // On this path the success screen is always told the network was scanned,
                        // unlike the condition used in onScanFinished.
                        putBoolean("wifiscanned", true)//Scanned
                    }
                    val navController = findNavController()
                    NavigationHelper.navigate(navController,R.id.action_mainScanFragment_to_no_threat_Fragment,
                        R.id.scanSuccessFragment,bundle)
                }
            }

            override fun onAnimationStart(animation: Animator) {
                // The first wifi scan is recorded when the animation starts, not when it ends.
                mAppStateManager.isFirstTimeWifiScanDone = true
                mAppStateManager.firstWifiScanTime = System.currentTimeMillis()
                mAppStateManager.setOnboardWifiScanSkipped(false)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * All scan analytics share the same flow, type and details; a null category falls back to
     * "onboarding".
     */
    private fun publishScanAnalytics(action:String, category:String?) {
        OnboardScreenAnaytics(action,
            screenFlow = "onboarding",
            category = category ?: "onboarding",
            screenType = "onboarding",
            screenDetails = "network_and_antivirus_scan").publish()
    }

    /**
     * Publishes the wifi auto-scan setting as a user attribute: "on" when wifi is scanned and
     * "off" when it is skipped.
     */
    private fun sendAutoScanSetting(autoScanSetting: String?) {
        McLog.d(TAG, "sending auto-scan user attribute $autoScanSetting")
        val autoScanSettingEvent = SendAnalyticsEvent(hashMapOf<String, Any?>().apply {
            put("userAttribute", "userAttribute")
            put("product_wifiscan_auto_setting", autoScanSetting)
        })
        autoScanSettingEvent.publish()
    }

    /**
     * Stops the scan after confirmation; leaving the screen is left to the observer's CANCELLED
     * handling.
     */
    private val stopScanPositiveClickListener = object : OnPositiveClickListener {
        override fun positiveClickListener() {
            McLog.d(TAG, "stopScanPositiveClickListener ")
            publishScanAnalytics("scan_stop", "network_scan")
            deviceScanManager.stopScan()
        }
    }

    private val continueScanNegativeClickListener = object : OnNegativeClickListener {
        override fun negativeClickListener() {
            // The scan keeps running
        }
    }

    /**
     * A new dialog handler is built on every back press that finds a scan in progress.
     */
    private fun showStopScanDialog() {
        val onboardingConfirmDialogHandler = OnboardingConfirmDialogHandler(requireActivity(),
            stopScanPositiveClickListener, continueScanNegativeClickListener)
        onboardingConfirmDialogHandler.showDialog(
            resources.getString(R.string.stop_scan_confirm_title),
            resources.getString(R.string.stop_scan_confirm_desc),
            resources.getString(R.string.stop_scan_confirm_positive_text),
            resources.getString(R.string.stop_scan_confirm_negative_text))
    }

    /**
     * Removing the navigation icon leaves only the back handlers set up earlier as a way to leave
     * the screen.
     */
    private fun setupToolbar(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.visibility = View.VISIBLE
        toolbarTitle = view.findViewById(R.id.toolbarTitle)
        toolbar.setNavigationIcon(null)
    }

    /**
     * Creates the scan manager, attaches the observer on the calling thread and then submits the
     * actual scan to a background worker. The manager must be assigned before observeScanReport,
     * which reads its live data.
     */
    private fun startVsmScan() {
        deviceScanManager = DeviceScanManagerFactory.getDeviceScanManager(requireContext())
        val circularProgressBar = requireView().findViewById<CircularProgressBar>(R.id.circularProgressbar)
        setScanTitle(resources.getString(R.string.scanning_network))

        // Read once here; later wifi changes do not update the observer's decisions.
        wifiConnected = mViewModel.isWiFiConnected(requireContext())

        observeScanReport(circularProgressBar)
        val datOption = ScanOption(Scanner.VSM_DAT)
        val wifiOption = ScanOption(Scanner.WIFI)

        // Runs on the background worker. It builds the options, then starts the scan with the
        // SCAN_ALL strategy in the child flow and SCAN_WIFI_AVAPP otherwise.
        val runScan = Runnable {
            // Asks the signature scanner to update its data, including when it has not been
            // updated yet.
            datOption.addOption("update_dat", true).addOption(
                "update_dat_if_not_updated",
                true
            )
            val options = ScanOptions()
            if (antivirusEnabled) {
                options.addScanOption(datOption)
            }
            // Only the child flow adds the app and file scanner, set up as a manual scan that
            // includes files, apps and app downloads.
            if (mAppStateManager.isChildFlow) {
                options.addScanOption(
                    ScanOption(Scanner.VSM)
                        .addOption("include_file", true)
                        .addOption("include_app", true)
                        .addOption("include_app_download_only", true)
                        .addOption("scan_type", VSMScanOptions.ScanTypes.ManualScan.name)
                )
            }
            // The wifi scanner is added only under the same condition the observer uses, and the
            // SSID shown is refreshed at that point.
            if (locationAllowed && wifiConnected) {
                options.addScanOption(wifiOption)
                val wifiInfo = mViewModel.getConnectionInfo(context)
                if (wifiInfo != null && wifiInfo.ssid != null) {
                    ssid = String.format(
                        ("%s"),
                        mViewModel.getConnectionInfo(context)?.ssid
                    ).replace("\"", "")
                }
                requireView().findViewById<TextView>(R.id.tvScanItemName).text = ssid
            }
            val startScan = if (mAppStateManager.isChildFlow) {
                deviceScanManager.startScan(ScanStrategy.SCAN_ALL, options)
            } else {
                deviceScanManager.startScan(ScanStrategy.SCAN_WIFI_AVAPP, options)
            }
            McLog.d(TAG, "startScan status = $startScan")

            // The scan-started event is published only when the manager accepts the start request.
            if (startScan) {
                mViewModel.publishVSMScanStarted()
            }
        }

        // When neither antivirus nor location is available, navigation happens at once and no scan
        // is submitted.
        if(!antivirusEnabled && !locationAllowed) {
            navigateAfterScan()
        } else {
            BackgroundWorker.submit(runScan)
        }
    }

    /**
     * setScanTitle and setScanItemName look up their views on each call, so they need the
     * fragment's view to exist.
     */
    private fun setScanTitle(title: String) {
        requireView().findViewById<TextView>(R.id.tvScanTitleText).text = title
    }
    private fun setScanItemName(description: String) {
        requireView().findViewById<TextView>(R.id.tvScanItemName).text = description
    }

    companion object{
        private const val TAG = "MainScanFragment"
        /**
         * Bundle key under which the SSID is passed to the success screen, both from
         * onScanFinished and from the animation path.
         */
        private const val ssidDetected = "ssidDetected"
    }
}
