/*
 * Answers client-parameter queries about the secure VPN feature by reading stored flags from
 * LocalDataStore and live state from UnifiedDigitalSecureImpl, then returns them as a
 * RequestResult success map keyed by flag name. Each query times itself and logs the duration
 * under the function name carried by NeonClientParameterModel. The methods share the requestResult
 * field: it is assigned, often inside a withContext(Dispatchers.IO) block, and read after that
 * block returns. getVPNStatus gathers every flag the deprecated single-flag queries return, plus
 * connection, premium, safe-reconnect and first-turn-off values, and it is the one query that
 * writes to the store.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.neon.Constants
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.vpn.VpnImpl.AutoConnectSettingStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Stored flags that were never written come back as null and are mostly reported as false.
 */
class SecureVPNFunctions {

    private val unifiedDigitalSecureImpl = UnifiedDigitalSecureImpl.getInstance()
    /**
     * Holds the result of the latest call on this instance, so it is overwritten by each query
     * before being returned.
     */
    lateinit var requestResult: RequestResult
    /**
     * Keys of boolean entries in LocalDataStore, shared with code that writes them.
     */
    val ISSECUREVPNSETUP_KEY = "ISSECUREVPNSETUP"
    val ISSECUREVPNAUTOCONNECTSETUP_KEY = "ISSECUREVPNAUTOCONNECTSETUP"
    val IS_SECURE_VPN_NOTIFICATIONS = "IS_SECURE_VPN_NOTIFICATIONS"
    val AUTOCONNECTION_SETTING_KEY = "AUTOCONNECTION_SETTING"
    /**
     * Holds the same string as AUTOCONNECTION_SETTING_KEY, so both constants address one stored
     * entry.
     */
    val IS_AUTOCONNECTION_SETTING_UPDATED = "AUTOCONNECTION_SETTING"
    val IS_PREMIUM_USER_WITH_VPN_SETUP =  "IS_PREMIUM_USER_SECURE_VPN_SETUP"

    /**
     * Reports only whether setup was recorded; a missing entry yields false.
     */
    @Deprecated("use getVPNStatus")
    suspend fun isSecureVPNSetup(context: Context, neonClientParameterModel: NeonClientParameterModel): RequestResult {
        val sdkCallStartTime = System.currentTimeMillis()
        val localDataStore = LocalDataStore.getInstance(context)
        withContext(Dispatchers.IO) {
            val isSetup = localDataStore.getBoolean(ISSECUREVPNSETUP_KEY) ?: false
            requestResult = RequestResult.success(hashMapOf("isSecureVPNSetup" to isSetup))
        }
        Timber.d("sdk call duration - ${neonClientParameterModel.functionName} - ${System.currentTimeMillis() - sdkCallStartTime} ms")
        return requestResult
    }

    @Deprecated("use getVPNStatus")
    suspend fun isSecureVPNAutoConnectSetup(context: Context, neonClientParameterModel: NeonClientParameterModel): RequestResult {
        val sdkCallStartTime = System.currentTimeMillis()
        val localDataStore = LocalDataStore.getInstance(context)
        withContext(Dispatchers.IO) {
            val isSetup = localDataStore.getBoolean(ISSECUREVPNAUTOCONNECTSETUP_KEY) ?: false
            requestResult = RequestResult.success(hashMapOf("isSecureVPNAutoConnectSetup" to isSetup))
        }
        Timber.d("sdk call duration - ${neonClientParameterModel.functionName} - ${System.currentTimeMillis() - sdkCallStartTime} ms")
        return requestResult
    }

    @Deprecated("use getVPNStatus")
    suspend fun isPremiumUserWithSecureVPNSetup(context: Context, neonClientParameterModel: NeonClientParameterModel): RequestResult {
        val sdkCallStartTime = System.currentTimeMillis()
        val localDataStore = LocalDataStore.getInstance(context)
        withContext(Dispatchers.IO) {
            // Premium status comes from the in-memory NeonUser subscription list, not from the
            // store.
            val isPremiumUser: Boolean =
                NeonUser.subscriptionTypes.contains(NeonUser.SubscriptionType.PREMIUM_DS)
            val isSetup = localDataStore.getBoolean(ISSECUREVPNSETUP_KEY) ?: false
            // Both conditions must hold, so a premium user without recorded setup gets false.
            requestResult = RequestResult.success(hashMapOf("isPremiumUserWithSecureVPNSetup" to (isSetup && isPremiumUser)))
        }
        Timber.d("sdk call duration - ${neonClientParameterModel.functionName} - ${System.currentTimeMillis() - sdkCallStartTime} ms")
        return requestResult
    }

    /**
     * Plain value holders for an app's name, package and protection flag, and for a titled group
     * of such apps.
     */
    data class AppDetails(
        val name: String,
        val packageName: String,
        val isProtected: Boolean
    )

