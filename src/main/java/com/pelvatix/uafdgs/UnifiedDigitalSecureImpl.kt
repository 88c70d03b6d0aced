/*
 * Routes every public call of the UnifiedDigitalSecure interface to one of the per-feature
 * singletons (virus scan, Wi-Fi scan, site advisor, VPN, dark web monitoring, chat and
 * security-center web views), usually after logging the call, and re-exposes their state flows
 * read-only. The companion object holds state shared across the module: a weak application
 * context, the device id, the MDN and the customer type, all written during initialization.
 * Initialization locks a cache key, stores the context and then either starts the SDK with a
 * callback or, if the SDK is already up, runs the post-init task directly. The post-init task
 * publishes success, starts the capability lookups on an IO coroutine and completes with the
 * partner data it parsed. The local token refresh uses a cache lock to wait for an asynchronous
 * refresh.
 */
package com.pelvatix.uafdgs

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.webkit.WebView

import com.zenrivio.dwm.data.asset.AssetRestriction
import com.zenrivio.dwm.data.asset.AssetType
import com.zenrivio.dwm.data.asset.CreditCardType
import com.zenrivio.dwm.data.breach.Filter
import com.zenrivio.dwm.data.breach.RemediationStatus
import com.zenrivio.sdk.Callback
import com.zenrivio.sdk.SDKInitParams
import com.zenrivio.sdk.SdkManagementHub
import com.zenrivio.sdk.sa.core.SADailySummaryData
import com.zenrivio.sdk.user.Helper
import com.zenrivio.security.vsm.Threat
import com.zenrivio.security.vsm.VSMTrustedObject
import com.zenrivio.stp.exception.Error
import com.zenrivio.vpn.impl.AutoConnectSetting
import com.zenrivio.wfp.scan.WifiScanData
import com.pelvatix.uafdgs.asurion.AsurionViewImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.completion.GenericCompletion
import com.pelvatix.uafdgs.completion.ScanCompletion
import com.pelvatix.uafdgs.darkWebMonitoring.DarkWebMonitoringImpl
import com.pelvatix.uafdgs.prefs.SharedPrefs
import com.pelvatix.uafdgs.siteAdvisor.SiteAdvisorImpl
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager
import com.pelvatix.uafdgs.utils.Utils
import com.pelvatix.uafdgs.virusScan.VirusScanImpl
import com.pelvatix.uafdgs.vpn.VpnImpl
import com.pelvatix.uafdgs.wifiScan.WifiScanImpl
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.utils.CacheUtil
import com.pelvatix.uaflogger.UnifiedLoggerImpl

import java.lang.ref.WeakReference
import java.util.Date
import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import timber.log.Timber

/**
 * The constructor is private, so the only way to get an instance is the companion's getInstance;
 * every caller shares the same feature objects and flows.
 */
class UnifiedDigitalSecureImpl private constructor() : UnifiedDigitalSecure {

    companion object {

        internal var count = 0

        /**
         * Volatile so that a thread taking the unsynchronized fast path in getInstance sees a
         * fully published instance written by another thread.
         */
        @Volatile
        private var instance: UnifiedDigitalSecureImpl? = null
        /**
         * Held weakly and set only by initializeMcafee, always to the application context, so this
         * singleton does not keep an Activity alive.
         */
        private var mContext: WeakReference<Context>? = null
        private const val maxCount = 1

        /**
         * Process-wide values written by the initialization path (MDN and customer type on entry,
         * the device id in the post-init task); they stay empty strings until then.
         */
        internal var DEVICE_ID = ""
        internal var MDN = ""
        internal var CUSTOMER_TYPE = ""

        /**
         * Null before initializeMcafee has run or once the referenced context has been collected;
         * the forwarding methods pass this to Utils.log and some use it to gate work.
         */
        internal val context: Context?
            get() {
                return mContext?.get()
            }

        // Returns single instance of this class, creating it if necessary.
        fun getInstance(): UnifiedDigitalSecureImpl {

            // Double-checked locking: the first null test avoids locking once the instance exists,
            // and the second test inside synchronized stops two threads that both saw null from
            // creating two instances.
            return instance ?: synchronized(this) {
                instance
                    ?: UnifiedDigitalSecureImpl().also {
                        instance = it
                    }
            }

        }
    }

    /**
     * Each feature singleton is fetched once, when the facade is first constructed, and all later
     * calls and flow properties read from these same references.
     */
    private val virusScanImpl: VirusScanImpl = VirusScanImpl.getInstance()
    internal val wifiScanImpl: WifiScanImpl = WifiScanImpl.getInstance()
    private val siteAdvisorImpl: SiteAdvisorImpl = SiteAdvisorImpl.getInstance()
    internal val vpnImpl: VpnImpl = VpnImpl.getInstance()
    private val darkWebMonitoringImpl: DarkWebMonitoringImpl =
        DarkWebMonitoringImpl.getInstance()
    private val asurionViewImpl: AsurionViewImpl = AsurionViewImpl.getInstance()
    /**
     * Created per facade rather than fetched as a singleton; it is not read anywhere in this
     * class.
     */
    private val unifiedLogger: UnifiedLoggerImpl = UnifiedLoggerImpl()

    /**
     * Null until the post-init task stores a Success state; unInitializeMcafee sets it back to
     * null on both success and failure, so collectors can treat null as not initialized.
     */
    internal val _initializeStateFlow: MutableStateFlow<StateFlowManager.GenericState?> =
        MutableStateFlow(null)
    /**
     * The JvmName renames the property getter because its default JVM name,
     * getInitializeStateFlow, would clash with the explicit override below that has the same
     * signature; the same pattern is used for every flow property paired with a get function.
     */
    @get:JvmName("initializeStateFlowValue")
    val initializeStateFlow: StateFlow<StateFlowManager.GenericState?> =
        _initializeStateFlow.asStateFlow()

    override fun getInitializeStateFlow(): StateFlow<StateFlowManager.GenericState?> = initializeStateFlow

    /**
     * Re-exposes the Wi-Fi scan object's shared flow by reference, so collectors here see exactly
     * the emissions made there.
     */
    @get:JvmName("wifiScanSharedFlowValue")
    val wifiScanSharedFlow: SharedFlow<StateFlowManager.WifiScanState> =
        wifiScanImpl.wifiScanSharedFlow

