/*
 * Declares one facade contract that gathers many protection features: SDK start-up and token
 * refresh, on-device malware scans, real-time scanning, URL checking, Wi-Fi checks, VPN control,
 * monitoring of personal assets for breaches, and app management. Results come back in three ways:
 * completion lambdas typed as GenericCompletion, ScanCompletion or DarkWebMonitoringCompletion;
 * nullable direct return values; and StateFlow or SharedFlow getters that callers collect. Because
 * so many returns are nullable, every caller has to handle null separately from false, zero or an
 * empty list.
 */
package com.pelvatix.uafdgs

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.webkit.WebView

import com.zenrivio.dwm.data.asset.AssetRestriction
import com.zenrivio.dwm.data.asset.AssetType
import com.zenrivio.dwm.data.asset.CreditCardType
import com.zenrivio.dwm.data.breach.Filter
import com.zenrivio.dwm.data.breach.RemediationStatus
import com.zenrivio.sdk.sa.core.SADailySummaryData
import com.zenrivio.security.vsm.Threat
import com.zenrivio.security.vsm.VSMTrustedObject
import com.zenrivio.vpn.impl.AutoConnectSetting
import com.zenrivio.wfp.scan.WifiScanData
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.completion.GenericCompletion
import com.pelvatix.uafdgs.completion.ScanCompletion
import com.pelvatix.uafdgs.siteAdvisor.SiteAdvisorImpl
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager
import com.pelvatix.uafdgs.vpn.VpnImpl

import java.util.Date

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Kotlin does not let an overriding function declare its own default values, so the defaults
 * written here, such as scanOnlyNewFiles = false, are the ones that apply to every call made
 * through this interface.
 */
interface UnifiedDigitalSecure {

    //SDK Initialization
    fun isInitializedMcafee(context: Context): Boolean
    /**
     * Returns Unit and takes no callback, so the only way to learn the result is the boolean
     * initialization check or the initialization state flows declared below.
     */
    fun waitUntilInitialized(context: Context)
    fun unInitializeMcafee(context: Context, completion: (GenericCompletion) -> Unit)
    /**
     * onLogError defaults to null, so callers can omit it. Its parameter type is fully qualified
     * because a bare Error would resolve to kotlin.Error through Kotlin's default imports.
     */
    fun initializeMcafee(
        context: Context,
        token: String,
        deviceId: String,
        mdn: String,
        isClearVpnAuthentication: Boolean,
        customerType: String,
        completion: (GenericCompletion) -> Unit,
        onLogError: ((com.zenrivio.stp.exception.Error) -> Unit)? = null
    )

    /**
     * Unlike initialization, this takes no Context, and it reports its outcome only through the
     * completion.
     */
    fun refreshToken(token: String, completion: (GenericCompletion) -> Unit)

    fun updateAppState(context: Context, status: Boolean)
    /**
     * isPrivateBreachFlow exists only here; resendOTP has no such parameter.
     */
    fun sendOTP(
        emailOrPhoneNumber: String,
        countryCode: String,
        isPrivateBreachFlow: Boolean,
        completion: (DarkWebMonitoringCompletion) -> Unit
    )

    fun resendOTP(
        emailOrPhoneNumber: String,
        countryCode: String,
        completion: (DarkWebMonitoringCompletion) -> Unit
    )

    //Scan
    fun scanAllInstalledApps(
        scanOnlyNewFiles: Boolean = false,
        completion: (ScanCompletion) -> Unit
    )

    /**
     * scanOnlyNewFiles comes before the completion and has a default, so a call can be written as
     * scanASpecificApp("pkg") { result -> } with the lambda trailing.
     */
    fun scanASpecificApp(
        packageName: String,
        scanOnlyNewFiles: Boolean = false,
        completion: (ScanCompletion) -> Unit
    )

    /**
     * Takes no path argument; its only inputs are the flag and the callback.
     */
    fun scanPath(
        scanOnlyNewFiles: Boolean = false,
        completion: (ScanCompletion) -> Unit
    )

    fun scanAllAppsUsingCloudDatabase(
        scanOnlyNewFiles: Boolean = false,
        completion: (ScanCompletion) -> Unit
    )

    fun scanRootDirectoryAndAllAppsUsingCloudDatabase(
        scanOnlyNewFiles: Boolean = false,
        completion: (ScanCompletion) -> Unit
    )

    /**
     * Like scanPath, this receives no directory argument.
     */
    fun scanASpecificDirectory(
        scanOnlyNewFiles: Boolean = false,
        completion: (ScanCompletion) -> Unit
    )

