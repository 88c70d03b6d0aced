/*
 * Tracks app-wide Wi-Fi scan state by collecting the scan-state flow of the digital-secure
 * singleton and turning each state into flags, notifications and alert-center entries. A Scanned
 * state sets either one risk flag or one error flag and runs a one-shot success or failure action.
 * A Completed state refreshes the home tile, may show an in-page or local notification, and
 * records an alert activity. setupNeonWifiScanObserverApplication has to run once with a lifecycle
 * scope before any of this happens, and setCurrentActivity supplies the activity used for UI
 * actions and page checks. In weak-Wi-Fi auto-connect mode, a scan result can also stop or start
 * the VPN.
 */
package com.pelvatix.neon.observer

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import androidx.lifecycle.LifecycleCoroutineScope
import com.instabug.apm.APM
import com.instabug.library.logging.InstabugLog
import com.zenrivio.wfp.result.WifiReputation
import com.zenrivio.wfp.result.WifiRisk.RiskLevel
import com.zenrivio.wfp.scan.WifiScanData
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.R
import com.pelvatix.neon.commands.actioncommands.DSStartWifiScanActionCommand
import com.pelvatix.neon.commands.actioncommands.DSStartWifiScanActionCommand.FailStates
import com.pelvatix.neon.commands.actioncommands.ShowLocalNotificationActionCommand
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.data.InstabugException
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.data.repository.AlertsCenterRepository
import com.pelvatix.neon.models.actions.ShowLocalNotificationActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.neon.utils.NotificationActions
import com.pelvatix.neon.utils.NotificationCategory
import com.pelvatix.neon.utils.checkAndResetBackgroundSlientFlags
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.neon.utils.handelNotification
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager
import com.pelvatix.uafdgs.vpn.VpnImpl
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterServiceType
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * A process-wide singleton whose mutable fields are read and written both by the collecting
 * coroutine and by the timeout TimerTask, which runs on the Timer's own thread.
 */
object WifiScanObserver {
    
    const val TAG = "WifiScanObserver"
    val unifiedDigitalSecureImpl: UnifiedDigitalSecureImpl = UnifiedDigitalSecureImpl.getInstance()
    /**
     * Guards setup so the scan flow is collected at most once per process; nothing here sets it
     * back to false.
     */
    var addedObserver = false
    /**
     * While true, the collector ignores every state until a Completed arrives, which cancels the
     * timeout, drops the pending actions and clears this flag.
     */
    var wifiScanCancelled = false
    /**
     * Both system services are fetched when the object is first touched, so
     * NeonApplication.appContext must already be set by then.
     */
    val wifiManager: WifiManager =
        NeonApplication.appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    val connectivityManager: ConnectivityManager =
        NeonApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    
    /**
     * The four result flags are written only by handleScanResultSuccess, which clears them all
     * first, so at most one is true after a handled scan.
     */
    var scanResultsIsSafe = false
        private set
    var scanResultsIsRisky = false
        private set
    var scanResultsIsUnsafe = false
        private set
    var scanResultsIsUnderAttack = false
        private set
    /**
     * The error flags below are all cleared by resetScanErrors at the start of each
     * handleScanResultError, so only the latest failure stays flagged.
     */
    var lostConnection = false
        private set
    var lostConnectionThreeTimes = false
        private set
    /**
     * Never cleared in this object, so it counts lost connections across scans; for example, the
     * third lost_connection takes it to 3 and sets lostConnectionThreeTimes, and every later one
     * sets it again.
     */
    var lostConnectionCount = 0
        private set
    var notConnectedToWifi = false
        private set
    var genericError = false
        private set
    var technicalerror = false
        private set
    var gpsLost = false
        private set
    /**
     * Success and failure actions are single-use: they are nulled after a Scanned state, after the
     * timeout fires, or when a cancelled scan completes.
     */
    var successAction: ActionModel? = null
    var failureAction: ActionModel? = null
    var onWifiSettingsResultAction: ActionModel? = null
    var onGPSSettingsResultAction: ActionModel? = null
    var wifiDisconnectedAction: ActionModel? = null