    override fun getWifiScanSharedFlow(): SharedFlow<StateFlowManager.WifiScanState> = wifiScanSharedFlow

    @get:JvmName("siteAdvisorStateFlowValue")
    val siteAdvisorStateFlow: StateFlow<StateFlowManager.SiteAdvisorState?> =
        siteAdvisorImpl.siteAdvisorStateFlow

    override fun getSiteAdvisorStateFlow(): StateFlow<StateFlowManager.SiteAdvisorState?> = siteAdvisorStateFlow

    @get:JvmName("siteAdvisorAccessibilityServiceStatusChangedValue")
    val siteAdvisorAccessibilityServiceStatusChanged: StateFlow<Boolean?> =
        siteAdvisorImpl.siteAdvisorAccessibilityServiceStatusChanged

    override fun getSiteAdvisorAccessibilityServiceStatusChanged(): StateFlow<Boolean?> = siteAdvisorAccessibilityServiceStatusChanged

    @get:JvmName("siteAdvisorOpenAnyWayTimeOutValueValue")
    val siteAdvisorOpenAnyWayTimeOutValue: StateFlow<String?> =
        siteAdvisorImpl.siteAdvisorOpenAnyWayTimeOutValue

    override fun getSiteAdvisorOpenAnyWayTimeOutValue(): StateFlow<String?> = siteAdvisorOpenAnyWayTimeOutValue

    @get:JvmName("siteAdvisorOnUrlCheckedDataValue")
    val siteAdvisorOnUrlCheckedData: StateFlow<SiteAdvisorImpl.SiteAdvisorOnUrlCheckedData?> =
        siteAdvisorImpl.siteAdvisorOnUrlCheckedData

    override fun getSiteAdvisorOnUrlCheckedData(): StateFlow<SiteAdvisorImpl.SiteAdvisorOnUrlCheckedData?> = siteAdvisorOnUrlCheckedData

    @get:JvmName("startVpnStateFlowValue")
    val startVpnStateFlow: StateFlow<StateFlowManager.VpnState?> =
        vpnImpl.startVpnStateFlow

    override fun getStartVpnStateFlow(): StateFlow<StateFlowManager.VpnState?> = startVpnStateFlow

    /**
     * Declared as override properties rather than get functions, so their JVM getters become
     * getGetCountryStateFlow and getGetDataUsageStateFlow and need no JvmName.
     */
    override val getCountryStateFlow: StateFlow<StateFlowManager.GenericState?> =
        vpnImpl.getCountryStateFlow

    override val getDataUsageStateFlow: StateFlow<StateFlowManager.GenericState?> =
        vpnImpl.getDataUsageStateFlow

    /**
     * The capability flags start false; this class only exposes them read-only, and because the
     * mutable flows are internal, other code in the module writes them.
     */
    internal val _siteAdvisorInitStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    @get:JvmName("siteAdvisorInitStateFlowValue")
    val siteAdvisorInitStateFlow: StateFlow<Boolean> =
        _siteAdvisorInitStateFlow.asStateFlow()

    override fun getSiteAdvisorInitStateFlow(): StateFlow<Boolean> = siteAdvisorInitStateFlow

    internal val _malwareScanInitStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    @get:JvmName("malwareScanInitStateFlowValue")
    val malwareScanInitStateFlow: StateFlow<Boolean> =
        _malwareScanInitStateFlow.asStateFlow()

    override fun getMalwareScanInitStateFlow(): StateFlow<Boolean> = malwareScanInitStateFlow

    internal val _vpnInitStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    @get:JvmName("vpnInitStateFlowValue")
    val vpnInitStateFlow: StateFlow<Boolean> =
        _vpnInitStateFlow.asStateFlow()

    override fun getVpnInitStateFlow(): StateFlow<Boolean> = vpnInitStateFlow

    internal val _wifiInitStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    @get:JvmName("wifiInitStateFlowValue")
    val wifiInitStateFlow: StateFlow<Boolean> =
        _wifiInitStateFlow.asStateFlow()

    override fun getWifiInitStateFlow(): StateFlow<Boolean> = wifiInitStateFlow

    internal val _dwmInitStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    @get:JvmName("dwmInitStateFlowValue")
    val dwmInitStateFlow: StateFlow<Boolean> =
        _dwmInitStateFlow.asStateFlow()

    override fun getDwmInitStateFlow(): StateFlow<Boolean> = dwmInitStateFlow

    internal val _userHelperInitStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    @get:JvmName("userHelperInitStateFlowValue")
    val userHelperInitStateFlow: StateFlow<Boolean> =
        _userHelperInitStateFlow.asStateFlow()

    override fun getUserHelperInitStateFlow(): StateFlow<Boolean> = userHelperInitStateFlow

    /**
     * A var that initially points at the chat view's flow; reassigning it would detach readers
     * from the flow that overrideAsurionChatState writes to.
     */
    @get:JvmName("asurionChatStateValue")
    var asurionChatState: StateFlow<StateFlowManager.AsurionChatState?> = asurionViewImpl.asurionChatStateFlow

    override fun getAsurionChatState(): StateFlow<StateFlowManager.AsurionChatState?> = asurionChatState

    /**
     * Writes straight into the chat view's mutable flow, so anyone collecting getAsurionChatState
     * sees the override as a normal emission; null is allowed.
     */
    override fun overrideAsurionChatState(value: StateFlowManager.AsurionChatState?) {
        asurionViewImpl._asurionChatStateFlow.value = value
    }

    /**
     * Like most forwarding methods below, it logs through Utils.log with the companion context,
     * which may be null before initialization, and then hands the completion to the virus scan
     * object unchanged; the result arrives only through that completion.
     */
    override fun updateDAT(completion: (ScanCompletion) -> Unit) {
        Utils.log(context, message = "updateDAT invoked")
        virusScanImpl.updateDAT(completion)
    }


    override fun scanPath(scanOnlyNewFiles: Boolean, completion: (ScanCompletion) -> Unit) {
        Utils.log(context, message = "scanPath invoked")
        virusScanImpl.scanPath(scanOnlyNewFiles, completion)
    }

    override fun scanAllInstalledApps(
        scanOnlyNewFiles: Boolean, completion: (ScanCompletion) -> Unit
    ) {
        Utils.log(context, message = "scanAllInstalledApps invoked")
        virusScanImpl.scanAllInstalledApps(scanOnlyNewFiles, completion)
    }