    /**
     * isDownloadedOnly has no default and must be passed first, for example
     * scanRootDirectoryAndAllApps(true) { }, which leaves scanOnlyNewFiles false.
     */
    fun scanRootDirectoryAndAllApps(
        isDownloadedOnly: Boolean,
        scanOnlyNewFiles: Boolean = false,
        completion: (ScanCompletion) -> Unit
    )

    fun scanDownloadedApps(
        scanOnlyNewFiles: Boolean = false,
        completion: (ScanCompletion) -> Unit
    )

    /**
     * Shares the scan signature, so its status and cancellation result arrive as a ScanCompletion
     * rather than a return value.
     */
    fun retrieveStatusAndCancelTask(
        scanOnlyNewFiles: Boolean = false,
        completion: (ScanCompletion) -> Unit
    )

    /**
     * A Unit? return yields either Unit or null, so a caller can tell from a null result that
     * nothing ran, for example with ?: after the call.
     */
    fun cancelMalwareScan(): Unit?
    fun getScanCount(): Int?
    fun getLastScanTime(): Long?
    fun getTrustedApplicationList(): MutableList<VSMTrustedObject>?
    fun getAllInfectedObjectList(): List<Any>?
    fun removeAllThreats(threatList: Array<Threat>, activity: Activity, completion: (ScanCompletion) -> Unit)
    /**
     * Requires an Activity, not a Context, so it cannot be called from code that holds no
     * Activity.
     */
    fun removeThreat(threat: Threat,activity: Activity,completion: (ScanCompletion) -> Unit )
    /**
     * Takes two independent callbacks: app results go to the first and file results to the second.
     */
    fun getRealTimeScan(appScanCompletion: (ScanCompletion) -> Unit, fileScanCompletion:(ScanCompletion) -> Unit)
    fun enableRealTimeScan(): Unit?
    fun disableRealTimeScan(): Unit?
    suspend fun enableSiteAdvisor(): Unit?
    fun disableSiteAdvisor()
    /**
     * Nullable Boolean: null is a third outcome that callers must not fold into false.
     */
    fun isSiteAdvisorEnabled(): Boolean?
    fun getBlockedUrlCount(): Int?
    fun getTotalUrlCount(): Int?
    fun getScheduleScanTime(): Long
    fun trustApplication(threat: Threat): Unit?
    fun unTrustApplication(threat: Threat): Unit?
    fun updateDAT(completion: (ScanCompletion) -> Unit)
    /**
     * The time is given as hour, minute and a separate amPm string, for example 9, 30, "PM". The
     * interface fixes no range or spelling for these values, and getScheduleScanTime returns a
     * non-null Long.
     */
    fun schedulePeriodicTask(useDeviceCharging: Boolean,isDownloadedOnly : Boolean,hour:Int, minute: Int, amPm: String,scanOnlyNewFiles: Boolean = false,completion: (ScanCompletion) -> Unit)

    //Wifi Scan
    suspend fun wifiScan(ssid: String, bssid: String): Unit?
    fun updateWifiAlias(bssid: String, alias: String): Boolean?
    fun updateWifiTrustStatus(bssid: String, trust: Boolean): Boolean?
    fun cancelWifiScan()
    /**
     * The Wi-Fi trust, alias and lookup methods are all keyed by the bssid string.
     */
    fun isWifiRTSEnabled(): Boolean?
    fun getTrustedWifiList(): MutableList<WifiScanData>?
    fun getRecentWifiScanData(): WifiScanData?
    fun isWifiTrusted(bssid: String): Boolean?
    fun isThreatTrusted(threat: Threat): Boolean?