    /**
     * Holds an activity reference until clearCurrentActivity is called; it is used to run actions
     * on the UI thread, to read the visible page and to reach its view models.
     */
    @SuppressLint("StaticFieldLeak")
    private var currentActivity: NeonMainActivity? = null
    
    /**
     * Rebuilt from the SDK's most recent scan on every read, and null when there is none.
     */
    val recentNeonWifiScanData: NeonWifiScanData?
        get() = unifiedDigitalSecureImpl.getRecentWifiScanData().convertWifiScanDataToNeonWifiScanData()
    
    /**
     * The flags are checked in the order Safe, Risky, Unsafe, UnderAttack. Only when none is set,
     * such as before any scan was handled in this process, is the level converted from the stored
     * scan's risk-level name, with Safe as the default when there is no scan or no level.
     */
    val recentNeonRiskLevel: NeonWifiRiskLevel
        get() {
            if (scanResultsIsSafe) {
                return NeonWifiRiskLevel.Safe
            } else if (scanResultsIsRisky) {
                return NeonWifiRiskLevel.Risky
            } else if (scanResultsIsUnsafe) {
                return NeonWifiRiskLevel.Unsafe
            } else if (scanResultsIsUnderAttack) {
                return NeonWifiRiskLevel.UnderAttack
            }
            
            recentNeonWifiScanData?.riskLevel?.convertToNeonWifiRiskLevel()?.let { riskLevel ->
                return riskLevel
            } ?: return NeonWifiRiskLevel.Safe
        }
    
    /**
     * True only when every link of the preference chain is present and the final value is exactly
     * true; any null link gives false.
     */
    val pnAllowed: Boolean
        get() = NeonUser.userPreferences?.notifications?.wifiScan?.allowNotifications == true
    
    /**
     * Flat copy of a scan record for the UI. isRisky and isUnsafe are derived from the risk-level
     * name, not stored separately.
     */
    data class NeonWifiScanData(
        var id: String? = null,
        var isTrusted: Boolean = false,
        var name: String? = null,
        var nickName: String? = null,
        var riskLevel: String? = null,
        var isRisky: Boolean? = null,
        var isUnsafe: Boolean? = null
    )
    
    /*
        Returns true if the number of trusted WiFi networks has reached 100
     */
    val hasReachedMaxNetworksInTrustedList: Boolean
        get() {
            // A null trusted list counts as size 0, so the result is false.
            val trustedWifiList = unifiedDigitalSecureImpl.getTrustedWifiList()
            
            //return true if the number of trusted networks is greater than or equal to 100
            if ((trustedWifiList?.size ?: 0) >= 100) {
                return true
            }
            
            //return false if the number of trusted networks is less than 100
            return false
        }
    
    /**
     * Null or empty input gives null rather than an empty list. Elements are converted in order,
     * and every element must be non-null.
     */
    private fun List<WifiScanData?>?.convertWifiScanDataListToNeonWifiScanDataList(): List<NeonWifiScanData>? {
        if (this == null || this.isEmpty()) {
            return null
        }
        val neonWifiScanDataList = mutableListOf<NeonWifiScanData>()
        this.forEach { wifiScanData ->
            val neonWifiScanData = wifiScanData.convertWifiScanDataToNeonWifiScanData()
            neonWifiScanDataList.add(neonWifiScanData!!)
        }
        return neonWifiScanDataList
    }
    
    /**
     * Strips every double quote from the name and nickname, so "\"Cafe\"" becomes Cafe. Low or
     * Medium gives isRisky true, High gives isUnsafe true, and a null level leaves riskLevel null
     * with both flags false.
     */
    private fun WifiScanData?.convertWifiScanDataToNeonWifiScanData(): NeonWifiScanData? {
        if(this == null) {
            return null
        }
        return NeonWifiScanData(
            id = this.id,
            isTrusted = this.isTrusted,
            name = this.name.replace("\"", ""),
            nickName = this.nickName.replace("\"", ""),
            riskLevel = this.riskLevel?.name,
            isRisky = this.riskLevel?.name == "Low" || this.riskLevel?.name == "Medium",
            isUnsafe = this.riskLevel?.name == "High"
        )
    }
    