    data class AppsGroup(
        val title: String,
        val apps: List<AppDetails>
    )

    @Deprecated("use getVPNStatus")
    fun isVPNConnected(context: Context, neonClientParameterModel: NeonClientParameterModel): RequestResult {
        val sdkCallStartTime = System.currentTimeMillis()
        /**
         * Unlike the other queries this runs on the caller's thread without switching to IO, and
         * stores the SDK result as-is, even if it is null.
         */
        requestResult = RequestResult.success(hashMapOf("isVPNConnected" to unifiedDigitalSecureImpl.isVPNConnected()))
        val sdkCallEndTime = System.currentTimeMillis()
        Timber.d("sdk call duration - ${neonClientParameterModel.functionName} - ${sdkCallEndTime - sdkCallStartTime} ms")
        return requestResult
    }

    suspend fun getSecureVpnNotificationStatus(
        context: Context,
        neonClientParameterModel: NeonClientParameterModel
    ): RequestResult {

        val sdkCallStartTime = System.currentTimeMillis()
        val localDataStore = LocalDataStore.getInstance(context)
        withContext(Dispatchers.IO) {
            val isSecureVPNNotifications =
                localDataStore.getBoolean(IS_SECURE_VPN_NOTIFICATIONS) ?: false
            requestResult = RequestResult.success(
                hashMapOf(
                    "isSecureVPNNotifications" to (isSecureVPNNotifications)
                )
            )
        }
        Timber.d("sdk call duration - ${neonClientParameterModel.functionName} - ${System.currentTimeMillis() - sdkCallStartTime} ms")
        return requestResult
    }

    @Deprecated("use getVPNStatus")
    suspend fun getVPNAutoConnectStatus(
        context: Context,
        neonClientParameterModel: NeonClientParameterModel
    ): RequestResult {
        val sdkCallStartTime = System.currentTimeMillis()
        // Runs on the caller's dispatcher; the SDK status and the store are both read without
        // withContext.
        val autoConnectSettingStatus: AutoConnectSettingStatus = unifiedDigitalSecureImpl.getAutoConnectSettingStatus()
        val localDataStore = LocalDataStore.getInstance(context)
        // The three flags are mutually exclusive: each compares the single status to one enum
        // value, so at most one is true.
        val isEnableAlwaysOnWifi = autoConnectSettingStatus == AutoConnectSettingStatus.ALWAYS_ON
        val isEnableOnlyOnWeakWifi = autoConnectSettingStatus == AutoConnectSettingStatus.WEAK_WIFI
        val isEnableManually = autoConnectSettingStatus == AutoConnectSettingStatus.MANUAL_TURN_ON
        // An unset entry becomes false; otherwise the stored value is returned. Unlike
        // getVPNStatus, this read does not reset the flag.
        val isValueUpdated: Boolean? =
            if (localDataStore.getBoolean(SecureVPNFunctions().IS_AUTOCONNECTION_SETTING_UPDATED) == null) false
            else localDataStore.getBoolean(SecureVPNFunctions().IS_AUTOCONNECTION_SETTING_UPDATED)
        // Anything other than a stored true, including null, counts as disabled.
        val isAutoScanDisabled =
            localDataStore.getBoolean(WifiScanFunctions.IS_AUTO_SCAN_ENABLE_KEY)!= true
        // These two are passed on as nullable, so the map can carry null when setup was never
        // recorded.
        val isVPNAutoConnectSetup: Boolean? = localDataStore.getBoolean(ISSECUREVPNAUTOCONNECTSETUP_KEY)
        val isSecureVPNSetup: Boolean? = localDataStore.getBoolean(ISSECUREVPNSETUP_KEY)

        requestResult = RequestResult.success(
            hashMapOf(
                "isEnableAlwaysOnWifi" to (isEnableAlwaysOnWifi),
                "isEnableOnlyOnWeakWifi" to (isEnableOnlyOnWeakWifi),
                "isEnableManually" to (isEnableManually),
                "isAutoScanDisabled" to (isAutoScanDisabled),
                "isValueUpdated" to (isValueUpdated),
                "isAutoConnectOn" to (isEnableOnlyOnWeakWifi),
                "isSecureVPNAutoConnectSetup" to (isVPNAutoConnectSetup),
                "isSecureVPNSetup" to (isSecureVPNSetup),
                )
        )
        Timber.d("sdk call duration - ${neonClientParameterModel.functionName} - ${System.currentTimeMillis() - sdkCallStartTime} ms")
        return requestResult
    }