    /**
     * Forwards the flag and completion as given; cancellation and status reporting happen inside
     * the virus scan object.
     */
    override fun retrieveStatusAndCancelTask(
        scanOnlyNewFiles: Boolean,
        completion: (ScanCompletion) -> Unit
    ) {
        Utils.log(context, message = "retrieveStatusAndCancelTask invoked")
        virusScanImpl.retrieveStatusAndCancelTask(scanOnlyNewFiles, completion)
    }

    /**
     * Two completions are passed through separately, one for app results and one for file results,
     * so callers must supply both.
     */
    override fun getRealTimeScan(
        appScanCompletion: (ScanCompletion) -> Unit,
        fileScanCompletion: (ScanCompletion) -> Unit
    ) {
        Utils.log(context, message = "getRealTimeScan invoked")
        virusScanImpl.getRealTimeScan(appScanCompletion, fileScanCompletion)
    }

    override fun scanDownloadedApps(
        scanOnlyNewFiles: Boolean,
        completion: (ScanCompletion) -> Unit
    ) {
        Utils.log(context, message = "scanDownloadedApps invoked")
        virusScanImpl.scanDownloadedApps(scanOnlyNewFiles, completion)
    }

    override fun scanASpecificDirectory(
        scanOnlyNewFiles: Boolean,
        completion: (ScanCompletion) -> Unit
    ) {
        Utils.log(context, message = "scanASpecificDirectory invoked")
        virusScanImpl.scanASpecificDirectory(scanOnlyNewFiles, completion)
    }

    override fun removeThreat(
        threat: Threat,
        activity: Activity,
        completion: (ScanCompletion) -> Unit
    ) {
        Utils.log(context, message = "removeThreat invoked")
        virusScanImpl.removeThreat(threat, activity, completion)
    }

    /**
     * The boolean result comes from the virus scan object; this facade adds only the log line.
     */
    override fun deleteFile(packageName: String): Boolean {
        Utils.log(context, message = "deleteFile invoked")
        return virusScanImpl.deleteFile(packageName)
    }

    override fun getAppIcon(packageName: String): Drawable? {
        Utils.log(context, message = "getAppIcon invoked")
        return virusScanImpl.getAppIcon(packageName)
    }

    override fun getAppName(packageName: String): String? {
        Utils.log(context, message = "getAppName invoked")
        return virusScanImpl.getAppName(packageName)
    }

    override fun disableApp(packageName: String): Boolean {
        Utils.log(context, message = "disableApp invoked")
        return virusScanImpl.disableApp(packageName)
    }

    override fun uninstallApp(packageName: String): Boolean {
        Utils.log(context, message = "uninstallApp invoked")
        return virusScanImpl.uninstallApp(packageName)
    }

    /**
     * Nullable results such as this one are passed through unchanged, so callers must handle null
     * from the underlying object.
     */
    override fun getLastScanTime(): Long? {
        Utils.log(context, message = "getLastScanTime invoked")
        return virusScanImpl.getLastScanTime()
    }

    override fun getScanCount(): Int? {
        Utils.log(context, message = "getScanCount invoked")
        return virusScanImpl.getScanCount()
    }

    /**
     * Unlike its neighbours, this getter does not log.
     */
    override fun getScheduleScanTime(): Long {
        return virusScanImpl.getScheduleScanTime()
    }

    /**
     * Hour, minute and the amPm string go through without any range or format check here;
     * validation, if any, belongs to the virus scan object.
     */
    override fun schedulePeriodicTask(
        useDeviceCharging: Boolean,
        isDownloadedOnly: Boolean,
        hour: Int,
        minute: Int,
        amPm: String,
        scanOnlyNewFiles: Boolean,
        completion: (ScanCompletion) -> Unit
    ) {
        Utils.log(context, message = "schedulePeriodicTask invoked")
        virusScanImpl.schedulePeriodicTask(
            useDeviceCharging,
            isDownloadedOnly,
            hour,
            minute,
            amPm,
            scanOnlyNewFiles,
            completion
        )
    }

    override fun getAllInfectedObjectList(): List<Any>? {
        Utils.log(context, message = "getAllInfectedObjectList invoked")
        return virusScanImpl.getAllInfectedObjectList()
    }

    override fun scanAllAppsUsingCloudDatabase(
        scanOnlyNewFiles: Boolean, completion: (ScanCompletion) -> Unit
    ) {
        Utils.log(context, message = "scanAllAppsUsingCloudDatabase invoked")
        virusScanImpl.scanAllAppsUsingCloudDatabase(scanOnlyNewFiles, completion)
    }

    override fun scanASpecificApp(
        packageName: String, scanOnlyNewFiles: Boolean, completion: (ScanCompletion) -> Unit
    ) {
        Utils.log(context, message = "scanASpecificApp invoked")
        virusScanImpl.scanASpecificApp(packageName, scanOnlyNewFiles, completion)
    }

    override fun scanRootDirectoryAndAllAppsUsingCloudDatabase(
        scanOnlyNewFiles: Boolean, completion: (ScanCompletion) -> Unit
    ) {
        Utils.log(context, message = "scanRootDirectoryAndAllAppsUsingCloudDatabase invoked")
        virusScanImpl.scanRootDirectoryAndAllAppsUsingCloudDatabase(scanOnlyNewFiles, completion)
    }

    override fun scanRootDirectoryAndAllApps(
        isDownloadedOnly: Boolean, scanOnlyNewFiles: Boolean, completion: (ScanCompletion) -> Unit
    ) {
        Utils.log(context, message = "scanRootDirectoryAndAllApps invoked")
        virusScanImpl.scanRootDirectoryAndAllApps(isDownloadedOnly, scanOnlyNewFiles, completion)
    }

    override fun isThreatTrusted(threat: Threat): Boolean? {
        Utils.log(context, message = "isThreatTrusted invoked")
        return virusScanImpl.isThreatTrusted(threat)
    }

    /**
     * toMutableList builds a new list from whatever the virus scan object returns, so edits by the
     * caller do not touch that source; a null result stays null.
     */
    override fun getTrustedApplicationList(): MutableList<VSMTrustedObject>? {
        Utils.log(context, message = "getTrustedApplicationList invoked")
        return virusScanImpl.getTrustedApplicationList()?.toMutableList()
    }