    /**
     * Returns null, not an empty list, when there are no trusted networks.
     */
    fun getTrustedNeonWifiScanDataList(): List<NeonWifiScanData>? {
        return unifiedDigitalSecureImpl.getTrustedWifiList().convertWifiScanDataListToNeonWifiScanDataList()
    }
    
    fun cancelWifiScan() {
        unifiedDigitalSecureImpl.cancelWifiScan()
    }
    
    fun setCurrentActivity(activity: NeonMainActivity) {
        currentActivity = activity
    }
    
    fun clearCurrentActivity() {
        currentActivity = null
    }
    
    /**
     * The platform returns an SSID wrapped in double quotes when it decodes as UTF-8, so the
     * quotes are removed to match the names produced by the conversion above.
     */
    val currentSSID: String
        get() = wifiManager.connectionInfo.ssid.replace("\"", "")
    
    /**
     * Empty string when the platform reports no BSSID, for example while not connected.
     */
    val currentBSSID: String
        get() = wifiManager.connectionInfo.bssid ?: ""
    
    /**
     * Treats the stored scan's id as a BSSID and compares it with the connected access point; with
     * no stored scan the result is false.
     */
    val isCurrentNetworkScanned: Boolean
        get() {
            val neonWifiScanData = recentNeonWifiScanData ?: return false
            return neonWifiScanData.id == currentBSSID
        }
    
    /**
     * A null answer from the SDK counts as not trusted.
     */
    val isCurrentWifiTrusted: Boolean
        get() = unifiedDigitalSecureImpl.isWifiTrusted(currentBSSID) == true
    
    // ----------------------------------------------------------------------------------------------------
    // PUBLIC - Wi-Fi SCAN FUNCTIONS
    // ----------------------------------------------------------------------------------------------------
    fun resetScanErrors() {
        // Leaves lostConnectionCount alone, so the three-times threshold survives a reset.
        lostConnection = false
        lostConnectionThreeTimes = false
        notConnectedToWifi = false
        genericError = false
        technicalerror = false
        gpsLost = false
    }
    
    /**
     * Clears the previous error flags before setting the single flag for this failure, then ends
     * both the manual and the real-time tracking flows as failed, whichever one was started.
     */
    fun handleScanResultError(failStates: DSStartWifiScanActionCommand.FailStates) {
        resetScanErrors()
        
        when (failStates) {
            FailStates.technical_error -> {
                technicalerror = true
            }

            FailStates.not_connected -> {
                notConnectedToWifi = true
            }

            FailStates.lost_connection -> {
                lostConnection = true
                // Pre-increment: the count is raised before the comparison, so the flag is set on
                // the third lost connection, not the fourth.
                if (++lostConnectionCount >= 3) {
                    lostConnectionThreeTimes = true
                }
            }

            FailStates.multiple_errors -> {
                genericError = true
            }

            FailStates.gps_lost -> {
                gpsLost = true
            }
        }
        InstabugUtils.endFlowFailure(
            "wifi_scan_manual_scan_flow",
            InstabugException(failStates.instabugAttributeTitle)
        )

        InstabugUtils.endFlowFailure(
            "wifi_scan_real_time_scan_flow",
            InstabugException(failStates.instabugAttributeTitle)
        )
    }
    
    fun resetScanSuccessResults() {
        scanResultsIsSafe = false
        scanResultsIsRisky = false
        scanResultsIsUnsafe = false
        scanResultsIsUnderAttack = false
    }
    
