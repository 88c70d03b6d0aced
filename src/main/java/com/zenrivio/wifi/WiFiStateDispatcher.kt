/*
 * Turns Wi-Fi security SDK scan callbacks and Wi-Fi broadcast changes into stored app state, UI
 * events and analytics hits. init registers this singleton as the SDK scan observer and as the
 * observer of a WiFiStateMonitor receiver, and stop undoes both; an AtomicBoolean turns repeated
 * calls into no-ops. onConnect records the access point, and onScanned feeds the first reported
 * risk into updateRiskState. updateRiskState keeps the higher-level risk and calls handleRisk only
 * when the stored risk changes. handleRisk maps the risk type to a numeric Wi-Fi state, publishes
 * detection events once onboarding is done and sends a threat hit. onDisconnect clears the risk
 * and the access point so the next connection starts fresh.
 */
package com.zenrivio.wifi

import android.app.Application
import android.content.IntentFilter
import android.os.Build
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.flow.FlowStateManager
import com.android.mcafee.init.BackgroundInitializer
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.wifi.ScanObserver
import com.zenrivio.sdk.wifi.WifiSecurityManager
import com.zenrivio.sdk.wifi.content.AccessPoint
import com.zenrivio.sdk.wifi.content.ScanObject
import com.zenrivio.sdk.wifi.result.WifiReputation
import com.zenrivio.sdk.wifi.result.WifiRisk
import com.zenrivio.sdk.wifi.result.WifiRisk.RiskType
import com.zenrivio.wifi.events.OnSecureWifiConnectEvent
import com.zenrivio.wifi.events.OnWifiDisconnectEvent
import com.zenrivio.wifi.events.OpenWifiDetectedEvent
import com.zenrivio.wifi.events.SaveWifiStatus
import com.zenrivio.wifi.events.UnsafeWifiDetectedEvent
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WiFiStateDispatcher @Inject constructor(
    private var mContext: Application,
    private val mWifiSecurity: WifiSecurityManager,
    private val mAppLocalStateManager: AppLocalStateManager
) : ScanObserver, WiFiStateMonitor.MonitorObserver {
    companion object {
        const val TAG = "WiFiStateDispatcher"
    }

    /**
     * getAndSet makes a second init without an intervening stop, or a stop without a prior init,
     * return at once.
     */
    private val running = AtomicBoolean(false)
    /**
     * Set by onConnect and cleared by onDisconnect; handleRisk substitutes empty strings for ssid
     * and bssid while it is null.
     */
    var connectedAP: AccessPoint? = null
        private set

    /**
     * Volatile so writes from one callback are visible to reads in another; null means no risk is
     * recorded since the last disconnect or clean scan.
     */
    @Volatile
    private var lastRisk: WifiRisk? = null

    internal var mWifiStateMonitor: WiFiStateMonitor? = null

    @Inject
    lateinit var flowStateManager: FlowStateManager

    @Inject
    lateinit var mBackgroundInitializer: BackgroundInitializer

    @Inject
    lateinit var mFeatureManager: FeatureManager

    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    /**
     * Reads the ledger through mBackgroundInitializer, so this and the other status checks need
     * injection to have finished.
     */
    private fun isEulaAccepted(): Boolean {
        val mLedgerManager =
            mBackgroundInitializer.mLedgerManager
        return mLedgerManager.isStatePresent("eula_accepted")
    }

    /**
     * Either the app state flag or the ledger entry is enough; this gates most published UI
     * events.
     */
    private fun isOnboardingComplete(): Boolean {
        val mLedgerManager =
            mBackgroundInitializer.mLedgerManager
        return mAppStateManager.onBoardingStatus
            || mLedgerManager.isStatePresent("mms_m1a_bk_on_boarding_completed")
    }

    /**
     * Both ledger entries must be present for scan start and complete hits to be sent.
     */
    private fun isSetupComplete(): Boolean {
        val mLedgerManager =
            mBackgroundInitializer.mLedgerManager
        return mLedgerManager.isStatePresent("post_registration_setup_completed")
            && mLedgerManager.isStatePresent("eula_accepted")
    }

    /**
     * Matching is exact and case-sensitive; any other value, such as the "unknown" default in
     * handleRisk, becomes "no password".
     */
    private fun mapSecurityType(security: String): String {
        return when (security) {
            "PSK" -> "psk"
            "wep" -> "wep"
            "WPA" -> "wep2"
            else -> "no password"
        }
    }

    /**
     * Input is a RiskType name, so "Karma" becomes "KARMA", while OpenWifi and WepWifi fall
     * through to "Public Wi-Fi".
     */
    private fun toThreatLabel(threatType: String): String {
        return when (threatType) {
            "ARPSpoofing" -> "ArpSpoofing"
            "SSLStrip" -> "SSLStrip"
            "SSLSplit" -> "SSLSplite"
            "Karma" -> "KARMA"
            "NeighborSpoofing" -> "NeighborSpoofing(ipv6)"
            else -> "Public Wi-Fi"
        }
    }

    /**
     * The category is read from the flow state each time a hit is sent, not cached.
     */
    private fun sendScanEvent(eventName: String, security: String) {
        val value = HashMap<String, Any>()
        value["event"] = eventName
        value["hit_type"] = "event"
        value["hit_event_id"] = eventName
        value["hit_feature"] = "network_scan"
        value["hit_category_0"] = flowStateManager.flowState.category
        value["hit_action"] = eventName
        value["hit_trigger"] = "network_connection"
        value["hit_engagement_interactive"] = 0
        value["hit_label_0"] = "success"
        value["hit_label_2"] = "wifi"
        value["hit_label_3"] = mapSecurityType(security)
        value["hit_label_4"] = "background"
        SendAnalyticsEvent(value).publish()
    }

    /**
     * screen receives the level chosen in handleRisk.
     */
    private fun sendThreatEvent(security: String, threat: String, screen: String) {
        val value = HashMap<String, Any>()
        value["event"] = "pps_network_threat_detected"
        value["hit_event_id"] = "pps_network_threat_detected"
        value["hit_feature"] = "network_scan"
        value["hit_category_0"] = flowStateManager.flowState.category
        value["hit_action"] = "pps_network_threat_detected"
        value["hit_trigger"] = "network_connection"
        value["hit_screen"] = screen // scan_complete_network_attack,  scan_complete_unsafe_network
        value["hit_engagement_interactive"] = 0
        value["hit_label_0"] = "success"
        value["hit_label_1"] = toThreatLabel(threat)
        value["hit_label_2"] = "wifi"
        value["hit_label_3"] = mapSecurityType(security)
        value["hit_label_4"] = "background"
        SendAnalyticsEvent(value).publish()
    }

    /**
     * OpenWifi and WEP set state 3 and keep the unsafe-network level with a security label. The
     * listed attack types set state 2 and switch to the network-attack level. Any other type only
     * changes the level and sets no state. The WEP branch checks only onBoardingStatus, not the
     * ledger entry.
     */
    private fun handleRisk(risk: WifiRisk, sendEvent: Boolean) {
        var level = "scan_complete_unsafe_network"
        var security = "unknown"
        val ssid = connectedAP?.ssid ?: ""
        val bssid = connectedAP?.bssid ?: ""
        if (risk.riskType == RiskType.OpenWifi) {
            McLog.d(TAG, "alert Open wifi threat")
            mAppLocalStateManager.setCurrentWifiState(3)
            if (isOnboardingComplete())
                OpenWifiDetectedEvent(ssid, bssid).publish()
            security = "no password"
        } else if (risk.riskType == RiskType.ARPSpoofing || risk.riskType == RiskType.NeighborSpoofing) {
            McLog.d(TAG, "alert arp attack wifi threat")
            mAppLocalStateManager.setCurrentWifiState(2)
            if (isOnboardingComplete())
                UnsafeWifiDetectedEvent(ssid, risk.riskType.name).publish()
            level = "scan_complete_network_attack"
        } else if (risk.riskType == RiskType.SSLStrip) {
            McLog.d(TAG, "alert ssl strip attack wifi threat")
            mAppLocalStateManager.setCurrentWifiState(2)
            if (isOnboardingComplete())
                UnsafeWifiDetectedEvent(ssid, risk.riskType.name).publish()
            level = "scan_complete_network_attack"
        } else if (risk.riskType == RiskType.SSLSplit) {
            McLog.d(TAG, "alert ssl split attack wifi threat")
            mAppLocalStateManager.setCurrentWifiState(2)
            if (isOnboardingComplete())
                UnsafeWifiDetectedEvent(ssid, risk.riskType.name).publish()
            level = "scan_complete_network_attack"
        } else if (risk.riskType == RiskType.Karma) {
            McLog.d(TAG, "alert karma attack wifi threat")
            mAppLocalStateManager.setCurrentWifiState(2)
            if (isOnboardingComplete())
                UnsafeWifiDetectedEvent(ssid, risk.riskType.name).publish()
            level = "scan_complete_network_attack"
        } else if(risk.riskType == RiskType.WepWifi) {
            McLog.d(TAG, "alert WEP wifi threat")
            mAppLocalStateManager.setCurrentWifiState(3)
            if (mAppStateManager.onBoardingStatus)
                OpenWifiDetectedEvent(ssid, bssid).publish()
            security = "wep"
        } else {
            level = "scan_complete_network_attack"
        }
        // Stored on every call, including replays from status, so later onStart and onComplete
        // hits report the security of the last threat.
        mAppStateManager.lastWifiThreatType = risk.riskType.name
        mAppStateManager.lastWifiThreatSecurity = security
        if (sendEvent) {
            sendThreatEvent(security, risk.riskType.name, level)
        }
    }

    /**
     * A new risk with a lower level does not replace the stored one. If the stored risk's level
     * converts to 3 and the new one to 1, the stored risk stays current. An equal or higher level
     * replaces it, and a null risk clears it.
     */
    private fun updateRiskState(scanObject: ScanObject, risk: WifiRisk?, previous: Any?) {
        val lastRisk = lastRisk
        McLog.d(TAG, "prior state : $lastRisk")
        var currentRisk: WifiRisk? = risk
        if (currentRisk != null && lastRisk != null) {
            if (currentRisk.riskLevel.toInteger() < lastRisk.riskLevel.toInteger()) {
                currentRisk = lastRisk
            }
        }
        McLog.d(TAG, "Current state : $currentRisk")
        // Uses WifiRisk equality. A changed risk is stored and handled with a threat hit. An
        // unchanged one only reasserts the Wi-Fi state and publishes SaveWifiStatus, so repeated
        // scans of the same risk send no duplicate hit.
        if (this.lastRisk != currentRisk) {
            this.lastRisk = currentRisk
            currentRisk?.let { handleRisk(it, true) }
        } else {
            if (currentRisk != null) {
                when (currentRisk.riskType) {
                    RiskType.OpenWifi, RiskType.WepWifi -> mAppLocalStateManager.setCurrentWifiState(3)
                    else -> mAppLocalStateManager.setCurrentWifiState(2)
                }
                connectedAP?.let {
                    SaveWifiStatus(it.ssid).publish()
                }
            }
        }
        McLog.d(TAG, "prior state while exiting: ${this.lastRisk}")
    }

    fun init() {
        if (running.getAndSet(true)) {
            return
        }
        // Real-time scanning starts before the receiver is registered; stop reverses both.
        mWifiSecurity.enableRealTimeScan(null, this)
        val broadcast = WiFiStateMonitor()
        val filter = IntentFilter()
        filter.addAction("android.net.wifi.supplicant.STATE_CHANGE")
        filter.addAction("android.net.wifi.STATE_CHANGE")
        // The location providers action is added on API 27 and above, and the custom permission
        // action on API 26 and above.
        if (Build.VERSION.SDK_INT >= 27) {
            filter.addAction("android.location.PROVIDERS_CHANGED")
        }
        if (Build.VERSION.SDK_INT >= 26) {
            filter.addAction("com.zenrivio.permission.ACCESS_FINE_LOCATION_GRANTED")
        }
        // The receiver is kept so stop can unregister the same instance.
        mWifiStateMonitor = broadcast
        mContext.registerReceiver(broadcast, filter)
        broadcast.registerMonitorObserver(this)
    }

    fun stop() {
        if (!running.getAndSet(false)) {
            return
        }
        mWifiSecurity.disableRealTimeScan()
        mWifiStateMonitor?.let {
            mContext.unregisterReceiver(it)
            it.unregisterMonitorObserver(this)
        }
        // Cleared so a later init builds and registers a new monitor.
        mWifiStateMonitor = null
    }

    /**
     * Only risks[0] is considered; any further risks in the list are ignored.
     */
    override fun onScanned(wifiReputation: WifiReputation) {
        McLog.d(TAG, "onRiskFound event ${wifiReputation.`object`}, ${wifiReputation.risks}")
        if (wifiReputation.risks != null && wifiReputation.risks.size > 0) {
            updateRiskState(
                wifiReputation.`object`,
                wifiReputation.risks[0] as WifiRisk,
                null
            )
            return
        }
        // A clean scan passes null, which clears any stored risk. connectedAP!! throws if a clean
        // scan arrives while no access point is recorded.
        updateRiskState(wifiReputation.`object`, null, null)
        if (isOnboardingComplete()) {
            McLog.d(TAG, "checkOnboardingStatus : ", isOnboardingComplete())
            OnSecureWifiConnectEvent(connectedAP!!.ssid, connectedAP!!.bssid).publish()
        }
    }

    /**
     * Replays the current state without analytics: a stored risk goes through handleRisk with
     * sendEvent false, then a recorded access point gives a secure-connect event, otherwise a
     * disconnect event. That last event is not gated on onboarding.
     */
    fun status() {
        lastRisk?.let {
            handleRisk(it, false)
        } ?: run {
            connectedAP?.let {
                if (isOnboardingComplete())
                    OnSecureWifiConnectEvent(it.ssid, it.bssid).publish()
            } ?: run {
                OnWifiDisconnectEvent().publish()
            }
        }
    }

    /**
     * Clearing lastRisk lets the first risk on the next connection count as a change and be
     * reported again.
     */
    override fun onDisconnect() {
        McLog.d(TAG, "onDisconnect event")
        lastRisk = null
        connectedAP?.let {
            connectedAP = null
        }
        // State 4 is set whether or not onboarding is complete; only the event is gated.
        mAppLocalStateManager.setCurrentWifiState(4)
        if (isOnboardingComplete())
            OnWifiDisconnectEvent().publish()
    }

    /**
     * The security label comes from the last stored threat, not from the scan that just finished.
     */
    override fun onComplete() {
        if (isEulaAccepted() && isSetupComplete()) {
            sendScanEvent(
                "pps_network_scan_complete",
                mAppStateManager.lastWifiThreatSecurity
            )
        }
    }

    override fun onStart() {
        if (isEulaAccepted() && isSetupComplete()) {
            sendScanEvent(
                "pps_network_scan_start",
                mAppStateManager.lastWifiThreatSecurity
            )
        }
    }

    /**
     * lastRisk is left as is, so a risk from before stays stored until a disconnect or a clean
     * scan clears it.
     */
    override fun onConnect(connected: AccessPoint) {
        mAppStateManager.setFromWifi(true)
        connectedAP = connected
        mAppLocalStateManager.setCurrentWifiState(1)
    }
}