    /**
     * The Unit? return is null when the underlying call's result is null, letting callers tell
     * that case apart from a completed call.
     */
    override fun cancelMalwareScan(): Unit? {
        Utils.log(context, message = "cancelMalwareScan invoked")
        return virusScanImpl.cancelMalwareScan()
    }

    override fun trustApplication(threat: Threat): Unit? {
        Utils.log(context, message = "trustApplication invoked")
        return virusScanImpl.trustApplication(threat)
    }

    /**
     * Only the threat's infected-object id and name are forwarded, not the whole Threat as
     * trustApplication does.
     */
    override fun unTrustApplication(threat: Threat): Unit? {
        Utils.log(context, message = "unTrustApplication invoked")
        return virusScanImpl.unTrustApplication(threat.infectedObjId, threat.infectedObjName)
    }

    /**
     * The whole array and the Activity are forwarded in one call; per-threat handling happens
     * inside the virus scan object.
     */
    override fun removeAllThreats(threatList: Array<Threat>, activity: Activity, completion: (ScanCompletion) -> Unit) {
        Utils.log(context, message = "removeAllThreats invoked")
        virusScanImpl.removeAllThreats(threatList, activity, completion)
    }

    /**
     * Suspends for as long as the Wi-Fi scan object's wifiScan suspends; results are delivered
     * through the Wi-Fi scan shared flow rather than a return value.
     */
    override suspend fun wifiScan(ssid: String, bssid: String) {
        Utils.log(context, message = "wifiScan invoked")
        wifiScanImpl.wifiScan(ssid, bssid)
    }

    override fun cancelWifiScan() {
        Utils.log(context, message = "cancelWifiScan invoked")
        return wifiScanImpl.cancelWifiScan()
    }

    override fun getRecentWifiScanData(): WifiScanData? {
        Utils.log(context, message = "getRecentWifiScanData invoked")
        return wifiScanImpl.getRecentWifiScanData()
    }

    override fun enableRealTimeScan(): Unit? {
        Utils.log(context, message = "enableRealTimeScan invoked")
        return wifiScanImpl.enableRealTimeScan()
    }

    override fun disableRealTimeScan(): Unit? {
        Utils.log(context, message = "disableRealTimeScan invoked")
        return wifiScanImpl.disableRealTimeScan()
    }

    override fun isWifiRTSEnabled(): Boolean? {
        Utils.log(context, message = "isWifiRTSEnabled invoked")
        return wifiScanImpl.isWifiRTSEnabled()
    }

    /**
     * Copies the trusted Wi-Fi list with toMutableList, in the same way as the trusted application
     * list; null passes through.
     */
    override fun getTrustedWifiList(): MutableList<WifiScanData>? {
        Utils.log(context, message = "getTrustedWifiList invoked")
        return wifiScanImpl.getTrustedWifiList()?.toMutableList()
    }

    override fun updateWifiTrustStatus(bssid: String, trust: Boolean): Boolean? {
        Utils.log(context, message = "updateWifiTrustStatus invoked")
        return wifiScanImpl.updateWifiTrustStatus(bssid, trust)
    }

    override fun updateWifiAlias(bssid: String, alias: String): Boolean? {
        Utils.log(context, message = "updateWifiAlias invoked")
        return wifiScanImpl.updateWifiAlias(bssid, alias)
    }

    override fun isWifiTrusted(bssid: String): Boolean? {
        Utils.log(context, message = "isWifiTrusted invoked")
        return wifiScanImpl.isWifiTrusted(bssid)
    }

    override fun isSiteAdvisorEnabled(): Boolean? {
        Utils.log(context, message = "isSiteAdvisorEnabled invoked")
        return siteAdvisorImpl.isSiteAdvisorEnabled()
    }

    /**
     * Suspends until the site advisor object's enable call returns; the post-init task calls the
     * same object when the stored preference says the feature was on.
     */
    override suspend fun enableSiteAdvisor() {
        Utils.log(context, message = "enableSiteAdvisor invoked")
        siteAdvisorImpl.enableSiteAdvisor()
    }

    override fun getTotalUrlCount(): Int? {
        Utils.log(context, message = "getTotalUrlCount invoked")
        return siteAdvisorImpl.getTotalUrlCount()
    }

    override fun getBlockedUrlCount(): Int? {
        Utils.log(context, message = "getBlockedUrlCount invoked")
        return siteAdvisorImpl.getBlockedUrlCount()
    }

    /**
     * Either date may be null and both are forwarded unchanged, so how open ranges are treated is
     * decided by the site advisor object.
     */
    override fun getStatistics(startData: Date?, toDate: Date?): List<Map.Entry<Date, SADailySummaryData>>? {
        Utils.log(context, message = "getStatistics invoked")
        return siteAdvisorImpl.getStatistics(startData, toDate)
    }

    override fun disableSiteAdvisor() {
        Utils.log(context, message = "disableSiteAdvisor invoked")
        return siteAdvisorImpl.disableSiteAdvisor()
    }

    /**
     * A null country code or null package set is forwarded as is; connection progress is reported
     * on startVpnStateFlow.
     */
    override suspend fun startVPN(countryCode: String?, unprotectedPackages: Set<String>?) {
        Utils.log(context, message = "startVPN invoked")
        vpnImpl.startVPN(countryCode, unprotectedPackages)
    }

    /**
     * Returns nothing directly; the country list is published on getCountryStateFlow, and data
     * usage likewise on getDataUsageStateFlow.
     */
    override suspend fun getCountryList() {
        Utils.log(context, message = "getCountryList invoked")
        vpnImpl.getCountryList()
    }

    override suspend fun getDataUsage() {
        Utils.log(context, message = "getDataUsage invoked")
        vpnImpl.getDataUsage()
    }

    override fun getUnprotectedPackages(): Set<String>? {
        Utils.log(context, message = "getUnprotectedPackages invoked")
        return vpnImpl.getUnprotectedPackages()
    }

    /**
     * The reconnectVpn flag is passed along so the VPN object can decide whether to reconnect
     * after the package set changes.
     */
    override suspend fun updateUnprotectedPackages(
        packages: Set<String>,
        reconnectVpn: Boolean
    ): Unit? {
        Utils.log(context, message = "updateUnprotectedPackages invoked")
        return vpnImpl.updateUnprotectedPackages(packages, reconnectVpn)
    }

    override fun stopVPN() {
        Utils.log(context, message = "stopVPN invoked")
        return vpnImpl.stopVPN()
    }