    /**
     * Acts only when the result is a WifiReputation; any other result type leaves all flags and
     * flows unchanged.
     */
    fun handleScanResultSuccess(wifiScanState: StateFlowManager.WifiScanState.Scanned<*>) {
        val wifiResult = wifiScanState.result
        
        if (wifiResult is WifiReputation) {
            wifiResult.risks?.forEach { wr ->
                Timber.tag(TAG).d(
                    "risk level: ${wr?.riskLevel}, risk type: ${wr?.riskType}"
                )
            }
        }
        
        if (wifiResult is WifiReputation) {
            resetScanSuccessResults()
            
            // Only the last risk in the list decides the level, and an empty list gives null,
            // which is handled as Safe.
            val wifiScanRiskResult = wifiResult.risks.lastOrNull()
            // For example, risks [Low, High] ends in High and sets Unsafe, while Unspecified or
            // null falls to else and sets Safe.
            when (wifiScanRiskResult?.riskLevel) {
                RiskLevel.High -> {
                    scanResultsIsUnsafe = true
                }
                
                RiskLevel.Medium -> {
                    scanResultsIsRisky = true
                }
                
                RiskLevel.Low -> {
                    scanResultsIsRisky = true
                }
                
                else -> {
                    scanResultsIsSafe = true
                }
            }
            
            // Unsafe is checked before Risky, matching the single flag set just above.
            APM.setFlowAttribute(
                "wifi_scan_manual_scan_flow",
                "Scan Result",
                when {
                    scanResultsIsUnsafe -> "Unsafe"
                    scanResultsIsRisky -> "Risky"
                    else -> "Safe"
                }
            )
            
            // Weak-Wi-Fi auto-connect only. A safe result with the VPN on posts a notice, stops
            // the VPN and logs it. A Low, Medium or High result with the VPN off posts a notice,
            // starts the VPN and logs it.
            if (unifiedDigitalSecureImpl.getAutoConnectSettingStatus() == VpnImpl.AutoConnectSettingStatus.WEAK_WIFI) {
                if (wifiScanRiskResult?.riskLevel == RiskLevel.Unspecified || wifiScanRiskResult?.riskLevel == null) {
                    // Runs in a new IO scope that is not tied to any lifecycle. The VPN check
                    // happens inside the coroutine, and the notification is posted on the Default
                    // dispatcher before the VPN is stopped.
                    CoroutineScope(Dispatchers.IO).launch {
                        if (unifiedDigitalSecureImpl.isVPNConnected() == true) {
                            withContext(Dispatchers.Default) {
                                handelNotification(
                                    NeonApplication.appContext,
                                    NotificationActions.SCAN_COMPLETED,
                                    NotificationCategory.WIFI_SCAN,
                                    "$currentSSID ${
                                        NeonApplication.appContext.resources.getString(
                                            R.string.wifi_scan_safe_vpn_off
                                        )
                                    }"
                                )
                            }
                            
                            unifiedDigitalSecureImpl.stopVPN()
                            
                            AlertsCenterRepository.getInstance(NeonApplication.appContext).addLocalActivity(
                                "",
                                "LocalEventVPNOff",
                                null,
                                AlertCenterServiceType.SERVICE_VPN,
                                "ps_vpn_notification_android"
                            )
                        }
                    }
                } else {
                    // Unlike the safe branch, the VPN state is checked on the calling thread
                    // before the coroutine is launched.
                    if (unifiedDigitalSecureImpl.isVPNConnected() == false) {
                        CoroutineScope(Dispatchers.IO).launch {
                            
                            val alertsCenterRepository =
                                AlertsCenterRepository.getInstance(NeonApplication.appContext)
                            
                            withContext(Dispatchers.Default) {
                                handelNotification(
                                    NeonApplication.appContext,
                                    NotificationActions.SCAN_COMPLETED,
                                    NotificationCategory.WIFI_SCAN,
                                    "$currentSSID ${
                                        NeonApplication.appContext.resources.getString(
                                            R.string.wifi_scan_not_safe_vpn_on
                                        )
                                    }"
                                )
                            }
                            
                            // The app's own package is always added to the unprotected set, and a
                            // null set is treated as empty; for example {x} becomes {app package,
                            // x}.
                            val unprotectedPackages = unifiedDigitalSecureImpl.getUnprotectedPackages()
                            val updatedUnprotectedPackages = setOf(NeonApplication.appContext.packageName)
                                .union(unprotectedPackages ?: emptySet())
                            unifiedDigitalSecureImpl.startVPN(null, updatedUnprotectedPackages)
                            
                            alertsCenterRepository.addLocalActivity(
                                "",
                                "LocalEventVPNON",
                                null,
                                AlertCenterServiceType.SERVICE_VPN,
                                "ps_vpn_notification_android"
                            )
                            
                            // Runs only after the VPN start call and the alert entry in this
                            // coroutine.
                            checkAndResetBackgroundSlientFlags(true)
                        }
                    }
                }
            }
            // Only the real-time flow is ended as successful here. The manual flow only receives
            // the result attribute.
            InstabugUtils.endFlowSuccess(
                "wifi_scan_real_time_scan_flow"
            )
        }
    }
    
    
    /**
     * The flag is set before launching, so a repeat call returns at once. If the given scope is
     * cancelled, collection stops but the flag stays true, so later calls do not restart it.
     */
    fun setupNeonWifiScanObserverApplication(lifecycleScope: LifecycleCoroutineScope) {
        Timber.tag(TAG)
            .d("setupNeonWifiScanObserverApplication")
        
        if (addedObserver) {
            return
        }
        addedObserver = true
        
        lifecycleScope.launch {
            
            val alertsCenterRepository =
                AlertsCenterRepository.getInstance(NeonApplication.appContext)
            
            // One Timer serves the whole collection, and timerTask is replaced on each Started so
            // that later cancels hit the current scan's timeout.
            val timer = Timer()
            var timerTask: TimerTask? = null
            
            // States are handled one at a time, and the delay inside collect also holds back the
            // next state. The timeout therefore starts about two seconds after Started is emitted.
            unifiedDigitalSecureImpl.wifiScanSharedFlow
                .collect { wifiScanState ->
                    
                    Timber.tag(TAG)
                        .d("wifiScanStateFlow: $wifiScanState")
                    
                    //pause two seconds before handling the state
                    delay(2000)
                    
                    // During a cancellation, Started, Scanned and Cancelled states are dropped
                    // without running any actions.
                    if (wifiScanCancelled) {
                        if (wifiScanState is StateFlowManager.WifiScanState.Completed) {
                            Timber.tag(TAG)
                                .d("wifiScanStateFlow: wifi scan cancelled")
                            timerTask?.cancel()
                            successAction = null
                            failureAction = null
                            wifiScanCancelled = false
                        }
                        return@collect
                    }
                    
                    // The timeout is cancelled first so it cannot also report a failure for this
                    // scan. A null result is reported as multiple_errors.
                    if (wifiScanState is StateFlowManager.WifiScanState.Scanned<*>) {
                        InstabugLog.i("$TAG - Wi-fi Scan scanned")
                        timerTask?.cancel()
                        
                        Timber.tag(TAG)
                            .d("wifiScanStateFlow: ${wifiScanState.result.toString()}")
                        
                        if (wifiScanState.result != null) {
                            handleScanResultSuccess(wifiScanState = wifiScanState)
                            successAction?.let {
                                it.executeActionOnUiThread(currentActivity)
                            }
                        } else {
                            handleScanResultError(failStates = FailStates.multiple_errors)
                            failureAction?.let {
                                it.executeActionOnUiThread(currentActivity)
                            }
                        }
                        
                        // Both actions are cleared on either branch, so the next scan needs fresh
                        // ones.
                        successAction = null
                        failureAction = null
                        return@collect
                    }
                    
                    //check if scan started
                    if (wifiScanState is StateFlowManager.WifiScanState.Started) {
                        InstabugLog.i("$TAG - Wi-fi Scan started")
                        // A manual start consumes the flag and skips the real-time flow, so the
                        // next automatic start is tracked again.
                        if(DSStartWifiScanActionCommand.fromManualTrigger) {
                            DSStartWifiScanActionCommand.fromManualTrigger = false
                        } else {
                            InstabugUtils.startFlow(
                                "wifi_scan_real_time_scan_flow"
                            )
                        }
                        
                        //check if user has opted in to receive wifi scan notifications
                        if (pnAllowed && (NeonUser.hasLowPriorityNotifications || NeonUser.hasMediumPriorityNotifications || NeonUser.hasHighPriorityNotifications)) {
                            // Requires the Wi-Fi scan preference plus at least one priority
                            // opt-in.
                            handelNotification(
                                NeonApplication.appContext,
                                NotificationActions.START_SCAN,
                                NotificationCategory.WIFI_SCAN,
                                "Scanning $currentSSID network"
                            )
                        }
                        
                        //set a timer to report a technical error if the scan exceeds 20 seconds
                        timerTask = object : TimerTask() {
                            // Runs on the Timer thread after 20 seconds without a Scanned or
                            // Cancelled state, and routes the failure action through the UI-thread
                            // helper.
                            override fun run() {
                                handleScanResultError(FailStates.technical_error)
                                failureAction?.let {
                                    it.executeActionOnUiThread(currentActivity)
                                }
                                successAction = null
                                failureAction = null
                            }
                        }
                        // Delay is in milliseconds: a Started handled at time t times out at t
                        // plus 20 s unless cancelled first.
                        timer.schedule(timerTask, 20000)
                        return@collect
                    }
                    
                    // A Cancelled state only stops the timeout and keeps any pending success and
                    // failure actions.
                    if (wifiScanState is StateFlowManager.WifiScanState.Cancelled) {
                        InstabugLog.w("$TAG - Wi-fi Scan cancelled")
                        timerTask?.cancel()
                        return@collect
                    }
                    
                    // States other than Completed are ignored from here on.
                    if (wifiScanState !is StateFlowManager.WifiScanState.Completed) {
                        return@collect
                    }
                    InstabugLog.i("$TAG - Wi-fi Scan completed")
                    
                    // The tile update needs an activity and is skipped when there is none.
                    currentActivity?.neonFeatureViewModel?.updateHomePageTileBasedOnFeatureId(
                        currentActivity!!, FeatureId.wifiScanId
                    )
                    
                    Timber.tag(TAG)
                        .d("NotificationFlow recentRiskLevel: ${recentNeonRiskLevel.name}")
                    
                    // Falls back to a fresh TemplateViewModel when no activity is set, so local
                    // notifications can still be placed.
                    val templateVm = currentActivity?.templateViewModel
                        ?: TemplateViewModel(NeonApplication.appContext)
                    // Built from the risk-level name, for example Risky gives
                    // wifi_scan_risky_notification; the lowercase uses the default locale.
                    val pushNotificationId =
                        "wifi_scan_${recentNeonRiskLevel.name.lowercase(Locale.getDefault())}_notification"
                    
                    Timber.tag(TAG)
                        .d("NotificationFlow DeviceUtils.isAppInBackground ${DeviceUtils.isAppInBackground()} pushNotificationId $pushNotificationId")
                    
                    // In-page messages only appear while the app is in the foreground and the
                    // visible page is none of the listed ones, compared ignoring case. A null page
                    // type passes the check, but with no activity there is no model to run.
                    if (!DeviceUtils.isAppInBackground()) {
                        val pageNotificationId =
                            "wifi_scan_${recentNeonRiskLevel.name.lowercase(Locale.getDefault())}_page_notification"
                        
                        Timber.tag(TAG)
                            .d("NotificationFlow recentRiskLevel: ${recentNeonRiskLevel}   id $pageNotificationId")
                        val model =
                            currentActivity?.templateViewModel?.getActionsConstantsMap()?.get(pageNotificationId)
                        
                        val pageType = currentActivity?.visiblePageType
                        val activeFragmentPageType = currentActivity?.visiblePageType
                        
                        if (!activeFragmentPageType.equals(
                                "homepage_template",
                                true
                            ) && !pageType.equals(
                                "ds_vpn_overview",
                                true
                            ) && !pageType.equals(
                                "ds_vpn_connected_setup_autoconnect",
                                true
                            ) && !pageType.equals(
                                "android_ds_vpn_settings",
                                true
                            ) && !pageType.equals(
                                "android_ds_set_schedule_vpn",
                                true
                            )
                        ) {
                            
                            if (model != null) {
                                model.executeActionOnUiThread(currentActivity)
                            }
                        }
                    }
                    
                    // Unsafe, Safe and Risky each record their own network id, and the final
                    // branch records the safe-network id.
                    if (recentNeonRiskLevel == NeonWifiRiskLevel.Unsafe) {
                        alertsCenterRepository.addLocalActivity(
                            "",
                            "LocalEventWifiScanComplete",
                            null,
                            AlertCenterServiceType.SERVICE_WIFI_SCAN,
                            "ds_wifi_scan_unsafe_network"
                        )
                    } else if (recentNeonRiskLevel == NeonWifiRiskLevel.Safe) {
                        alertsCenterRepository.addLocalActivity(
                            "",
                            "LocalEventWifiScanComplete",
                            null,
                            AlertCenterServiceType.SERVICE_WIFI_SCAN,
                            "ds_wifi_scan_safe_network"
                        )
                    } else if (recentNeonRiskLevel == NeonWifiRiskLevel.Risky) {
                        alertsCenterRepository.addLocalActivity(
                            "",
                            "LocalEventWifiScanComplete",
                            null,
                            AlertCenterServiceType.SERVICE_WIFI_SCAN,
                            "ds_wifi_scan_risky_network"
                        )
                    } else {
                        alertsCenterRepository.addLocalActivity(
                            "",
                            "LocalEventWifiScanComplete",
                            null,
                            AlertCenterServiceType.SERVICE_WIFI_SCAN,
                            "ds_wifi_scan_safe_network"
                        )
                    }
                    
                    //check if user has opted in to receive pn notifications after a wifi scan
                    if (pnAllowed) {
                        (currentActivity?.templateViewModel?.getActionsConstantsMap()?.get(
                            pushNotificationId
                        ) as? ShowLocalNotificationActionModel)?.let { showLocalNotificationActionModel ->
                            if (recentNeonRiskLevel == NeonWifiRiskLevel.Unsafe) {
                                // Only runs when the map entry is a
                                // ShowLocalNotificationActionModel. Unsafe always notifies, Safe
                                // needs the low-priority opt-in, Risky needs the medium-priority
                                // opt-in, and any other level posts nothing.
                                ShowLocalNotificationActionCommand().placeNotification(
                                    NeonApplication.appContext,
                                    showLocalNotificationActionModel,
                                    templateVm,
                                )
                            } else if (recentNeonRiskLevel == NeonWifiRiskLevel.Safe) {
                                if (NeonUser.hasLowPriorityNotifications) {
                                    ShowLocalNotificationActionCommand().placeNotification(
                                        NeonApplication.appContext,
                                        showLocalNotificationActionModel,
                                        templateVm,
                                    )
                                }
                            } else if (recentNeonRiskLevel == NeonWifiRiskLevel.Risky) {
                                if (NeonUser.hasMediumPriorityNotifications) {
                                    ShowLocalNotificationActionCommand().placeNotification(
                                        NeonApplication.appContext,
                                        showLocalNotificationActionModel,
                                        templateVm,
                                    )
                                }
                            }
                        }
                    }
                    
                    // Sends an analytics summary only for a trusted network. If the trusted list
                    // is null, the count is sent as the text null.
                    if (isCurrentWifiTrusted) {
                        Timber.tag(TAG)
                            .d("isCurrentWifiTrusted: Localytics event sent")
                        NeonApplication.localytics.trackEvent(
                            "EventSafeWifiSummary",
                            mapOf(
                                "isSafeWifiEnabled" to "true",
                                "numTrustedWifiNetworks" to UnifiedDigitalSecureImpl.getInstance()
                                    .getTrustedWifiList()?.size.toString()
                            )
                        )
                    }
                }
        }
    }
}