    //States and Shared Flow
    fun getVpnInitStateFlow(): StateFlow<Boolean>
    fun getDwmInitStateFlow(): StateFlow<Boolean>
    fun getMalwareScanInitStateFlow(): StateFlow<Boolean>
    fun getSiteAdvisorStateFlow(): StateFlow<StateFlowManager.SiteAdvisorState?>
    fun getSiteAdvisorAccessibilityServiceStatusChanged(): StateFlow<Boolean?>
    fun getSiteAdvisorOnUrlCheckedData(): StateFlow<SiteAdvisorImpl.SiteAdvisorOnUrlCheckedData?>
    fun getSiteAdvisorOpenAnyWayTimeOutValue(): StateFlow<String?>
    /**
     * The value type is nullable, so a collector can receive null before any state is known.
     */
    fun getInitializeStateFlow(): StateFlow<StateFlowManager.GenericState?>
    fun getSiteAdvisorInitStateFlow(): StateFlow<Boolean>
    fun getWifiInitStateFlow(): StateFlow<Boolean>
    /**
     * The only SharedFlow here. A StateFlow always hands a new collector its current value, but a
     * SharedFlow without replay gives a late collector nothing, so scan events emitted before
     * collection starts can be missed.
     */
    fun getWifiScanSharedFlow(): SharedFlow<StateFlowManager.WifiScanState>
    fun getUserHelperInitStateFlow(): StateFlow<Boolean>
    fun getAsurionChatState(): StateFlow<StateFlowManager.AsurionChatState?>
    /**
     * The only method here that writes a value into one of the exposed flows; null is an accepted
     * value.
     */
    fun overrideAsurionChatState(value: StateFlowManager.AsurionChatState?)
    fun getLastVPNConnectionStatus(): Boolean
    fun getLastSiteAdvisorConnectionStatus(): Boolean
    /**
     * Unlike getLastVPNConnectionStatus, which is a non-null Boolean, this and the in-progress
     * check can return null.
     */
    fun isVPNConnected(): Boolean?
    fun isVPNConnectionInProgress(): Boolean?
    fun getStartVpnStateFlow(): StateFlow<StateFlowManager.VpnState?>
    /**
     * Both event methods take only a status flag and return nothing.
     */
    fun sendVPNProfileApiEvent(status: Boolean)
    fun sendSafeBrowsingProfileApiEvent(status: Boolean)

    // VPN Methods
    val getCountryStateFlow: StateFlow<StateFlowManager.GenericState?>
    /**
     * Declared as properties even though their names start with get, so callers read them without
     * parentheses and implementations must supply a getter.
     */
    val getDataUsageStateFlow: StateFlow<StateFlowManager.GenericState?>
    /**
     * Both parameters default to null. getDataUsage and getCountryList also return only Unit?, so
     * any list or usage data has to be read from elsewhere, such as the two flow properties above.
     */
    suspend fun startVPN(countryCode: String? = null, unprotectedPackages: Set<String>? = null): Unit?
    suspend fun getDataUsage(): Unit?
    suspend fun getCountryList(): Unit?
    fun stopVPN()
    fun getAutoConnectSettingStatus(): VpnImpl.AutoConnectSettingStatus
    /**
     * updateUnprotectedPackages and updateSafeReconnectState take a reconnectVpn flag, but this
     * setting update does not.
     */
    fun updateAutoConnectSetting(setting: AutoConnectSetting): Unit?
    suspend fun updateUnprotectedPackages(packages: Set<String>, reconnectVpn: Boolean = false): Unit?
    fun getUnprotectedPackages(): Set<String>?
    fun getAssetLimit(): Map<AssetType, AssetRestriction>?
    fun updateSafeReconnectState(safeReconnectState: Boolean, reconnectVpn: Boolean): Unit?
    fun getSafeReconnectState(): Boolean?

    fun getKeyCardURL(completion: (DarkWebMonitoringCompletion) -> Unit)

    /**
     * Both web-view methods take an environment and token string and return a nullable WebView.
     * Android requires a WebView to be created and used on the UI thread.
     */
    fun asurionChat(environment: String, token: String): WebView?
    fun asurionSecurityCenter(
        environment: String,
        token: String,
        path: String? = null
    ): WebView?

    fun getDarkWebMonitoringOverviewData(completion: (DarkWebMonitoringCompletion) -> Unit)
    /**
     * Each add…Asset method takes its values as plain strings plus a label, and reports only
     * through a DarkWebMonitoringCompletion.
     */
    fun addSsnAsset(
        value: String,
        label: String = "",
        completion: (DarkWebMonitoringCompletion) -> Unit
    )

    /**
     * Email and phone assets also need an otpCode and a transactionKey next to the value.
     */
    fun addEmailAsset(
        email: String,
        otpCode: String,
        transactionKey: String,
        label: String = "",
        completion: (DarkWebMonitoringCompletion) -> Unit
    )

    fun addPhoneNumberAsset(
        phoneNumber: String,
        countryCode: String,
        otpCode: String,
        transactionKey: String,
        label: String = "",
        completion: (DarkWebMonitoringCompletion) -> Unit
    )

    fun addCreditCardAsset(
        cardType: CreditCardType,
        lastFour: String,
        email: String,
        label: String = "",
        completion: (DarkWebMonitoringCompletion) -> Unit
    )