    override fun getAutoConnectSettingStatus(): VpnImpl.AutoConnectSettingStatus {
        Utils.log(context, message = "getAutoConnectSettingStatus invoked")
        return vpnImpl.getAutoConnectSettingStatus()
    }

    override fun updateAutoConnectSetting(setting: AutoConnectSetting): Unit? {
        Utils.log(context, message = "updateAutoConnectSetting invoked")
        return vpnImpl.updateAutoConnectSetting(setting)
    }

    override fun isVPNConnected(): Boolean? {
        Utils.log(context, message = "isVPNConnected invoked")
        return vpnImpl.isVPNConnected()
    }

    override fun isVPNConnectionInProgress(): Boolean? {
        Utils.log(context, message = "isVPNConnectionInProgress invoked")
        return vpnImpl.isVPNConnectionInProgress()
    }

    override fun getSafeReconnectState(): Boolean? {
        Utils.log(context, message = "getSafeReconnectState invoked")
        return vpnImpl.getSafeReconnectState()
    }

    override fun updateSafeReconnectState(safeReconnectState: Boolean, reconnectVpn: Boolean): Unit? {
        Utils.log(context, message = "updateSafeReconnectState invoked")
        return vpnImpl.updateSafeReconnectState(safeReconnectState, reconnectVpn)
    }

    /**
     * Calls the same getAllAssets method as the getAllAssets override below, so both deliver the
     * same completion; this one also writes a Timber debug line.
     */
    override fun getDarkWebMonitoringOverviewData(completion: (DarkWebMonitoringCompletion) -> Unit) {
        Utils.log(context, message = "getDarkWebMonitoringOverviewData invoked")
        Timber.d("$$-->> getDarkWebMonitoringOverviewData fun initiated")
        darkWebMonitoringImpl.getAllAssets(completion)
    }

    /**
     * Answered directly by the dark web monitoring object without logging.
     */
    override fun isBreachListDataAvailable(): Boolean {
        return darkWebMonitoringImpl.isBreachListDataAvailable()
    }

    override fun getAllAssets(completion: (DarkWebMonitoringCompletion) -> Unit) {
        Utils.log(context, message = "getAllAssets invoked")
        darkWebMonitoringImpl.getAllAssets(completion)
    }

    /**
     * Supplies a fixed GetResolvedBreachDetailsStatus built from true and false; callers cannot
     * choose those values through this method.
     */
    override fun getAllAssetsBreachList(completion: (DarkWebMonitoringCompletion) -> Unit) {
        Utils.log(context, message = "getAllAssetsBreachList invoked")
        darkWebMonitoringImpl.getAllAssetsBreachList(
            DarkWebMonitoringImpl.GetResolvedBreachDetailsStatus(true, false),
            completion
        )
    }

    override fun getAssetByType(assetType: String, completion: (DarkWebMonitoringCompletion) -> Unit) {
        Utils.log(context, message = "getAssetByType invoked")
        darkWebMonitoringImpl.getAssetByType(assetType, completion)
    }

    override fun getAssetByEnrollmentId(
        enrollmentId: String,
        completion: (DarkWebMonitoringCompletion) -> Unit
    ) {
        Utils.log(context, message = "getAssetByEnrollmentId invoked")
        darkWebMonitoringImpl.getAssetByEnrollmentId(enrollmentId, completion)
    }

    override fun getAssetLimit(): Map<AssetType, AssetRestriction>? {
        Utils.log(context, message = "getAssetLimit invoked")
        return darkWebMonitoringImpl.getAssetLimit()
    }

    override fun getAssetsSummary(completion: (DarkWebMonitoringCompletion) -> Unit) {
        Utils.log(context, message = "getAssetsSummary invoked")
        darkWebMonitoringImpl.getAssetsSummary(completion)
    }

    /**
     * The OTP code and transaction key are forwarded unchanged, so they must come from an earlier
     * sendOTP or resendOTP exchange handled by the dark web monitoring object.
     */
    override fun addEmailAsset(
        email: String,
        otpCode: String,
        transactionKey: String,
        label: String,
        completion: (DarkWebMonitoringCompletion) -> Unit
    ) {
        Utils.log(context, message = "addEmailAsset invoked")
        darkWebMonitoringImpl.addEmailAsset(email, otpCode, transactionKey, label, completion)
    }

    override fun addDrivingLicenseAsset(
        dlNumber: String,
        lastName: String,
        label: String,
        completion: (DarkWebMonitoringCompletion) -> Unit
    ) {
        Utils.log(context, message = "addDrivingLicenseAsset invoked")
        darkWebMonitoringImpl.addDrivingLicenseAsset(dlNumber, lastName, label, completion)
    }

    override fun addDateOfBirthAsset(
        day: String,
        month: String,
        year: String,
        lastName: String,
        label: String,
        completion: (DarkWebMonitoringCompletion) -> Unit
    ) {
        Utils.log(context, message = "addDateOfBirthAsset invoked")
        darkWebMonitoringImpl.addDateOfBirthAsset(day, month, year, lastName, label, completion)
    }

    override fun addPhoneNumberAsset(
        phoneNumber: String,
        countryCode: String,
        otpCode: String,
        transactionKey: String,
        label: String,
        completion: (DarkWebMonitoringCompletion) -> Unit
    ) {
        Utils.log(context, message = "addPhoneNumberAsset invoked")
        darkWebMonitoringImpl.addPhoneNumberAsset(phoneNumber, countryCode, otpCode, transactionKey, label, completion)
    }

    override fun addBankAccountAsset(
        accountNumber: String,
        label: String,
        completion: (DarkWebMonitoringCompletion) -> Unit
    ) {
        Utils.log(context, message = "addBankAccountAsset invoked")
        darkWebMonitoringImpl.addBankAccountAsset(accountNumber, label, completion)
    }

    override fun addSsnAsset(value: String, label: String, completion: (DarkWebMonitoringCompletion) -> Unit) {
        Utils.log(context, message = "addSsnAsset invoked")
        darkWebMonitoringImpl.addSsnAsset(value, label, completion)
    }

    override fun addCreditCardAsset(
        cardType: CreditCardType,
        lastFour: String,
        email: String,
        label: String,
        completion: (DarkWebMonitoringCompletion) -> Unit
    ) {
        Utils.log(context, message = "addCreditCardAsset invoked")
        darkWebMonitoringImpl.addCreditCardAsset(cardType, lastFour, email, label, completion)
    }

