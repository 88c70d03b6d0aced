/*
 * Turns VPN status broadcasts into LiveData states for a settings bottom sheet, and publishes
 * analytics when the VPN connects, disconnects or fails. registerVPNCallBack registers an
 * app-private receiver for the VPN start action and returns the state LiveData;
 * unregisterVPNCallBack removes that receiver, so the two calls must be paired. The inner receiver
 * maps the "event_type" extra to a VPNState and posts it from any thread. Geo-location errors go
 * to a separate boolean LiveData instead of the state. Connected-event analytics combine the
 * device's current country, the last stored country and whether protection score is visible.
 */
package com.zenrivio.vpn.ui.viewmodel

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.Tracer
import com.zenrivio.vpn.ui.utils.CountryFlagUtils
import com.zenrivio.vpn.ui.utils.LocationDetailUtils
import com.zenrivio.vpn.ui.utils.VpnAnalyticsConstants
import javax.inject.Inject

class VpnSettingsBottomSheetViewModel @Inject constructor(
    application: Application,
    mStateManager: AppStateManager,
    mFeatureManager: FeatureManager
) : AndroidViewModel(application) {


    /**
     * Only the receiver sets this, through postValue, so observers get values on the main thread;
     * a repeated event posts the same state again.
     */
    val mVpnStateLiveData = MutableLiveData<VPNState>()
    /**
     * Set to true only when the error code contains "451" or the message contains the geo-location
     * marker; it is never reset to false here.
     */
    val mErrorState = MutableLiveData<Boolean>()
    var mStateManager = mStateManager
    /**
     * One instance is shared by register and unregister, so unregistering removes exactly what was
     * registered.
     */
    var mVpnStatusBroadcastReceiver: BroadcastReceiver = VpnStatusBroadcastReceiver()
    var mFeatureManager = mFeatureManager

    enum class VPNState constructor() {
        NO_NETWORK,
        CONNECTING,
        INITIALIZING,
        ERROR,
        DISCONNECTED,
        CONNECTED
    }

    private fun getCountryName(countryCode: String): String {
        return LocationDetailUtils.getCountryName(countryCode)
    }

    private fun registerVPNBroadcast() {
        val analyticsServiceIntentFilter = IntentFilter("com.zenrivio.pps.vpn.start")
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app; because it is
        // registered on the Application context, it stays active until unregistered, not just
        // while a screen is shown.
        ContextCompat.registerReceiver(
            getApplication<Application>(),
            mVpnStatusBroadcastReceiver,
            analyticsServiceIntentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * A null intent does nothing, and missing extras become empty strings.
     */
    private fun handleErrorIntent(intent: Intent?) {
        intent?.let {
            val errorCode = it.getStringExtra("error_code") ?: ""
            val errMsg = it.getStringExtra("error_msg") ?: ""
            // Analytics are skipped whenever the message contains "ERROR", which also covers the
            // longer marker; an empty message is published, but "POLAR_API_ERROR" is not.
            if ((!errMsg.contains("ERROR")) && (!errMsg.contains("POLAR_API_ERROR"))) {
                publishConnectedEvent("success", "failure")
                ErrorActionAnalytics(
                    screenName = "vpn_vpn_overview",
                    errorCode = errorCode,
                    errorMessage = errMsg
                ).publish()
            }
        }
    }

    /**
     * label0 and label1 become hit_label_0 and hit_label_1, for example ("success", "on") on
     * connect and ("success", "off") on disconnect.
     */
    private fun publishConnectedEvent(label0: String, label1: String) {
        val protection_score = isFeatureEnabled(Feature.PROTECTION_SCORE)
        val currentCountryName = getCountryName(
            LocationDetailUtils.getCurrentCountryCode(
                getApplication()
            )
        )

        val connectedCountryName = getConnectedCountryName()
        // hit_category_1 is added only when the protection score feature is visible.
        val secondaryCategory = if (protection_score) {
            "protection_score"
        } else {
            ""
        }

        val parameters = HashMap<String, Any>()
        parameters["event"] = "pps_vpn_connected"
        parameters["hit_event_id"] = "pps_vpn_connected"
        parameters["hit_feature"] = VpnAnalyticsConstants.SECURITY
        parameters["hit_category_0"] = VpnAnalyticsConstants.PROTECTION
        if (secondaryCategory.isNotEmpty()) parameters["hit_category_1"] = secondaryCategory
        parameters["hit_action"] = "pps_vpn_connected"
        parameters["hit_screen"] = VpnAnalyticsConstants.OVERVIEW
        parameters["hit_trigger"] = "manual"
        parameters["hit_engagement_interactive"] = 1
        parameters["hit_label_0"] = label0
        parameters["hit_label_1"] = label1

        // A country label is left out, not sent empty, when its lookup gives no name.
        if (connectedCountryName.isNotEmpty()) parameters["hit_label_6"] = connectedCountryName
        if (currentCountryName.isNotEmpty()) parameters["hit_label_5"] = currentCountryName
        SendAnalyticsEvent(parameters).publish()
    }

    private fun getConnectedCountryName(): String {
        return try {
            // A missing key or a null name throws through !!, and the catch falls back to "", so
            // callers only need to test for emptiness.
            CountryFlagUtils.countryMap[mStateManager.mPreviousCountry]?.second!!
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Sent as a user attribute, not a hit event; the receiver passes "connected" or
     * "not_connected".
     */
    private fun sendVpnStatusUserAttributes(status: String) {
        var vpnStatus = status
        val parameters = java.util.HashMap<String, Any>()
        parameters["userAttribute"] = "userAttribute"
        parameters["product_vpn_connection_status"] = vpnStatus
        SendAnalyticsEvent(parameters).publish()
    }

    private fun unregisterVPNBroadcast() {
        // Exceptions are swallowed, such as the one thrown when the receiver is not registered, so
        // calling this twice or before registering does no harm.
        try {
            getApplication<Application>().unregisterReceiver(mVpnStatusBroadcastReceiver)
        } catch (ex: Exception) {
        }
    }

    fun isFeatureEnabled(feature: Feature): Boolean {
        return mFeatureManager.isFeatureVisible(feature)
    }

    fun isVpnNotificationEnabled(): Boolean {
        return mStateManager.isVpnNotificationSettingPermissionEnabled()
    }

    /**
     * Each call registers the same receiver again; pair every call with unregisterVPNCallBack.
     */
    fun registerVPNCallBack(): LiveData<VPNState> {
        registerVPNBroadcast()
        return mVpnStateLiveData
    }

    fun setAutoConnect(autoConnect:Boolean){
        mStateManager.autoConnect=autoConnect
    }

    fun unregisterVPNCallBack() {
        unregisterVPNBroadcast()
    }

    inner class VpnStatusBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or missing extra counts as DISCONNECTED; any other unknown value
            // matches no branch and is ignored.
            val vpnUIEvent = intent?.getStringExtra("event_type") ?: "DISCONNECTED"
            Tracer.d("VPN", "VPN UI State: " + vpnUIEvent)
            when (vpnUIEvent) {
                "CONNECTING" -> {
                    mVpnStateLiveData.postValue(VPNState.CONNECTING)
                }
                "CONNECTED" -> {
                    sendVpnStatusUserAttributes("connected")
                    mVpnStateLiveData.postValue(VPNState.CONNECTED)
                    val selectedCountry = intent?.getStringExtra("EVENT_VALUE_SELECTED_COUNTRY")

                    publishConnectedEvent("success", "on")
                }
                "ERROR" -> {
                    handleErrorIntent(intent)
                    val errorCode = intent?.getStringExtra("error_code") ?: ""
                    val errMsg = intent?.getStringExtra("error_msg") ?: ""
                    // Geo-location failures go to mErrorState and leave the state LiveData
                    // unchanged; every other error posts ERROR.
                    if (errorCode.contains("451") || errMsg.contains("POLAR_API_GEO_LOC_ERROR")) {
                        mErrorState.postValue(true)
                    } else {
                        mVpnStateLiveData.postValue(VPNState.ERROR)
                    }
                }
                "INITIALIZING" -> {
                    mVpnStateLiveData.postValue(VPNState.INITIALIZING)
                }
                "DISCONNECTED" -> {
                    sendVpnStatusUserAttributes("not_connected")
                    mVpnStateLiveData.postValue(VPNState.DISCONNECTED)
                    publishConnectedEvent("success", "off")

                }
                "NO_NETWORK" -> {
                    mVpnStateLiveData.postValue(VPNState.NO_NETWORK)
                    handleErrorIntent(intent)
                }
            }
        }
    }
}
