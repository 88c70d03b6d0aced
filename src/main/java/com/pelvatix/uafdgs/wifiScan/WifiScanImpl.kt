/*
 * Bridges a Wi-Fi security library to the app. A single shared instance forwards queries and trust
 * or alias changes to the library's WifiSecurity, starts scans, and turns the ScanObserver
 * callbacks into WifiScanState values on a shared flow. While the companion's wifiSecurity is
 * null, every forwarding method returns null and wifiScan stores a null task. Analytics go to
 * Localytics, and scan summaries go to the infra feed service, each from a new coroutine on the
 * Default dispatcher.
 */
package com.pelvatix.uafdgs.wifiScan

import android.content.Context
import com.zenrivio.wfp.content.AccessPoint
import com.zenrivio.wfp.result.WifiReputation
import com.zenrivio.wfp.result.WifiRisk
import com.zenrivio.wfp.scan.ScanObserver
import com.zenrivio.wfp.scan.WifiScanData
import com.zenrivio.wfp.scan.WifiScanTask
import com.zenrivio.wfp.scan.WifiSecurity
import com.pelvatix.uafanalytics.LocalyticsAnalytics
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.prefs.SharedPrefs
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.model.events.EventWifiScanSummary
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType
import com.pelvatix.uafinfra.tpdApis.model.events.WifiNetworkType
import com.pelvatix.uafinfra.tpdApis.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class WifiScanImpl private constructor() {
    /**
     * With replay 0, a collector sees only states emitted after it subscribes. The 3 extra buffer
     * slots let the non-suspending tryEmit in cancelWifiScan succeed while a slot is free.
     */
    private val _wifiScanSharedFlow = MutableSharedFlow<StateFlowManager.WifiScanState>(
        replay = 0,
        extraBufferCapacity = 3
    )
    val wifiScanSharedFlow: SharedFlow<StateFlowManager.WifiScanState> = _wifiScanSharedFlow.asSharedFlow()

    /**
     * Both one-off scans and real-time scanning get this same observer, so all results reach the
     * same flow.
     */
    internal val observer = WiFiScanObserver(this)

    companion object {
        @Volatile
        private var instance: WifiScanImpl? = null
        // Double-checked locking: the volatile read skips the lock once the instance exists, and
        // the second check inside the lock stops two threads from each creating one.
        fun getInstance(): WifiScanImpl =
            instance ?: synchronized(this) {
                instance ?: WifiScanImpl().also { instance = it }
            }

        // Holds the task returned by the latest wifiScan call. cancelWifiScan stops it but does
        // not clear it.
        internal var wifiScanTask: WifiScanTask? = null
        internal var wifiSecurity: WifiSecurity? = null
    }

    class WiFiScanObserver(private val wifiScanImpl: WifiScanImpl) : ScanObserver {
        override fun onStart() {
            Timber.d("-->WiFiScanObserver: onStart")
            // Each callback launches its own unscoped coroutine, so Started, Scanned and Completed
            // emissions are not ordered against each other.
            CoroutineScope(Dispatchers.Default).launch  {
                wifiScanImpl._wifiScanSharedFlow.emit(StateFlowManager.WifiScanState.Started)
            }
        }

        override fun onComplete() {
            Timber.d("-->WiFiScanObserver: onComplete")
            CoroutineScope(Dispatchers.Default).launch  {
                wifiScanImpl._wifiScanSharedFlow.emit(StateFlowManager.WifiScanState.Completed)
            }
            // The completion summary always reports true here, while cancelWifiScan reports false.
            wifiScanImpl.sendScanSummaryEvent(true)
        }

        override fun onScanned(wifiReputation: WifiReputation?) {
            if (wifiReputation != null) {
                Timber.d("-->WiFiScanObserver: onScanned I am here $wifiReputation")
                CoroutineScope(Dispatchers.Default).launch  {
                    wifiScanImpl._wifiScanSharedFlow.emit(
                        StateFlowManager.WifiScanState.Scanned(
                            wifiReputation
                        )
                    )
                    // Only the last risk's level sets the type. For example, risks [Low, High]
                    // give High and so UNSAFE. An empty list gives null and so SAFE. The count
                    // sent later is the full list size, 2 in that example.
                    val risk = wifiReputation.risks.lastOrNull()?.riskLevel

                    val wifiNetworkType = when(risk) {
                        null, WifiRisk.RiskLevel.Unspecified -> {
                            WifiNetworkType.SAFE
                        }
                        WifiRisk.RiskLevel.Low,
                        WifiRisk.RiskLevel.Medium-> {
                            WifiNetworkType.RISKY
                        }
                        WifiRisk.RiskLevel.High -> {
                            WifiNetworkType.UNSAFE
                        }
                    }
                    // Because sendScanSummaryInfraFeedEvent is only called here, the Localytics
                    // alert event is also limited to this customer type.
                    if (UnifiedDigitalSecureImpl.CUSTOMER_TYPE == "ELIGIBLE"){
                        wifiScanImpl.sendScanSummaryInfraFeedEvent(wifiReputation.risks.size, wifiNetworkType)
                    }

                }
            }
        }
    }

    private fun sendScanEnablementInfraFeedEvent(status: Boolean){
        CoroutineScope(Dispatchers.Default).launch {
            LocalyticsAnalytics.getInstance().trackEvent(
                "EventWifiScanEnablementSummary",
                mapOf(Pair("wifiScanEnabled", status.toString())))
        }
    }

    private fun sendScanSummaryEvent(status: Boolean) {
        CoroutineScope(Dispatchers.Default).launch {
            LocalyticsAnalytics.getInstance().trackEvent(
                "EventWifiScanSummary",
                mapOf(
                    Pair("wifiScanCompletedTime", Utils.getCurrentTimestamp()),
                    Pair("wifiScanCompleted", status.toString())
                )
            )
        }
    }

    /**
     * Cancelled is emitted only when a task exists, but the false summary event is sent either
     * way.
     */
    fun cancelWifiScan() {
        if (wifiScanTask != null) {
            Timber.d("-->cancelWifiScan initiated")
            wifiScanTask?.stopScan()
            _wifiScanSharedFlow.tryEmit(StateFlowManager.WifiScanState.Cancelled)
        } else {
            Timber.d("-->cancelWifiScan: wifiScanTask is null")
        }
        sendScanSummaryEvent(false)
    }

    /**
     * The analytics event and the saved preference happen before the library call, so they are
     * recorded even when wifiSecurity is null and null is returned. The preference is skipped if
     * there is no context.
     */
    fun disableRealTimeScan(): Unit? {
        val sharedPrefs = UnifiedDigitalSecureImpl.context?.let { SharedPrefs(it) }
        Timber.d("-->disableRealTimeScan initiated")
        sendScanEnablementInfraFeedEvent(false)
        sharedPrefs?.saveRealTimeScan(false)
        return wifiSecurity?.disableRealTimeScan()
    }

    fun enableRealTimeScan(): Unit? {
        val sharedPrefs = UnifiedDigitalSecureImpl.context?.let { SharedPrefs(it) }
        Timber.d("-->enableRealTimeScan initiated")
        sendScanEnablementInfraFeedEvent(true)
        sharedPrefs?.saveRealTimeScan(true)

        // Passing the shared observer routes real-time results into wifiScanSharedFlow as well.
        return wifiSecurity?.enableRealTimeScan(observer)
    }

    fun getRecentWifiScanData(): WifiScanData?{
        Timber.d("-->getRecentWifiScanData initiated")
        return wifiSecurity?.getRecentWifiScanData()
    }

    fun getTrustedWifiList(): List<WifiScanData>?{
        Timber.d("-->getTrustedWifiList initiated")
        return wifiSecurity?.getTrustedWifiList()
    }

    fun isWifiRTSEnabled(): Boolean?{
        Timber.d("-->isWifiRTSEnabled initiated")
        return wifiSecurity?.isWifiRTSEnabled()
    }

   fun isWifiTrusted(bssid: String): Boolean?{
        Timber.d("-->isWifiTrusted initiated")
        return wifiSecurity?.isWifiTrusted(bssid)
    }

    fun sendScanSummaryInfraFeedEvent(count: Int, type: WifiNetworkType) {
        // The infra feed update needs a non-empty device id. The Localytics event below is sent
        // regardless. The empty trailing lambda ignores the update's result.
        if (UnifiedDigitalSecureImpl.DEVICE_ID.isNotEmpty()) {
            CoroutineScope(Dispatchers.Default).launch  {
                UnifiedInfraServicesImpl.getInstance().updateFeeds(
                    UnifiedDigitalSecureImpl.DEVICE_ID, UpdateFeedType.EVENT_WIFI_SCAN_SUMMARY,
                    EventWifiScanSummary(
                        count,
                        type,
                        Utils.getCurrentTimestamp()
                    )
                ) {}
            }
        }
        CoroutineScope(Dispatchers.Default).launch  {
            LocalyticsAnalytics.getInstance().trackEvent(
                "EventWifiAlertsSummary",
                mapOf(
                    Pair("wifiAlertsDate", Utils.getCurrentTimestamp()),
                    Pair("wifiAlertsTotal", count.toString())
                )
            )
        }
    }

    fun updateWifiAlias(bssid: String, alias: String): Boolean?{
        Timber.d("-->updateWifiAlias initiated")
        return wifiSecurity?.updateWifiAlias(bssid, alias)
    }

    fun updateWifiTrustStatus(bssid: String, trust: Boolean): Boolean?{
        Timber.d("-->updateWifiTrustStatus initiated")
        return wifiSecurity?.updateWifiTrustStatus(bssid, trust)
    }

    /**
     * The scan is started on the IO dispatcher. Its task replaces any earlier one, so a later
     * cancel stops only the most recent scan.
     */
    suspend fun wifiScan(ssid: String, bssid: String) {
        withContext(Dispatchers.IO) {
            val accessPoint = AccessPoint(ssid, bssid)
            wifiScanTask = wifiSecurity?.scan(accessPoint, observer)
        }
    }

}