    override fun addPassportAsset(
        value: String,
        label: String,
        completion: (DarkWebMonitoringCompletion) -> Unit
    ) {
        Utils.log(context, message = "addPassportAsset invoked")
        darkWebMonitoringImpl.addPassportAsset(value, label, completion)
    }

    override fun addHealthIdAsset(healthInsID: String, label: String, completion: (DarkWebMonitoringCompletion) -> Unit) {
        Utils.log(context, message = "addHealthIdAsset invoked")
        darkWebMonitoringImpl.addHealthIdAsset(healthInsID, label, completion)
    }

    /**
     * The breach reference id and new remediation status go straight to the dark web monitoring
     * object, which reports through the completion.
     */
    override fun updateBreachStatus(
        breachReferenceID: String,
        remediationStatus: RemediationStatus,
        completion: (DarkWebMonitoringCompletion) -> Unit
    ) {
        Utils.log(context, message = "updateBreachStatus invoked")
        darkWebMonitoringImpl.updateBreachStatus(breachReferenceID, remediationStatus, completion)
    }

    override fun deleteAsset(
        enrollmentId: String,
        assetType: String,
        completion: (DarkWebMonitoringCompletion) -> Unit
    ) {
        Utils.log(context, message = "deleteAsset invoked")
        darkWebMonitoringImpl.deleteAsset(enrollmentId, assetType, completion)
    }

    override fun getAllAssetsWithResolvedBreachCountForTile(completion: (DarkWebMonitoringCompletion) -> Unit) {
        Utils.log(context, message = "getAllAssetsForTile invoked")
        darkWebMonitoringImpl.getAllAssetsWithResolvedBreachCountForTile(completion)
    }

    override fun getResolvedBreachCount(completion: (DarkWebMonitoringCompletion) -> Unit) {
        Utils.log(context, message = "getResolvedBreachCount invoked")
        darkWebMonitoringImpl.getResolvedBreachCount(completion)
    }

    override fun getResolvedBreachList(completion: (DarkWebMonitoringCompletion) -> Unit) {
        Utils.log(context, message = "getResolvedBreachList invoked")
        darkWebMonitoringImpl.getResolvedBreachList(completion)
    }

    override fun getResolvedBreach(
        breachReferenceId: String,
        enrollmentId: String,
        completion: (DarkWebMonitoringCompletion) -> Unit
    ) {
        Utils.log(context, message = "getResolvedBreach invoked")
        darkWebMonitoringImpl.getResolvedBreach(breachReferenceId, enrollmentId, completion)
    }

    override fun getPrivateBreach(
        breachReferenceId: String,
        enrollmentId: String,
        otp: String,
        completion: (DarkWebMonitoringCompletion) -> Unit
    ) {
        Utils.log(context, message = "getPrivateBreach invoked")
        darkWebMonitoringImpl.getPrivateBreach(breachReferenceId, enrollmentId, otp, completion)
    }

    override fun getBreach(breachReferenceId: String, enrollmentId: String, completion: (DarkWebMonitoringCompletion) -> Unit) {
        Utils.log(context, message = "getBreach invoked")
        darkWebMonitoringImpl.getBreach(breachReferenceId, enrollmentId, completion)
    }

    override fun getBreachList(filter: Filter, completion: (DarkWebMonitoringCompletion) -> Unit) {
        Utils.log(context, message = "getBreachList invoked")
        darkWebMonitoringImpl.getBreachList(filter, completion)
    }

    override fun getBreachCount(assetType: String, value: String, completion: (DarkWebMonitoringCompletion) -> Unit) {
        Utils.log(context, message = "getOneTimeScanEmailBreachCount invoked")
        darkWebMonitoringImpl.getBreachCount(assetType, value, completion)
    }

    /**
     * Unlike the other breach methods, this one skips the dark web monitoring instance and calls
     * the shared userHelper directly, turning its Int callback into a GenericCompletion.
     */
    override fun getSecurityScanBreachCount(
        assetType: AssetType,
        assetValue: String,
        completion: (GenericCompletion) -> Unit
    ) {
        Utils.log(context, message = "getSecurityScanBreachCount invoked")
        // If the companion context is null, or userHelper is null, nothing is called and the
        // completion never fires, so callers should not wait on it indefinitely.
        context?.let { context ->
            DarkWebMonitoringImpl.userHelper?.getBreachCount(
                context,
                assetType,
                assetValue,
                object : Callback<Int> {
                    override fun onSuccess(result: Int) {
                        completion(GenericCompletion.success(result))
                    }

                    override fun onFailure(error: Error) {
                        completion(GenericCompletion.error(error))
                    }
                })
        }
    }

    override fun getMonitoredBreachCount(
        filter: Filter,
        completion: (DarkWebMonitoringCompletion) -> Unit
    ) {
        Utils.log(context, message = "getMonitoredBreachCount invoked")
        darkWebMonitoringImpl.getMonitoredBreachCount(filter, completion)
    }

    /**
     * These two methods only forward the status to each feature's profile event sender and do not
     * log.
     */
    override fun sendVPNProfileApiEvent(status: Boolean) {
        vpnImpl.sendInfraUpdateProfileApiEvent(status)
    }

    override fun sendSafeBrowsingProfileApiEvent(status: Boolean) {
        siteAdvisorImpl.sendInfraUpdateProfileApiEvent(status)
    }

    /**
     * Passes the companion context, which may be null, to the web view builder; a null WebView can
     * come back.
     */
    override fun asurionSecurityCenter(
        environment: String,
        token: String,
        path: String?
    ): WebView? {
        Utils.log(context, message = "asurionSecurityCenter invoked with path: $path")
        return asurionViewImpl.asurionSecurityCenter(context, environment, token, path)
    }

    override fun asurionChat(environment: String, token: String): WebView? {
        Utils.log(context, message = "asurionChat invoked")
        return asurionViewImpl.asurionChat(context, environment, token)
    }

    /**
     * Reports true when the stored preference says site advisor was enabled but the live check is
     * not true. For example, a stored value of enabled with a live value of false or null gives
     * true, a live value of true gives false, and a disabled preference or a null context gives
     * false.
     */
    override fun getLastSiteAdvisorConnectionStatus(): Boolean {
        val context = Companion.context
        return if(context != null && SharedPrefs(context).getIsSiteAdvisorEnabled()){
            siteAdvisorImpl.isSiteAdvisorEnabled() != true
        } else {
            false
        }
    }