    suspend fun getVPNStatus(
        context: Context,
        neonClientParameterModel: NeonClientParameterModel
    ): RequestResult {

        // The offline failure applies only when the context is NeonMainActivity and its helper
        // exists and reports no network; a null helper counts as online.
        if ((context is NeonMainActivity) &&
            !(context.networkConnectionStatusHelper?.isNetworkAvailable() ?: true)
        )
            return RequestResult.failure(AtomicError("INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE"))

        // Timing starts inside this block, so the network check and the dispatcher switch are not
        // included in the logged duration.
        withContext(Dispatchers.IO) {
            val sdkCallStartTime = System.currentTimeMillis()

            val autoConnectSettingStatus: AutoConnectSettingStatus = unifiedDigitalSecureImpl.getAutoConnectSettingStatus()
            val localDataStore = LocalDataStore.getInstance(context)

            val isEnableAlwaysOnWifi = autoConnectSettingStatus == AutoConnectSettingStatus.ALWAYS_ON

            val isEnableOnlyOnWeakWifi = autoConnectSettingStatus == AutoConnectSettingStatus.WEAK_WIFI

            val isEnableManually = autoConnectSettingStatus == AutoConnectSettingStatus.MANUAL_TURN_ON

            val isPremiumUser: Boolean = NeonUser.subscriptionTypes.contains(NeonUser.SubscriptionType.PREMIUM_DS)

            // One-shot flag: it is read and then cleared, so only the first call after it is set
            // reports true.
            val isValueUpdated = localDataStore.getBoolean(SecureVPNFunctions().IS_AUTOCONNECTION_SETTING_UPDATED) ?: false
            localDataStore.setBoolean(SecureVPNFunctions().IS_AUTOCONNECTION_SETTING_UPDATED, false)

            // Turn-off counter: if absent it is seeded with 0 and this call reports false. Later
            // calls report true while the stored value is below 1. For example, the first call
            // stores 0 and returns false, and the next call reads 0 and returns true, until other
            // code raises it to 1 or more.
            val isFirstTime: Boolean =
                if (localDataStore.getInt(Constants.IS_SECURED_VPN_TURNED_OFF_FIRST_TIME) == null) {
                    localDataStore.setInt(Constants.IS_SECURED_VPN_TURNED_OFF_FIRST_TIME, 0)
                    false
                } else {
                    localDataStore.getInt(Constants.IS_SECURED_VPN_TURNED_OFF_FIRST_TIME)!! < 1
                }

            val isSetup = localDataStore.getBoolean(ISSECUREVPNSETUP_KEY) ?: false

            val isSecureVPNNotifications =
                localDataStore.getBoolean(IS_SECURE_VPN_NOTIFICATIONS) ?: false

            Timber.e("getVPNStatus: isVPNConnected - ${unifiedDigitalSecureImpl.isVPNConnected() ?: false}")

            // Null or false both yield true here, matching the rule in getVPNAutoConnectStatus.
            val isAutoScanDisabled = localDataStore.getBoolean(WifiScanFunctions.IS_AUTO_SCAN_ENABLE_KEY)!= true
            val isVPNAutoConnectSetup: Boolean? = localDataStore.getBoolean(ISSECUREVPNAUTOCONNECTSETUP_KEY)
            // Holds the union of the deprecated queries' keys. isAutoConnectOn repeats
            // isEnableOnlyOnWeakWifi, a null connection state becomes false, and safe reconnect is
            // on only for an exact true.
            requestResult = RequestResult.success(
                hashMapOf(
                    "isEnableAlwaysOnWifi" to (isEnableAlwaysOnWifi),
                    "isEnableOnlyOnWeakWifi" to (isEnableOnlyOnWeakWifi),
                    "isEnableManually" to (isEnableManually),
                    "isAutoScanDisabled" to (isAutoScanDisabled),
                    "isValueUpdated" to (isValueUpdated),
                    "isAutoConnectOn" to (isEnableOnlyOnWeakWifi),
                    "isSecureVPNAutoConnectSetup" to (isVPNAutoConnectSetup),
                    "isSecureVPNSetup" to (isSetup),
                    "isPremiumUserWithSecureVPNSetup" to (isSetup && isPremiumUser),
                    "isSecureVPNNotifications" to (isSecureVPNNotifications),
                    "isVPNTurnedOffForTheFirstTime" to isFirstTime,
                    "isVPNConnected" to (unifiedDigitalSecureImpl.isVPNConnected() ?: false),
                    "isSafeReconnectOn" to (unifiedDigitalSecureImpl.getSafeReconnectState() == true),
                    "isPremiumCustomer" to isPremiumUser
                )
            )
            val sdkCallEndTime = System.currentTimeMillis()
            Timber.d("sdk call duration - ${neonClientParameterModel.functionName} - ${sdkCallEndTime - sdkCallStartTime} ms")
        }

        // The value is read after withContext returns, so it is the map built in the IO block
        // above.
        return requestResult
    }
}