    /**
     * The date is passed as three separate strings together with a last name, not as a Date.
     */
    fun addDateOfBirthAsset(
        day: String,
        month: String,
        year: String,
        lastName: String,
        label: String = "",
        completion: (DarkWebMonitoringCompletion) -> Unit
    )

    fun addPassportAsset(
        value: String,
        label: String = "",
        completion: (DarkWebMonitoringCompletion) -> Unit
    )

    fun addDrivingLicenseAsset(
        dlNumber: String,
        lastName: String,
        label: String = "",
        completion: (DarkWebMonitoringCompletion) -> Unit
    )

    fun addBankAccountAsset(
        accountNumber: String,
        label: String = "",
        completion: (DarkWebMonitoringCompletion) -> Unit
    )

    fun addHealthIdAsset(
        healthInsID: String,
        label: String = "",
        completion: (DarkWebMonitoringCompletion) -> Unit
    )

    /**
     * assetType is a String here, while getAssetLimit and getSecurityScanBreachCount use the
     * AssetType type.
     */
    fun deleteAsset(
        enrollmentId: String,
        assetType: String,
        completion: (DarkWebMonitoringCompletion) -> Unit
    )

    fun getAllAssets(completion: (DarkWebMonitoringCompletion) -> Unit)
    fun getAllAssetsBreachList(completion: (DarkWebMonitoringCompletion) -> Unit)
    fun getAssetByEnrollmentId(
        enrollmentId: String,
        completion: (DarkWebMonitoringCompletion) -> Unit
    )

    fun getAssetByType(assetType: String, completion: (DarkWebMonitoringCompletion) -> Unit)
    fun getAssetsSummary(completion: (DarkWebMonitoringCompletion) -> Unit)
    /**
     * Looks up a breach by two identifiers at once: the breach reference and the enrollment.
     */
    fun getBreach(
        breachReferenceId: String,
        enrollmentId: String,
        completion: (DarkWebMonitoringCompletion) -> Unit
    )

    fun getBreachCount(
        assetType: String,
        value: String,
        completion: (DarkWebMonitoringCompletion) -> Unit
    )

    fun getBreachList(filter: Filter, completion: (DarkWebMonitoringCompletion) -> Unit)
    fun getMonitoredBreachCount(
        filter: Filter,
        completion: (DarkWebMonitoringCompletion) -> Unit
    )

    /**
     * Same identifiers as getBreach, plus an otp argument with a default value.
     */
    fun getPrivateBreach(
        breachReferenceId: String,
        enrollmentId: String,
        otp: String = "",
        completion: (DarkWebMonitoringCompletion) -> Unit
    )

    fun getResolvedBreach(
        breachReferenceId: String,
        enrollmentId: String,
        completion: (DarkWebMonitoringCompletion) -> Unit
    )

    fun getResolvedBreachList(completion: (DarkWebMonitoringCompletion) -> Unit)
    fun getResolvedBreachCount(completion: (DarkWebMonitoringCompletion) -> Unit)
    /**
     * A synchronous check, unlike the breach queries around it, which all report through
     * callbacks.
     */
    fun isBreachListDataAvailable(): Boolean
    /**
     * Both bounds are nullable. The result pairs each Date with its SADailySummaryData as map
     * entries, in a List rather than a Map.
     */
    fun getStatistics(startData: Date?, toDate: Date?): List<Map.Entry<Date, SADailySummaryData>>?
    fun getAllAssetsWithResolvedBreachCountForTile(completion: (DarkWebMonitoringCompletion) -> Unit)
    /**
     * Takes only the breach reference ID and no enrollment ID.
     */
    fun updateBreachStatus(
        breachReferenceID: String,
        remediationStatus: RemediationStatus,
        completion: (DarkWebMonitoringCompletion) -> Unit
    )

    /**
     * Uses GenericCompletion rather than DarkWebMonitoringCompletion, and AssetType rather than a
     * string.
     */
    fun getSecurityScanBreachCount(
        assetType: AssetType,
        assetValue: String,
        completion: (GenericCompletion) -> Unit
    )

    // App management
    fun disableApp(packageName: String): Boolean
    /**
     * getAppName and getAppIcon return null where no value is produced.
     */
    fun getAppName(packageName: String): String?
    fun getAppIcon(packageName: String): Drawable?
    fun deleteFile(packageName: String): Boolean
    /**
     * disableApp, deleteFile and uninstallApp each return a Boolean. deleteFile is also keyed by a
     * package name, not a file path.
     */
    fun uninstallApp(packageName: String): Boolean
}