    /**
     * Same shape as the site advisor check, but it compares with == false, so a null live status
     * gives false here. For example, a stored value of enabled with isVPNConnected false gives
     * true, while null or true gives false.
     */
    override fun getLastVPNConnectionStatus(): Boolean {
        val context = Companion.context
        return if(context != null && SharedPrefs(context).getIsVpnEnabled()){
            vpnImpl.isVPNConnected() == false
        } else {
            false
        }
    }

    /**
     * The token and isClearVpnAuthentication parameters are accepted but not read in this body;
     * the work runs later on the main thread, so this method returns before any of it happens.
     */
    internal fun postInitMcafeeTask(
        context: Context,
        token: String,
        deviceId: String,
        isClearVpnAuthentication: Boolean,
        partnerData: Map<String, String>,
        completion: ((GenericCompletion) -> Unit)
    ) {
        // Posting to the main looper means the completion is delivered on the main thread
        // whichever thread invoked initialization.
        Handler(Looper.getMainLooper()).post {
            try {
                val sharedPrefs = SharedPrefs(context)
                // The device id is stored before success is published, so collectors reacting to
                // the Success state can read DEVICE_ID.
                DEVICE_ID = deviceId
                // Success is published before the IO lookups below finish, so the capability init
                // flags may still be false when collectors see it.
                _initializeStateFlow.value =
                    StateFlowManager.GenericState.Success("initializeMcafee success")

                // The capability lookups (virus scan, Site Advisor, VPN, Wi-Fi, DWM, user helper)
                // and enabling Site Advisor are suspend work started on IO so the main-thread
                // post is not held up. Site Advisor is enabled once its controller is looked up.
                // Neither is waited for before the completion is called.
                CoroutineScope(Dispatchers.IO).launch {
                    // The inner call resolves to a CoroutineScope extension with the same name,
                    // not to this method, because this inside coroutineScope is the scope;
                    // coroutineScope does not return until every child it starts completes, which
                    // is what orders the site advisor enable after the lookups.
                    coroutineScope { this.postInitMcafeeTask(this@UnifiedDigitalSecureImpl, context, sharedPrefs) }
                    if (sharedPrefs.getIsSiteAdvisorEnabled()) {
                        siteAdvisorImpl.enableSiteAdvisor()
                    }
                }

                // When initialization found the SDK already running, partnerData is an empty map,
                // so this result map stays empty and carries no DWM key.
                val resultMap = HashMap<String, Any>()

                // Only this one partner entry is read; when the key is missing, isDWMEnrolled is
                // left out of the result rather than set to false.
                val value = partnerData["digitalSecureDWMEnrolled"]
                value?.let {
                    try {
                        // Kotlin's String.toBoolean is true only for "true" in any letter case, so
                        // "TRUE" gives true while "yes" or "1" gives false.
                        val isDWMEnrolled = it.toBoolean()
                        resultMap["isDWMEnrolled"] = isDWMEnrolled
                    } catch (ex: Exception) {

                    }
                }

                // Called once per post, while the IO coroutine may still be running; any exception
                // thrown before this line skips the completion and is only logged.
                completion(GenericCompletion.success(resultMap))


            } catch (ex: Exception) {
                Timber.d("$$-->> catch at postInitMcafeeTask ${ex.printStackTrace()}")
            }
        }
    }

    /**
     * Returns true when a refresh finished within the last 60000 ms, either before the call or
     * during it, and false otherwise, including when the companion context is null. The source
     * text only labels the log lines.
     */
    fun localRefreshToken(source: String = "Unknown"): Boolean {
        val infraServices = UnifiedInfraServicesImpl.getInstance()

        val key = CacheUtil.DataTypes.RefreshToken
        try {
            // The lock is taken first so that concurrent callers line up behind one refresh; the
            // finally block releases it on every return path.
            CacheUtil.lockCacheDataType(key)
            Companion.context?.let { context ->
                Timber.d("localRefreshToken going to start $source")
                // A timestamp of 0 means no refresh has been recorded yet. For example, a refresh
                // finished 30000 ms ago gives 30000 < 60000, so the method returns true without
                // starting another.
                if(DarkWebMonitoringImpl.refreshTokenTimeStamp != 0L &&
                    System.currentTimeMillis() - DarkWebMonitoringImpl.refreshTokenTimeStamp < 60000){
                    Timber.d("localRefreshToken done recently and it is succeed  ${DarkWebMonitoringImpl.refreshTokenTimeStamp} $source")

                    return true
                }
                // This start time is handed to the callback together with the source label.
                val start:Long = System.currentTimeMillis()
                Timber.d("localRefreshToken started at $start $source")
                // The refresh runs on an IO coroutine with a null token and reports to
                // RefreshTokenCallback; this thread continues to the second lock call below and
                // waits there.
                CoroutineScope(Dispatchers.IO).launch {
                    DarkWebMonitoringImpl.userHelper?.refreshToken(context, null, RefreshTokenCallback(start, source))
                }

                Timber.d("localRefreshToken waiting to complet refresh token ${DarkWebMonitoringImpl.refreshTokenTimeStamp} $source")
                // Blocks until the refresh releases the lock taken above.
                CacheUtil.lockCacheDataType(key)
                Timber.d("localRefreshToken look like completed done released ${DarkWebMonitoringImpl.refreshTokenTimeStamp} $source")
                // Success is judged only by the shared timestamp: if nothing refreshed it within
                // the last 60000 ms, the code falls through to the failed log and returns false.
                if(DarkWebMonitoringImpl.refreshTokenTimeStamp != 0L &&
                    System.currentTimeMillis() - DarkWebMonitoringImpl.refreshTokenTimeStamp < 60000){
                    Timber.d("localRefreshToken succeed  ${DarkWebMonitoringImpl.refreshTokenTimeStamp} $source")
                    return true
                }
            }
            Timber.d("localRefreshToken failed  ${DarkWebMonitoringImpl.refreshTokenTimeStamp} $source")

        } finally {
            Timber.d("localRefreshToken at finally ${DarkWebMonitoringImpl.refreshTokenTimeStamp} $source")
            // Releases the key on every path, both the early returns and the fall-through to
            // false.
            CacheUtil.unlockCacheDataType(key)
        }
        return false
    }

