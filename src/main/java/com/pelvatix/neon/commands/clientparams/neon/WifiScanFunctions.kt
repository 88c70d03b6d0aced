/*
 * Answers client parameter requests about Wi-Fi scanning by reading the current trust, risk, VPN,
 * subscription, permission and error state and returning it as string-keyed flag maps. Each method
 * reads from sources such as WifiScanObserver, UnifiedDigitalSecureImpl, NeonUser, LocalDataStore
 * or DeviceUtils. It wraps the map in RequestResult.success, stores it in the shared requestResult
 * field and returns it. Most methods log the elapsed milliseconds under model.functionName.
 * getTrustedWifiList also merges in the risk flags from getNetworkScanResults, which it runs on a
 * fresh instance.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.observer.NeonWifiRiskLevel
import com.pelvatix.neon.observer.WifiScanObserver
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.ForegroundUtils
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import timber.log.Timber

class WifiScanFunctions {
    /**
     * Every method assigns this before returning it, so no call order is needed, but each call
     * overwrites whatever the previous call left here.
     */
    private lateinit var requestResult: RequestResult

    /**
     * Fetched once when the instance is created and reused by every method that checks VPN or
     * auto-scan state.
     */
    private val unifiedDigitalSecureImpl = UnifiedDigitalSecureImpl.getInstance()

    suspend fun getDeviceSettingsDetails(
        context: Context, model: NeonClientParameterModel
    ): RequestResult {
        val start = System.currentTimeMillis()

        // Premium means the user's subscription set contains PREMIUM_DS; any other mix of
        // subscriptions counts as not premium.
        val isPremiumCustomer = NeonUser.subscriptionTypes.contains(NeonUser.SubscriptionType.PREMIUM_DS)
        val isSecureVpnEnabled = unifiedDigitalSecureImpl.isVPNConnected()
        // Comparing with true makes a null result count as auto scan off.
        val isAutoScanEnabled = unifiedDigitalSecureImpl.isWifiRTSEnabled() == true
        val localStore = LocalDataStore.getInstance(context)
        // Unlike isWifiScanAttempted, this value gets no false default, so the Any? map can carry
        // a null here.
        val isNotificationEnabled = localStore.getBoolean(IS_NOTIFICATION_ENABLE_KEY)
        requestResult = RequestResult.success(hashMapOf<String, Any?>().apply {
            put("isPremiumCustomer", isPremiumCustomer)
            put("isSecureVPNEnabled", isSecureVpnEnabled)
            put("isAutoScanEnable", isAutoScanEnabled)
            put("isNotifictionEnabled",isNotificationEnabled)
        })
        // Despite its name, this holds the elapsed milliseconds since start, not a timestamp.
        val end = System.currentTimeMillis() - start
        Timber.d("sdk call duration - ${model.functionName} - $end ms")
        return requestResult
    }

    suspend fun getRecentScanContents(
        context: Context, model: NeonClientParameterModel
    ): RequestResult {
        val startTime = System.currentTimeMillis()
        val recentScanData = WifiScanObserver.recentNeonWifiScanData
        val isAutoScanEnabled = unifiedDigitalSecureImpl.isWifiRTSEnabled() == true
        val isVpnOn = unifiedDigitalSecureImpl.isVPNConnected() ?: false
        // The stored risk level becomes three flags, with Unsafe and UnderAttack both counting as
        // unsafe; a level outside these four leaves all three false.
        val isSafe = WifiScanObserver.recentNeonRiskLevel == NeonWifiRiskLevel.Safe
        val isRisky = WifiScanObserver.recentNeonRiskLevel == NeonWifiRiskLevel.Risky
        val isUnsafe =
            (WifiScanObserver.recentNeonRiskLevel == NeonWifiRiskLevel.Unsafe) || (WifiScanObserver.recentNeonRiskLevel == NeonWifiRiskLevel.UnderAttack)
        requestResult = RequestResult.success(hashMapOf<String, Any>().apply {
            // The tile shows when auto scan is on and the last scan's id equals the current BSSID,
            // or whenever the current BSSID is empty. For example, with auto scan on, no recent
            // scan data and BSSID "x", null is compared with "x", so the value is false.
            put(
                "displayTile",
                (isAutoScanEnabled && (recentScanData?.id == WifiScanObserver.currentBSSID)) || (WifiScanObserver.currentBSSID.isEmpty())
            )
            put("isConnectedWifi", DeviceUtils.isWifiConnected(context))
            put("isAutoScanEnable", isAutoScanEnabled)
            put("isSecureVPNEnabled", isVpnOn)
            // The same VPN value is sent under two keys.
            put("isVpnOn", isVpnOn)
            put("isSafe", isSafe)
            put("isRisky", isRisky)
            put("isUnsafe", isUnsafe)
            put("wifiName", WifiScanObserver.currentSSID)
            // Inverted, so true means the accessibility service is not available.
            put("needAccessibilityPermission",!ForegroundUtils.isAccessibilityServiceAvailable())
        })
        val end = System.currentTimeMillis() - startTime
        Timber.d("sdk call duration - ${model.functionName} - $end ms")
        return requestResult

    }

    fun getTrustedWifiList(
        context: Context, model: NeonClientParameterModel
    ): RequestResult {
        val startTime = System.currentTimeMillis()
        // Copy all trusted networks into a new list
        val otherTrustedNetworksCTA =
            WifiScanObserver.getTrustedNeonWifiScanDataList()?.toMutableList() ?: mutableListOf()

        // Find the one that matches the current BSSID
        val trustedCurrentNetworkCTA =
            otherTrustedNetworksCTA.find { it.id == WifiScanObserver.currentBSSID }

        // The trust flag comes from the observer, not from whether a matching entry exists in the
        // trusted list.
        val isCurrentNetworkTrusted = WifiScanObserver.isCurrentWifiTrusted
        val isCurrentNetworkScanned = WifiScanObserver.isCurrentNetworkScanned
        val recentScanRiskLevel = WifiScanObserver.recentNeonRiskLevel
        // For example, a scanned, untrusted network rated Risky sets only this flag, leaving
        // scannedNotTrustedUnsafe and notScannedNotTrusted false.
        val scannedNotTrustedSafeRisky =
            isCurrentNetworkScanned && !isCurrentNetworkTrusted && ((recentScanRiskLevel == NeonWifiRiskLevel.Safe) || recentScanRiskLevel == NeonWifiRiskLevel.Risky)
        val scannedNotTrustedUnsafe =
            isCurrentNetworkScanned && !isCurrentNetworkTrusted && ((recentScanRiskLevel == NeonWifiRiskLevel.Unsafe) || (recentScanRiskLevel == NeonWifiRiskLevel.UnderAttack))
        val notScannedNotTrusted = !isCurrentNetworkScanned && !isCurrentNetworkTrusted
        val hasReachedMaxTrusted = WifiScanObserver.hasReachedMaxNetworksInTrustedList
        // The scan call-to-action is offered when the network is already trusted or has not been
        // scanned yet.
        val isScanCTA = isCurrentNetworkTrusted || !isCurrentNetworkScanned

        // Remove if present
        if (otherTrustedNetworksCTA.isNotEmpty() && otherTrustedNetworksCTA.contains(
                trustedCurrentNetworkCTA
            )
        ) {
            // When no entry matches the current BSSID, trustedCurrentNetworkCTA is null, the
            // contains check fails and the list stays whole.
            otherTrustedNetworksCTA.remove(trustedCurrentNetworkCTA)
        }
        val hasOtherNetworks = otherTrustedNetworksCTA.isNotEmpty()
        // For example, with a trusted list holding only the current network and the observer
        // reporting it trusted, the other list is empty but isEmpty stays false.
        val isEmptyTrustedList = otherTrustedNetworksCTA.isEmpty() && !isCurrentNetworkTrusted
        val wifiListMap = hashMapOf<String, Any?>().apply {
            put("otherNetworksTrustedList", otherTrustedNetworksCTA)
            put("hasOtherNetworks", hasOtherNetworks)
            put("isCurrentNetworkTrusted", isCurrentNetworkTrusted)
            put("currentNetworkTrusted", trustedCurrentNetworkCTA)
            put("scannedNotTrustedSafeRisky", scannedNotTrustedSafeRisky)
            put("scannedNotTrustedUnsafe", scannedNotTrustedUnsafe)
            put("notScannedNotTrusted", notScannedNotTrusted)
            put("reachedMaxNetworks", hasReachedMaxTrusted)
            put("isEmpty", isEmptyTrustedList)
            put("scanCurrentWifiCTA", isScanCTA)
        }
        // Adds the isSafe, isRisky and isUnsafe keys. None of them clash with the keys above, so
        // nothing is overwritten. This inner call logs its own duration line under the same
        // function name.
        val networkScanResult =
            (WifiScanFunctions().getNetworkScanResults(context, model) as? RequestResult.Success)?.data as HashMap<String, Any>
        wifiListMap.putAll(networkScanResult)
        requestResult = RequestResult.success(data = wifiListMap)
        val end = System.currentTimeMillis() - startTime
        Timber.d("sdk call duration - ${model.functionName} - $end ms")
        return requestResult

    }

    fun getScanResultContents(
        context: Context, model: NeonClientParameterModel
    ): RequestResult {
        val startTime = System.currentTimeMillis()
        val isCurrentNetworkTrusted = WifiScanObserver.isCurrentWifiTrusted
        val isVPNConnected = unifiedDigitalSecureImpl.isVPNConnected() ?: false
        val isPremiumCustomer = NeonUser.subscriptionTypes.contains(NeonUser.SubscriptionType.PREMIUM_DS)
        val hasReachedMaxTrustedList = WifiScanObserver.hasReachedMaxNetworksInTrustedList
        // Each paid combination of trust and VPN has its own key, and so does each free
        // combination with VPN off. Exactly one of these six is true, except for a free user with
        // VPN on, where all six are false.
        val uiManagerMap = hashMapOf<String, Any>().apply {

            put("not_trusted_vpnoff_paid", (!isCurrentNetworkTrusted&& !isVPNConnected && isPremiumCustomer))
            put("trusted_vpnoff_paid", (isCurrentNetworkTrusted && !isVPNConnected && isPremiumCustomer))
            put("not_trusted_vpnon_paid", (!isCurrentNetworkTrusted && isVPNConnected && isPremiumCustomer))
            put("trusted_vpnon_paid", (isCurrentNetworkTrusted && isVPNConnected && isPremiumCustomer))

            put("not_trusted_vpnoff_free", (!isCurrentNetworkTrusted && !isVPNConnected && !isPremiumCustomer))
            put("trusted_vpnoff_free", (isCurrentNetworkTrusted && !isVPNConnected && !isPremiumCustomer))

            // These wasSafe keys are always sent as constant false.
            put("wasSafe_vpnoff_paid", (false))
            put("wasSafe_vpnon_paid", (false))

            put("wasSafe_vpnoff_free", (false))
            put("isVpnOn", isVPNConnected)

            put("reachedMaxNetworks", hasReachedMaxTrustedList)
        }
        requestResult = RequestResult.success(data = uiManagerMap)
        val end = System.currentTimeMillis() - startTime
        Timber.d("sdk call duration - ${model.functionName} - $end ms")
        return requestResult
    }

    fun getNetworkScanError(
        context: Context, model: NeonClientParameterModel
    ): RequestResult {
        val startTime = System.currentTimeMillis()
        val isLostConnection = WifiScanObserver.lostConnection
        val isLostConnectionThreeTimes = WifiScanObserver.lostConnectionThreeTimes
        // Counts as not connected when either the device reports no Wi-Fi or the observer has
        // flagged it.
        val isError = !DeviceUtils.isWifiConnected(context) || WifiScanObserver.notConnectedToWifi
        val hasManyErrors = WifiScanObserver.genericError
        val shouldLocationReEnable = WifiScanObserver.gpsLost
        val apiError = WifiScanObserver.technicalerror
        // Lost GPS is reported only when there is no connection error, no generic error and
        // neither lost-connection flag. For example, gpsLost with Wi-Fi down gives noGPS false.
        // technical_error does not take part in this check.
        val hasLocationError = if (!isError && !hasManyErrors && !isLostConnection && !isLostConnectionThreeTimes) shouldLocationReEnable else false
        requestResult = RequestResult.success(hashMapOf<String, Boolean>().apply {
            put("lost_connection", isLostConnection)
            put("lostConnectionThreeTimes", isLostConnectionThreeTimes)
            put("not_connected", isError)
            put("multiple_errors", hasManyErrors)
            put("technical_error", apiError)
            put("noGPS", hasLocationError)
        })
        val end = System.currentTimeMillis() - startTime
        Timber.d("sdk call duration - ${model.functionName} - $end ms")
        return requestResult
    }

    fun getNetworkScanResults(
        context: Context, model: NeonClientParameterModel
    ): RequestResult {
        val startTime = System.currentTimeMillis()
        // The level is read once and then compared, so all three flags come from the same value.
        val scanRiskLevel = WifiScanObserver.recentNeonRiskLevel
        val isSafe = scanRiskLevel == NeonWifiRiskLevel.Safe
        val isRisky = scanRiskLevel == NeonWifiRiskLevel.Risky
        val isUnsafe =
            scanRiskLevel == NeonWifiRiskLevel.Unsafe || scanRiskLevel == NeonWifiRiskLevel.UnderAttack
        requestResult = RequestResult.success(hashMapOf<String, Boolean>().apply {
            put("isSafe", isSafe)
            put("isRisky", isRisky)
            put("isUnsafe", isUnsafe)
        })
        val end = System.currentTimeMillis() - startTime
        Timber.d("sdk call duration - ${model.functionName} - $end ms")
        return requestResult
    }

    /**
     * Unlike most methods here, this one logs no duration.
     */
    fun isTrusted(
        context: Context, model: NeonClientParameterModel
    ): RequestResult {
        val isTrusted = WifiScanObserver.isCurrentWifiTrusted
        requestResult = RequestResult.success(hashMapOf<String, Boolean>().apply {
            put("isTrusted",isTrusted)
        })
        return requestResult
    }


     suspend fun isWifiScanAttempted(
        context: Context, model: NeonClientParameterModel
    ): RequestResult {
        val localStore = LocalDataStore.getInstance(context)
        // A missing or null stored value is treated as not attempted.
        val isAttemtedWifiScan = localStore.getBoolean(IS_WIFI_SCAN_ONBOARD_ATTEMPTED)?:false
        requestResult = RequestResult.success(hashMapOf<String, Boolean>().apply {
            put("isWifiScanAttempted", isAttemtedWifiScan)
        })
        return requestResult
    }

    /**
     * Preference key names used with LocalDataStore.getBoolean; they are plain vals rather than
     * const.
     */
    companion object {
        val IS_WIFI_SCAN_ONBOARD_ATTEMPTED = "IS_WIFI_SCAN_ONBOARD_ATTEMPTED"
        val IS_NOTIFICATION_ENABLE_KEY = "IS_NOTIFICATION_ENABLE_KEY"
        val IS_AUTO_SCAN_ENABLE_KEY = "IS_AUTO_SCAN_ENABLE_KEY"
    }
}
