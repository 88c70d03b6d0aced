/*
 * Runs a timed Wi-Fi network scan screen: it plays a progress ring with a percentage counter,
 * shows whether the current network is safe, risky or under attack, and then moves to the result
 * screen. onCreate reads the connected network's ssid and bssid and the screen size. onResume
 * calls updateScanViews, which resets the result views and starts the animation 200 ms later. The
 * animation listener counts from 1 to 100 and then calls onAnimationEnd. That call paints the
 * result, stores the last scan's time, SSID and type, sends analytics and navigates. Back
 * navigation sets the shared isBackPressed flag, which makes later ticks and onAnimationEnd skip
 * their UI work.
 */
package com.zenrivio.safewifi.ui.fragment

import android.animation.Animator
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.common.event.EventShowProtectionScoreSuccessScreen
import com.android.mcafee.common.event.EventSyncProtectionScore
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.flow.FlowStateManager
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.analytics.ScreenAnalytics
import com.zenrivio.safewifi.ui.R
import com.zenrivio.safewifi.ui.analytics.WifiEventAnalytics
import com.zenrivio.safewifi.ui.analytics.WifiScreenAnalytics
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDBManager
import com.zenrivio.safewifi.ui.events.ClearScanWifiNotification
import com.zenrivio.safewifi.ui.storage.WifiStateManagerImpl
import com.zenrivio.safewifi.ui.utils.WifiUtils
import com.zenrivio.safewifi.ui.viewmodel.WifiScanViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.PPSAnimationUtil

class WifiScanFragment : BaseFragment(){

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var trustWifiDBManager: TrustedWifiDBManager

    /**
     * Both network ids are read once in onCreate. They are shown on screen, saved as the last
     * scanned SSID and passed on to the result screen or the trusted-Wi-Fi lookup.
     */
    private lateinit var ssid : String
    private lateinit var bssid : String

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager

    @Inject
    lateinit var mStateManager: AppStateManager

    @Inject
    lateinit var flowStateManager: FlowStateManager

    @Inject
    lateinit var mFeatureManager: FeatureManager

    private lateinit var mViewModel: WifiScanViewModel
    private lateinit var scanProgress: LottieAnimationView
    /**
     * Raw security label that updateScanViews overwrites from mStateManager. mapSecurityType turns
     * it into the analytics value.
     */
    private var lastSecurityType = "wep2"

    /**
     * -1 means the trusted-network count has not been loaded yet. The coroutines in onCreateView
     * and onAnimationEnd fill it from the view model.
     */
    private var trustedWifiCount:Int = -1
    /**
     * Holds the "From" argument. When it equals "TrustedWifi", the result is handed back to the
     * previous screen instead of opening the result screen.
     */
    private var fromScreen:String = ""