    override fun getKeyCardURL(completion: (DarkWebMonitoringCompletion) -> Unit) {
        Utils.log(context, message = "getKeyCardURL invoked")
        darkWebMonitoringImpl.getKeyCardURL(completion)
    }

    /**
     * The isPrivateBreachFlow flag is forwarded so the dark web monitoring object can pick the OTP
     * flow; the result comes through the completion.
     */
    override fun sendOTP(
        emailOrPhoneNumber: String,
        countryCode: String,
        isPrivateBreachFlow: Boolean,
        completion: (DarkWebMonitoringCompletion) -> Unit
    ) {
        Utils.log(context, message = "sendOTP invoked")
        darkWebMonitoringImpl.sendOTP(emailOrPhoneNumber, countryCode, isPrivateBreachFlow, completion)
    }

    override fun resendOTP(emailOrPhoneNumber: String, countryCode: String, completion: (DarkWebMonitoringCompletion) -> Unit) {
        Utils.log(context, message = "resendOTP invoked")
        darkWebMonitoringImpl.resendOTP(emailOrPhoneNumber, countryCode, completion)
    }

    /**
     * Asks the SDK's initializer directly instead of checking the initialize state flow, so it can
     * be true even while that flow is still null.
     */
    override fun isInitializedMcafee(context: Context): Boolean {
        return SdkManagementHub.getInstance(context).sdkManager.initializer.isInitialized()
    }

    /**
     * onLogError is not used on the already-initialized path; it is handed only to the callback
     * used when the SDK still has to start.
     */
    override fun initializeMcafee(
        context: Context,
        token: String,
        deviceId: String,
        mdn: String,
        isClearVpnAuthentication: Boolean,
        customerType: String,
        completion: ((GenericCompletion) -> Unit),
        onLogError: ((Error) -> Unit)?
    ) {
        // This start time is used for the elapsed-time log below and is passed to the callback for
        // the fresh-start path.
        val currentTimeMillis = System.currentTimeMillis()
        Utils.log(context, message = "initializeMcafee invoked")
        // Written before anything else, so these values are set even when initialization later
        // fails.
        MDN = mdn
        CUSTOMER_TYPE = customerType

        val initializer = SdkManagementHub.getInstance(context).sdkManager.initializer

        val key = CacheUtil.DataTypes.InitMcAfee

        // The InitMcAfee key is held while initialization runs; on the fresh-start path it is
        // still held when this method returns, and only the exception branch below releases it
        // here.
        CacheUtil.lockCacheDataType(key)

        // The context is stored before branching so that the post-init task and the forwarding
        // methods' logs can use it on either path.
        mContext = WeakReference<Context>(context.applicationContext)
        if(initializer.isInitialized()){
            Timber.d("$$-->> initializeMcaFee Initialized already init ${System.currentTimeMillis() - currentTimeMillis}")
            // Runs the post-init task with an empty partner map, so the completion reports an
            // empty result map, and then releases the lock straight away.
            postInitMcafeeTask(context, token, deviceId, isClearVpnAuthentication, mutableMapOf(), completion)
            CacheUtil.unlockCacheDataType(key)
        } else {
            try {
                // The country is fixed to "US" with Locale.US for every caller; only the token
                // varies.
                val sdkInitParams = SDKInitParams(token, "US", Locale.US)
                // Completion on this path is left to InitializeMcafeeCallback, which gets
                // everything needed to run the post-init task and report errors later.
                initializer.initialize(
                    true,
                    sdkInitParams,
                    InitializeMcafeeCallback(
                        currentTimeMillis, this, context, token, deviceId, isClearVpnAuthentication,
                        completion, onLogError, mdn, customerType
                    ))
            }catch (ex: Exception){
                // A synchronous throw from initialize releases the lock and reports the exception
                // message as an error, so the callback path does not run.
                CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.InitMcAfee)
                completion(GenericCompletion.error(ex.message))
            }
        }
    }

    /**
     * Forwards to the SDK initializer; whether and how long it blocks is decided by that
     * initializer.
     */
    override fun waitUntilInitialized(context: Context) {
        return SdkManagementHub.getInstance(context).sdkManager.initializer.waitUntilInitialized();
    }

    /**
     * Only the initialize state flow is reset; the capability flags and the companion's context,
     * device id, MDN and customer type are left as they were.
     */
    override fun unInitializeMcafee(context: Context, completion: (GenericCompletion) -> Unit) {
        val sdkMgrHub = SdkManagementHub.getInstance(context)
        val initializer = sdkMgrHub.sdkManager.initializer
        // If the initializer is null, no call is made and the completion is never invoked.
        if(initializer!=null){
            initializer.unInitialize(object :Callback<Boolean>{
                override fun onSuccess(result: Boolean) {
                    // Reset on both outcomes so that collectors stop seeing the earlier Success
                    // whether or not uninitialization worked.
                    _initializeStateFlow.value = null
                    completion(GenericCompletion.success(result))
                }

                override fun onFailure(error: Error) {
                    _initializeStateFlow.value = null
                    completion(GenericCompletion.error(error))

                }
            })
        }
    }

    // Method to refresh token
    override fun refreshToken(token: String, completion: (GenericCompletion) -> Unit ) {
        // Unlike localRefreshToken, this passes the caller's token, takes no lock and does not
        // check the 60000 ms window; with no context or no userHelper, the completion never fires.
        val context = Companion.context
        if (context != null) {
            DarkWebMonitoringImpl.userHelper?.refreshToken(context, token, object : Callback<Boolean> {
                override fun onSuccess(result: Boolean) {
                    completion(GenericCompletion.success(result))
                }

                override fun onFailure(error: Error) {
                    completion(GenericCompletion.error(error))
                }
            })
        }
    }

    override fun updateAppState(context: Context, status: Boolean) {
        // Does nothing unless the SDK reports itself initialized, so early calls are dropped
        // rather than queued.
        if(SdkManagementHub.getInstance(context).sdkManager.initializer.isInitialized()){
            Timber.d("$$-->> updateAppState status = $status")
            val userHelperTemp: Helper = SdkManagementHub.getInstance(context).userHelper
            // The updateAppState call happens inside the log message template, so removing or
            // editing this log line would also remove the state update.
            Timber.d("$$--<< updateAppState status = ${userHelperTemp.updateAppState(context.applicationContext, status)}")
        }

    }

}
