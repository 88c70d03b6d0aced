/*
 * Applies the user's VPN connection rules when the device joins a secure or insecure Wi-Fi
 * network, and reports the VPN outcome to analytics. Either apply method checks the stored rule
 * and the VPN state, then schedules a delayed start; that start registers a broadcast receiver
 * that waits for the VPN result, publishes analytics events and unregisters itself. The receiver,
 * the app state manager and the VPN manager are shared by these paths, so registration must happen
 * before the VPN is started. It also signs filter pod setting updates with an HMAC token and
 * restarts the VPN for upgrades or re-authentication.
 */
package com.zenrivio.vpn

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Base64

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.event.OpenWifiProtectedNotificationEvent
import com.zenrivio.vpn.provider.ExternalDependencyProvider
import com.zenrivio.vpn.provider.cloudservice.FilterPodApi
import com.zenrivio.vpn.utils.CountryNameUtils
import com.zenrivio.vpn.utils.LocationDetailUtils

import java.util.Timer
import java.util.TimerTask

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

import org.json.JSONArray

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VpnConnectionRulesManagerImpl @Inject constructor(
        private val application: Application,
        internal val vpnManager: VPNManagerUI,
        internal val appStateManager: AppStateManager,
        private val externalDependencyProvider: ExternalDependencyProvider,
        private val filterPodApi: FilterPodApi,
        mFeatureManager: FeatureManager
) : VpnConnectionRulesManager {

    companion object {
        const val TAG = "VpnConnectionRulesManagerImpl"
        /**
         * Key material for getHashedToken; its UTF-8 bytes are used directly as the HMAC-SHA256
         * key.
         */
        const val SECRET_KEY = "FILTERPOD_HMAC_KEY"
    }

    private val featureManager: FeatureManager = mFeatureManager
    /**
     * One receiver instance is reused across every scheduled start, so registering and
     * unregistering always act on this same object.
     */
    var mVpnStatusBroadcastReceiver: BroadcastReceiver = VpnStatusBroadcastReceiver()

    /**
     * Looks up the stored previous country code in the country map; a missing code makes the !!
     * throw, which is caught and turned into an empty string, so the caller can simply skip the
     * label.
     */
    private fun getPreviousCountryName(): String {
        return try {
            return CountryNameUtils.countryMap[appStateManager.mPreviousCountry]!!
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    /**
     * Maps the stored rule to an analytics trigger: null or empty gives "na", "Weak_Wifi_Security"
     * gives "weak_wifi_security", and any other value, for example "All_The_Time_VPN", gives
     * "auto".
     */
    private fun getVpnRulesTrigger(): String {
        return if (externalDependencyProvider.getVpnConnectionRules().isNullOrEmpty()) {
            "na"
        } else if (externalDependencyProvider.getVpnConnectionRules() == "Weak_Wifi_Security") {
            "weak_wifi_security"
        } else {
            "auto"
        }
    }

    /**
     * Registers the VPN status receiver for VPN start events.
     */
    private fun registerVpnStatusReceiver() {
        val intentFilter = IntentFilter("com.zenrivio.pps.vpn.start")
        application.registerReceiver(mVpnStatusBroadcastReceiver, intentFilter)
    }

    /**
     * Sends a VPN analytics event.
     */
    private fun sendVpnAnalyticsEvent(star7: String, star8: String, star9: String) {
        // All three lookups run on every call, so each event reflects the feature flags and
        // location at send time.
        val isProtScoreEnabled = isFeatureEnabled(Feature.PROTECTION_SCORE)
        val countryName = getCurrentCountryName()
        val previousCountry = getPreviousCountryName()
        val protCategory = if (isProtScoreEnabled) {
            "protection_score"
        } else {
            ""
        }
        // star7 fills the event name, event id and action alike, while star8 and star9 become
        // labels 0 and 1; for example ("pps_vpn_connected", "success", "on") reports a successful
        // connection that turned the VPN on.
        val builder = HashMap<String, Any>().apply {
            put("event", star7)
            put("hit_event_id", star7)
            put("hit_feature", "security")
            put("hit_category_0", "protection")
            // Optional keys are left out entirely rather than sent as empty strings.
            if (protCategory.isNotBlank()) {
                put("hit_category_1", protCategory)
            }
            put("hit_action", star7)
            put("hit_trigger", getVpnRulesTrigger())
            put("hit_engagement_interactive", 0)
            put("hit_label_0", star8)
            put("hit_label_1", star9)

            if (countryName.isNotEmpty()) {
                put("hit_label_5", countryName)
            }

            if (previousCountry.isNotEmpty()) {
                put("hit_label_6", previousCountry)
            }
        }

        val sendAnalyticsEvent = SendAnalyticsEvent(builder)
        Command.publish(sendAnalyticsEvent)
    }

    /**
     * Starts the VPN after a delay if it is not connected by then.
     */
    private fun scheduleVpnStart() {
        // Each call creates a new Timer thread and fires once after 4 seconds; the connection
        // check is repeated at that point, because the VPN may have come up during the delay.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                if (!vpnManager.isVPNConnected()) {
                    // Marks this start as rule-driven; reStartVPN reads this flag to decide
                    // whether an upgrade may restart the VPN on its own.
                    appStateManager.setVPNStartedManually(false)
                    // The receiver is registered before startVPN so the result broadcast of this
                    // start cannot arrive before anyone listens.
                    registerVpnStatusReceiver()
                    vpnManager.startVPN(fetchAllSelectedPackages())
                }
            }
        }, 4000L)
    }

    /**
     * If VPN setup is completed (whenever device gets insecure wifi connection),
     * then VPN required to start in below cases:
     * 1. If VPN connection rule is "All the time"
     * 2. If VPN connection rule is "Turn on VPN when Wi-Fi has weak security"
     */
    override fun applyInsecureConnectionRules() {
        val rules = externalDependencyProvider.getVpnConnectionRules()
        McLog.d(TAG, "applyInsecureConnectionRules() rules $rules")

        // Requires completed setup and one of the two rules that cover weak Wi-Fi; any other rule,
        // including the on-demand rule, leaves the VPN alone.
        if (externalDependencyProvider.isVpnSetupCompleted() &&
                !rules.equals(VpnRules.Turn_On_When_Vpn_Need.name, true) &&
                (rules == VpnRules.Weak_Wifi_Security.name || rules == VpnRules.All_The_Time_VPN.name)) {
            val needToStartVpn = needToStartVpn()
            McLog.d(TAG, "applyInsecureConnectionRules() needToStartVpn : $needToStartVpn")
            val enableVpnNotification = externalDependencyProvider.isVpnNotificationEnabled()
            // The notification is published whenever notifications are enabled, even if the VPN is
            // already connected or connecting and no start is scheduled.
            if (enableVpnNotification) {
                showVpnConnectedNotificationWithInsecureWifi()
            }

            if (needToStartVpn) {
                McLog.d(TAG, "applyInsecureConnectionRules() start vpn , isVpnNotificationEnabled : $enableVpnNotification")
                scheduleVpnStart()
            }
        }
    }

    /**
     * Whenever device gets secure wifi connection,
     * then VPN required to start in below cases,
     * 1. If VPN connection rule is "All the time"
     */
    override fun applySecureConnectionRules() {
        val rules = externalDependencyProvider.getVpnConnectionRules()
        McLog.d(TAG, "applySecureConnectionRules() rules $rules")
        // Only the always-on rule starts the VPN on a secure network; the exact, case-sensitive
        // name must match.
        if (rules == VpnRules.All_The_Time_VPN.name) {
            val needToStartVpn = needToStartVpn()
            McLog.d(TAG, "applySecureConnectionRules() needToStartVpn : $needToStartVpn")
            if (needToStartVpn) {
                McLog.d(TAG, "applySecureConnectionRules() start vpn")
                scheduleVpnStart()
            }
        }
    }

    /**
     * Gets all the package names which are selected to enable vpn.
     */
    fun fetchAllSelectedPackages(): HashSet<String> {
        val list = HashSet<String>()

        // The stored value is a JSON array string; for example ["a.b","c.d"] yields a set of those
        // two names, duplicates collapse into one entry, and an empty string returns an empty set
        // without parsing.
        val stringList = appStateManager.vpnPerAppPackages
        if (stringList.isNotEmpty()) {
            // Text that is not a valid JSON array throws here, and the exception propagates to the
            // caller.
            val selectedApps = JSONArray(stringList)
            val count = selectedApps.length()

            for (i in 0 until count) {
                list.add(selectedApps[i].toString())
            }
        }

        return list
    }

    /**
     * Get current country name
     */
    fun getCurrentCountryName(): String {
        // Resolves the device's current country code through the application context and converts
        // it to a display name for analytics label 5.
        val countryCode = LocationDetailUtils.getCurrentCountryCode(application)
        return LocationDetailUtils.getCountryName(countryCode)
    }

    /**
     * Hash Token
     */
    @Throws(Exception::class)
    fun getHashedToken(data: String): String? {
        val sha256_HMAC = Mac.getInstance("HmacSHA256")

        // Key and data are both converted with the default UTF-8 charset, so the same input string
        // always gives the same signature.
        val secret_key = SecretKeySpec(SECRET_KEY.toByteArray(), "HmacSHA256")
        sha256_HMAC.init(secret_key)

        // NO_WRAP keeps the Base64 output on one line, which is needed because it is placed inside
        // a header value.
        val hash = Base64.encodeToString(sha256_HMAC.doFinal(data.toByteArray()), Base64.NO_WRAP)

        return hash
    }

    /**
     * Check feature is enabled or not
     */
    fun isFeatureEnabled(feature: Feature): Boolean {
        return featureManager.isFeatureVisible(feature)
    }

    /**
     * To check any of the vpn process is going on or not.
     */
    fun needToStartVpn() = !vpnManager.isVPNConnected() && !vpnManager.isVPNConnectionInProgress()

    /**
     * Restarting the VPN process
     */
    override fun reStartVPN(isUpgrade: Boolean) {
        McLog.d(TAG, "reStartVPN()")
        // Runs off the caller's thread; the returned Deferred is not kept, so callers cannot wait
        // for or cancel the restart.
        GlobalScope.async {
            // An upgrade restarts silently only when the VPN was started by a rule; a manually
            // started VPN, or any non-upgrade call, goes through clearing and redoing
            // authentication.
            if (isUpgrade && !appStateManager.isVPNStartedManually()) {
                vpnManager.startVPNForUpgrade()
            } else {
                vpnManager.clearAuthentication()
                vpnManager.authenticate()
            }
        }
    }

    /**
     * Creating vpn connected notification with insecure wifi text
     */
    fun showVpnConnectedNotificationWithInsecureWifi() {
        // The id comes from a shared integer resource, so repeated calls publish the same
        // notification id each time.
        val id = application.resources.getInteger(R.integer.wifi_ntf_id)
        val message = application.resources.getString(R.string.vpn_connected_Weak_wifi_notification_content)
        val status = application.resources.getString(R.string.vpn_connected_wifi_notification_title)
        val wifiProtectEvent = OpenWifiProtectedNotificationEvent(id, status, message, "open_wifi_protected")
        Command.publish(wifiProtectEvent)
    }

    /**
     * Unregister vpn receiver
     */
    fun unregisterVPNBroadcast() {
        application.unregisterReceiver(mVpnStatusBroadcastReceiver)
    }

    /**
     * Update filter pod configuration.
     * param featureName name of the feature to be updated
     * param value numeric value of the setting
     */
    override fun updateFilterPodSettings(featureName: String?, value: String?) {
        try {
            // Builds a one-entry map, for example featureName "ads" with value "5" gives
            // {"ads":5}; a non-numeric value throws NumberFormatException, which the catch below
            // logs.
            val json = mutableMapOf<String?, Int?>()
            json[featureName] = value?.toInt()

            val updatedJson = Gson().toJson(json)
            // The token is computed over this Gson string, while the map itself is passed to the
            // API call as the body.
            val token = getHashedToken(updatedJson)
            val bearerToken = "mfe-hmac $token"

            McLog.d(TAG, "token generated")

            // enqueue sends the request asynchronously, so this method returns before any server
            // response arrives.
            filterPodApi.updateFilterPodSettings(bearerToken, json).enqueue(object : Callback<Void> {
                override fun onFailure(call: Call<Void>, t: Throwable) {
                }

                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
            McLog.e(TAG, "updateFilterPodSettings() exception : $e")
        }

    }

    /**
     * Handling vpn status receiver events
     */
    inner class VpnStatusBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing intent or missing event_type extra is treated as a disconnect.
            val eventType = intent?.getStringExtra("event_type")
                    ?: "DISCONNECTED"
            McLog.d(TAG, "onReceive() VPN State: $eventType")

            when (eventType) {
                "ERROR" -> {
                    // Error-type results end the wait for this start without sending the
                    // connection analytics event.
                    unregisterVPNBroadcast()
                }

                "NO_NETWORK" -> {
                    unregisterVPNBroadcast()
                }

                "NO_VPN_OVER_CELLULAR_NETWORK" -> {
                    unregisterVPNBroadcast()
                }

                "CONNECTED" -> {
                    // Publishes a user-attribute event that records which rule trigger led to the
                    // connection, separate from the connection event sent below.
                    val map = HashMap<String, Any>()
                    map["userAttribute"] = "userAttribute"
                    map["product_vpn_status"] = getVpnRulesTrigger()

                    val sendAnalyticsEvent = SendAnalyticsEvent(map)

                    Command.publish(sendAnalyticsEvent)

                    unregisterVPNBroadcast()
                    sendVpnAnalyticsEvent("pps_vpn_connected", "success", "on")
                }
                else -> {
                    // Event types not listed above, apart from DISCONNECTED, are ignored and leave
                    // the receiver registered for a later result.
                    if (eventType == "DISCONNECTED") {
                        unregisterVPNBroadcast()
                        sendVpnAnalyticsEvent("pps_vpn_connected", "success", "off")
                    }
                }
            }

        }
    }
}