    /**
     * These defaults stay in effect when no display metrics are available, because no activity is
     * attached yet.
     */
    private var isSmallScreen = true
    private var screenDensity = 1.0f


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Android reports a named SSID wrapped in double quotes, so the quotes are stripped before
        // it is shown or saved.
        ssid = WifiUtils.getConnectionInfo(context)?.ssid!!.replace("\"", "")
        bssid = WifiUtils.getConnectionInfo(context)?.bssid.toString()
        mViewModel = ViewModelProvider(this, viewModelFactory).get(WifiScanViewModel::class.java)
        WifiScreenAnalytics(category = "protection",
            trigger = "manual",
            eventName = "scan_in_progress_checking_wifi",
            feature = "scan").publish()
        mStateManager.onboardWifiScanSkipped = false
        // Clear any existing scan notifications
        ClearScanWifiNotification(resources.getInteger(R.integer.scan_wifi_ntf_id)).publish()
        ClearScanWifiNotification(resources.getInteger(R.integer.unsafe_wifi_ntf_id)).publish()
        ClearScanWifiNotification(resources.getInteger(R.integer.wifi_ntf_id)).publish()
        // If "From" is missing, getString returns null and toString stores the text "null". That
        // value never equals "TrustedWifi", so the normal result screen is used.
        arguments?.let {
            fromScreen = it.getString("From").toString()
        }
        updateScreenMetrics()
    }

    /**
     * Classifies the screen by its height in density-independent pixels. For example, 1920 px at
     * density 3.0 gives 640 dp, which is below 650, so the screen counts as small.
     */
    private fun updateScreenMetrics() {
        val displayMetrics = activity?.let { WifiUtils.getDisplayMetrics(it) }
        if (displayMetrics != null) {
            screenDensity = displayMetrics.density
            isSmallScreen = (displayMetrics.heightPixels / screenDensity < 650)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =  inflater.inflate(R.layout.fragment_wifi_scan_main, container, false)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        view.findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.feature_title)
        // isBackPressed lives in the companion object and is shared by every instance, so it is
        // cleared here for each new view. A leftover true value would keep this scan from showing
        // results.
        isBackPressed = false
        // Loads an early trusted-network count for the current bssid. It is tied to the view
        // lifecycle, so it is cancelled if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            trustedWifiCount = mViewModel.countTrustedWiFi(bssid)
        }
        toolbar.setNavigationOnClickListener {
           onBackNavigation(this, it)
        }
        return view
    }

    /**
     * Toolbar back handler. It sets the flag before stopping the ring, so progress ticks and
     * onAnimationEnd no longer touch the UI, and then leaves the screen.
     */
    private fun onBackNavigation(fragment: WifiScanFragment, view: View) {
        isBackPressed = true
        PPSAnimationUtil.stopAnimation(scanProgress)
        findNavController().popBackStack()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The callback is registered with viewLifecycleOwner, so it is removed with the view.
        // Unlike the toolbar path, it also sends a scan-cancel analytics event.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                isBackPressed = true
                PPSAnimationUtil.stopAnimation(scanProgress)
                sendAnalyticsEvents("pps_network_scan_cancel",
                    "scan_in_progress_checking_wifi")
                findNavController().popBackStack()
            }
        })
    }

    /**
     * ChromeOS layout: resizes the progress ring and sets its top and bottom margins, then adds
     * top margins to the title and the SSID text.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val textMarg = resources.getDimension(R.dimen.dimen_10dp).toInt()
        val marginBottom = resources.getDimension(R.dimen.dimen_5dp).toInt()

        adjustLayoutParam(requireView().findViewById<View>(R.id.imgScanProgress))
        adjustMarginAndPadding(requireView().findViewById<View>(R.id.imgScanProgress),
            ViewAdjustmentUtils.Margin.Builder().setBottom(marginBottom).setTop(resources.getDimension(R.dimen.dimen_40dp).toInt())
                .build())
        adjustMarginAndPadding(requireView().findViewById<TextView>(R.id.scan_title),
            ViewAdjustmentUtils.Margin.Builder().setTop(textMarg)
                .build())
        adjustMarginAndPadding(requireView().findViewById<TextView>(R.id.wifi_ssic),
            ViewAdjustmentUtils.Margin.Builder().setTop(marginBottom)
                .build())
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf<Int>(R.id.scan_title,R.id.scan_status_text)
    }

    /**
     * The scan views are rebuilt and the animation restarted on every resume, so returning to this
     * screen starts a new scan run.
     */
    override fun onResume() {
        super.onResume()
        updateScanViews(requireView())
    }

    /**
     * Resets the screen to its "scanning" look with primary-coloured result text and a grey result
     * background. It then fills in the SSID, caches the ring view and schedules the animation.
     */
    private fun updateScanViews(root: View) {
        var buttonText = root.findViewById<TextView>(R.id.scan_result)?.text ?: getString(R.string.scan_status_buttontext)

        val result_textView = root.findViewById<TextView>(R.id.scan_result)
        // Colours are resolved against the current theme. If there is no context, the null theme
        // is passed through to ResourcesCompat.
        result_textView?.setTextColor(ResourcesCompat.getColor(resources, R.color.primaryTextColor, context?.getTheme()))

        val rl_result_bg = root.findViewById<RelativeLayout>(R.id.scan_result_rl)
        val bg_resultShape =
            rl_result_bg?.background as GradientDrawable
        bg_resultShape.setColor(
            ResourcesCompat.getColor(
                resources,
                R.color.animation_bg_color_gray,
                context?.getTheme()
            )
        )

        McLog.d(TAG, "----------->SSid: $ssid")
        McLog.d(TAG, "----------->bssid: $bssid")
        val wifiSSic = root.findViewById<TextView>(R.id.wifi_ssic)
        wifiSSic?.text = ssid

        McLog.d(TAG, " wifi status: ${mAppLocalStateManager.wifiState}")
        // scanProgress is only assigned here, so both back handlers depend on onResume having run
        // at least once.
        scanProgress = root.findViewById<View>(R.id.imgScanProgress) as LottieAnimationView
        // The security label is refreshed before the animation starts, so the analytics sent on
        // start, cancel and complete use the current value.
        lastSecurityType = mStateManager.lastWifiThreatSecurity

        // Posts the start 200 ms later through UIThreadHandler. The background shape is passed
        // along so that onAnimationEnd can recolour the same drawable.
        UIThreadHandler.postDelayed({ runAnimationOnUiThread(this, root, bg_resultShape) }, 200)
        // Phone-only margins in px, computed as dp times density. For example, a small screen at
        // density 2.75 gives a 26 × 2.75 = 71.5 dp title margin, which truncates to 71 px.
        if (!resources.getBoolean(R.bool.isTab)) {
            WifiUtils.setMargin(root.findViewById(R.id.scan_title), 0, ((if (isSmallScreen) 26 else 56) * screenDensity).toInt(), 0, 0)
            WifiUtils.setMargin(root.findViewById(R.id.imgScanProgress), 0, ((if (isSmallScreen) 45 else 85) * screenDensity).toInt(), 0, 0)
            WifiUtils.setMargin(root.findViewById(R.id.scan_status_text), 0, ((if (isSmallScreen) 30 else 42) * screenDensity).toInt(), 0, 0)
            WifiUtils.setMargin(root.findViewById(R.id.scan_result_rl), 0, ((if (isSmallScreen) 36 else 86) * screenDensity).toInt(), 0, 0)
        }
    }

    /**
     * Switches to the activity's UI thread before starting the animation. If the fragment is
     * detached by then, the activity is null and nothing runs.
     */
    private fun runAnimationOnUiThread(fragment: WifiScanFragment, root: View, bg_resultShape: GradientDrawable) {
        fragment.activity?.runOnUiThread { startScanAnimation(fragment, root, bg_resultShape) }
    }

    /**
     * Works out an initial result from wifiState: 2 is an attack, 3 with VPN counts as safe, 3
     * without VPN is risky, and any other value keeps the safe defaults. onAnimationEnd repeats
     * the same choice later, because the state may change during the scan.
     */
    private fun startScanAnimation(fragment: WifiScanFragment, root: View, bg_resultShape: GradientDrawable) {

        McLog.d(TAG, " wifi status: ${fragment.mAppLocalStateManager.wifiState}")
        var animation_icon = R.raw.safe_network
        var bg_color = ResourcesCompat.getColor(fragment.resources, R.color.scan_safe_bg_color, fragment.context?.getTheme())
        var txt_color = ResourcesCompat.getColor(fragment.resources, R.color.scan_safe_txt_color, fragment.context?.getTheme())
        var buttonText = fragment.getString(R.string.scan_status_buttontext1)
        var eventName = "scan_complete_safe_network"

        var scanState = fragment.mAppLocalStateManager.wifiState
        if(fragment.mAppLocalStateManager.wifiState == 2){
            animation_icon = R.raw.network_attack
            buttonText = fragment.getString(R.string.scan_status_buttontext3)
            txt_color = ResourcesCompat.getColor(fragment.resources, R.color.scan_unsafe_txt_color,
                fragment.context?.theme)
            bg_color = ResourcesCompat.getColor(fragment.resources, R.color.scan_unsafe_bg_color,
                fragment.context?.theme)

            eventName = "scan_complete_network_attack"
        } else if(fragment.mAppLocalStateManager.wifiState == 3){
            //check for VPN connection
            if (fragment.mAppLocalStateManager.isVPNConnected) {
                animation_icon = R.raw.safe_network
                bg_color = ResourcesCompat.getColor(fragment.resources, R.color.scan_safe_bg_color, fragment.context?.getTheme())
                txt_color = ResourcesCompat.getColor(fragment.resources, R.color.scan_safe_txt_color, fragment.context?.getTheme())
                buttonText = fragment.getString(R.string.scan_status_buttontext1)
                eventName = "scan_complete_safe_network"
            } else {
                animation_icon = R.raw.unsafe_network
                buttonText = fragment.getString(R.string.scan_status_buttontext3)
                txt_color = ResourcesCompat.getColor(fragment.resources, R.color.scan_risky_txt_color, fragment.context?.getTheme())
                bg_color = ResourcesCompat.getColor(fragment.resources, R.color.scan_risky_bg_color, fragment.context?.getTheme())

                eventName = "scan_complete_unsafe_network"
            }
        }
        //Show protection score Onboarding screen only first time.
        if(shouldShowCelebration()) {
            fragment.mStateManager.isFirstTimeWifiScanDone = true
            fragment.mStateManager.firstWifiScanTime = System.currentTimeMillis()

            // Logs the celebration bottom sheet as a screen view, then publishes events to show
            // the protection score success screen and to sync the score.
            ScreenAnalytics("celebration",
                "network_scan",
                "engagement",
                "bottom_sheet",
                "bottom_sheet",
                "wifi_scan_setup_scan_celebration_protection_score",
                screenFlow = "wifi_scan_setup"
            ).publish()

            EventShowProtectionScoreSuccessScreen().publish()
            EventSyncProtectionScore().publish()
        } else {
            fragment.mStateManager.isFirstTimeWifiScanDone = true
            fragment.mStateManager.firstWifiScanTime = System.currentTimeMillis()
        }

        // Plays the ring loader from position 0 at 0.2 speed. The listener drives the visible
        // percentage and the final result, whatever the Lottie playback speed.
        PPSAnimationUtil.startAnimation(fragment.scanProgress, R.raw.progress_ring_loader, 0,
            0.2f,object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
                fragment.sendAnalyticsEvents("pps_network_scan_start",
                    "scan_in_progress_checking_wifi")
                // The Handler is created on the UI thread, so each tick runs there and can update
                // views directly.
                val handler = Handler()
                var count = 1
                // Each tick shows count as a percentage. The status text reads "scanning network"
                // through 40 and uses the next description above 40, but only while the fragment
                // is attached and back was not pressed.
                handler.post(object : Runnable {
                    override fun run() {
                        root.findViewById<TextView>(R.id.progressLabel).text = count.toString() + "%"
                        count = count++
                        if(fragment.isAdded &&  !isBackPressed && count <= 40) root.findViewById<TextView>(R.id.scan_status_text).text = fragment.getString(R.string.scanning_network)
                        if(fragment.isAdded &&  !isBackPressed && count > 40) root.findViewById<TextView>(R.id.scan_status_text).text = fragment.getString(R.string.scan_status_description3)
                        McLog.d(TAG, "Run count: $count")
                        // The post-increment compares the old value and then advances it. So the
                        // tick reschedules itself 60 ms later up to 100, giving a run of about 100
                        // × 60 ms = 6 s.
                        if (count++ <= 100) handler.postDelayed(this, 60)
                        // When the value reaches 101, right after the tick that showed 100%, the
                        // end handler is called directly from here.
                        if (count == 101) {
                            onAnimationEnd(animation)
                        }
                    }
                })
                WifiScreenAnalytics(category = "protection",
                    trigger = "manual",
                    eventName = "scan_in_progress_checking_wifi",
                    feature = "scan").publish()
            }

            override fun onAnimationEnd(animation: Animator) {

                // Skips all UI, storage and navigation work if the fragment is detached or the
                // user backed out during the scan.
                if(fragment.isAdded && !isBackPressed) {
                    // scanState becomes the value sent on. An attack stays 2, state 3 becomes 1
                    // with VPN and 3 without, and any other raw wifiState passes through
                    // unchanged.
                    var scanState = fragment.mAppLocalStateManager.wifiState
                    if (fragment.mAppLocalStateManager.wifiState == 2) {
                        animation_icon = R.raw.network_attack
                        buttonText = fragment.getString(R.string.scan_status_buttontext3)
                        txt_color = ResourcesCompat.getColor(
                            fragment.resources, R.color.scan_unsafe_txt_color,
                            fragment.context?.theme
                        )
                        bg_color = ResourcesCompat.getColor(
                            fragment.resources, R.color.scan_unsafe_bg_color,
                            fragment.context?.theme
                        )
                        eventName = "scan_complete_network_attack"
                        scanState = 2
                    } else if (fragment.mAppLocalStateManager.wifiState == 3) {
                        //check for VPN connection
                        if (fragment.mAppLocalStateManager.isVPNConnected) {
                            animation_icon = R.raw.safe_network
                            bg_color = ResourcesCompat.getColor(
                                fragment.resources,
                                R.color.scan_safe_bg_color, fragment.context?.getTheme()
                            )
                            txt_color = ResourcesCompat.getColor(
                                fragment.resources,
                                R.color.scan_safe_txt_color, fragment.context?.getTheme()
                            )
                            buttonText = fragment.getString(R.string.scan_status_buttontext1)
                            eventName = "scan_complete_safe_network"
                            scanState = 1
                        } else {
                            animation_icon = R.raw.unsafe_network
                            buttonText = fragment.getString(R.string.scan_status_buttontext3)
                            txt_color = ResourcesCompat.getColor(
                                fragment.resources,
                                R.color.scan_risky_txt_color, fragment.context?.getTheme()
                            )
                            bg_color = ResourcesCompat.getColor(
                                fragment.resources,
                                R.color.scan_risky_bg_color, fragment.context?.getTheme()
                            )
                            eventName = "scan_complete_unsafe_network"
                            scanState = 3
                        }
                    }

                    // Swaps the animated ring for the static result image, shows the final status
                    // text and result label, and recolours the result pill.
                    root.findViewById<View>(R.id.imgScanProgress).visibility = View.INVISIBLE
                    root.findViewById<ImageView>(R.id.imgProgressImage).visibility = View.VISIBLE
                    root.findViewById<TextView>(R.id.scan_status_text).setText(fragment.getString(R.string.scan_status_description4))
                    root.findViewById<TextView>(R.id.scan_result).setText(buttonText)
                    root.findViewById<RelativeLayout>(R.id.scan_result_rl).visibility =
                        View.VISIBLE
                    root.findViewById<TextView>(R.id.scan_result)
                        .setTextColor(txt_color)
                    bg_resultShape.setColor(bg_color)

                    // Persistence, analytics and navigation are posted as a separate message, so
                    // they run after the result views have been painted.
                    Handler().post {
                        fragment.context?.let {
                            WifiStateManagerImpl(it).saveLastScanTime(System.currentTimeMillis())
                            WifiStateManagerImpl(it).saveLastScanSSID(ssid)
                            // Saves the scan type with the same VPN rule used for scanState: state
                            // 3 with VPN is saved as 1, the safe value.
                            var state: Int = fragment.mAppLocalStateManager.wifiState
                            if (fragment.mAppLocalStateManager.isVPNConnected && state == 3)
                                state = 1
                            WifiStateManagerImpl(it).saveLastScanType(state)
                        }
                        WifiScreenAnalytics(
                            category = "protection",
                            trigger = "manual",
                            eventName = eventName,
                            feature = "scan",
                            details = "scan_complete"
                        ).publish()

                        fragment.sendAnalyticsEvents(
                            "pps_network_scan_complete",
                            "scan_in_progress_checking_wifi"
                        )
                        // Reloads the trusted count for the current bssid before navigating, so
                        // the result screen gets the count as of the end of the scan.
                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            trustedWifiCount = fragment.mViewModel.countTrustedWiFi(bssid)

                            if (fragment.isAdded) {
                                // For the trusted-Wi-Fi caller, the state goes back as a string in
                                // a Bundle under "scan_completed" in the previous entry's
                                // savedStateHandle, and this screen is popped.
                                if(fragment.fromScreen == "TrustedWifi"){
                                    val bundle = Bundle().apply {
                                        putString("scan_completed_state", "$scanState")
                                    }
                                    fragment.findNavController().previousBackStackEntry?.savedStateHandle?.set("scan_completed", bundle)
                                    fragment.findNavController().popBackStack()
                                } else{
                                    // Arguments for the result screen: the int scan state, the
                                    // trusted count (-1 if it was never loaded), both network ids,
                                    // and two empty strings.
                                    val bundle = Bundle().apply {
                                        putInt("ScannedWifiStatus", scanState)
                                        putInt("WifiCountInTrustedDB", trustedWifiCount)
                                        putString("bssid", bssid)
                                        putString("ssid", ssid)
                                        putString("secureNotification", "")
                                        putString("DATA", "")
                                    }
                                    NavigationHelper.navigate(
                                        fragment.findNavController(),
                                        R.id.action_wifiscanscreen_to_wifiscanresultfragment,
                                        R.id.wifiScanResultFragment,
                                        bundle
                                    )
                                }
                            }
                        }
                        Thread.sleep(500)
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    /**
     * Builds one network_scan event. The engagement container is "protection_score" only when that
     * feature is enabled, the area comes from the current flow state, and the screen flow is
     * "services" when AnalyticsUtil.screenFlow is blank and "dashboard" otherwise.
     */
    fun sendAnalyticsEvents(eventID: String, screen: String) {
        val engagementContainer = if (mViewModel.isFeatureEnabled(Feature.PROTECTION_SCORE)) "protection_score" else ""
        val protectionArea = flowStateManager.flowState.category
        val dashboard = if(AnalyticsUtil.screenFlow.isBlank()) "services" else "dashboard"
        val securityType = mapSecurityType(this.lastSecurityType)
        WifiEventAnalytics(eventID,
            eventID,
            "network_scan",
            protectionArea,
            engagementContainer,
            "manual",
            screen,
            "success",
            acceptStatus = "wifi",
            securityType = securityType,
            screenFlow = dashboard,
            interactive = 1).publish()
    }

    /**
     * Matching is exact and case-sensitive. "WPA" maps to "wep2", "PSK" to "psk" and "wep" to
     * "wep", while anything else, such as "wpa" or an empty string, maps to "no password".
     */
    private fun mapSecurityType(lastSecurityType: String): String {
        return when(lastSecurityType){
            "WPA" -> "wep2"
            "PSK" -> "psk"
            "wep" -> "wep"
            else -> "no password"
        }
    }

    /**
     * companion object for static variables
     */
    companion object {
        const val TAG = "WifiScanFragment";
        private var backPressed = false;
        /**
         * This flag is static, so it is shared by all instances. onCreateView sets it to false,
         * and both back handlers set it to true.
         */
        var isBackPressed : Boolean
            get() {return backPressed}
            set(value) {backPressed = value;}
    }

    /**
     * The celebration needs both conditions: the protection score feature is visible, and no Wi-Fi
     * scan has been recorded as done yet.
     */
    private fun shouldShowCelebration() = isProtectionScoreVisible() && isFirstWifiScan()

    private fun isFirstWifiScan() =  !mStateManager.isFirstTimeWifiScanDone

    private fun isProtectionScoreVisible(): Boolean {
        return mFeatureManager.isFeatureVisible(Feature.PROTECTION_SCORE)
    }
}
