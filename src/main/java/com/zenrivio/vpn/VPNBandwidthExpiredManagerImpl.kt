/*
 * Checks how much VPN data the account has left and reacts to it by stopping the VPN, posting
 * notifications and rescheduling itself. A check runs through execute, then getProfile, then
 * getVpnDataUses, and each step passes on only after the previous one succeeds. Each fetch
 * publishes a command carrying a LiveData and reads the reply Bundle's "status" and "data" keys.
 * Results are written to AppStateManager, which the later steps read back: the profile's limit,
 * whether data is unlimited, the remaining megabytes and the half-used flag. A new check is
 * scheduled only after a successful usage reading that leaves data remaining, so a failed fetch or
 * an exhausted quota ends the cycle until syncVpnBandwidthExpired is called again.
 */
package com.zenrivio.vpn

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.android.mcafee.common.event.GetVpnDataUsages
import com.android.mcafee.common.event.GetVpnUserProfile
import com.android.mcafee.common.event.StopVPNEvent
import com.android.mcafee.common.event.VPNBandwidthResetEvent
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.Subscription
import com.android.mcafee.subscription.SubscriptionType
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.analytics.NotificationAnalyticsEvents
import com.zenrivio.vpn.data.DataUsage
import com.zenrivio.vpn.data.Profile
import com.zenrivio.vpn.event.VPNBandwidthLimitReachedNotificationEvent
import com.zenrivio.vpn.scheduler.VPNBandwidthScheduledRefresh
import com.zenrivio.vpn.scheduler.VPNBandwidthScheduledRefreshHandler

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VPNBandwidthExpiredManagerImpl(
    var application: Application,
    var featureManager: FeatureManager,
    var appStateManager: AppStateManager,
    var localStateManager: AppLocalStateManager,
    var subscription: Subscription
) : VPNBandwidthExpiredManager, VPNBandwidthScheduledRefresh {

    /**
     * Does nothing while the VPN is disconnected, or when the VPN feature limit is exactly -1, and
     * the listener gets no callback in those cases. The fetch is launched on the Main dispatcher
     * because LiveData.observeForever must be called on the main thread.
     */
    override fun execute(listener: VPNBandwidthScheduledRefresh.OnSyncListener) {
        McLog.d(TAG, "execute")
        if (localStateManager.isVPNConnected) {
            McLog.d(TAG, "vpn is connected")
            val limit = featureManager.getLimit(Feature.VPN)
            if (limit == null || limit.toInt() != -1) {
                GlobalScope.launch(Dispatchers.Main) {
                    getProfile(listener)
                }
            }
        } else {
            McLog.d(TAG, "vpn is disconnected")

        }
    }
    fun getProfile(listener: VPNBandwidthScheduledRefresh.OnSyncListener) {
        // Both the profile fetch and the usage fetch that follows are skipped until VPN setup is
        // complete.
        if (appStateManager.vpnSetupComplete) {
            McLog.d(TAG, "getProfile")
            val liveData = MutableLiveData<Bundle>()
            Command.publish(GetVpnUserProfile(liveData))
            liveData.observeForever { bundle ->
                if (bundle["status"] == "success") {
                    val jsonString = bundle.getString("data")
                    if (jsonString != null) {
                        val profile = Gson().fromJson(jsonString, Profile::class.java)
                        McLog.d(TAG, "getProfile account status : ${profile.accountStatus}")
                        McLog.d(TAG, "getProfile Data : ${profile.dataLimitBytes}")
                        // A missing isDataUnlimited is stored as false.
                        appStateManager.dataUnlimited = profile.isDataUnlimited == true
                        appStateManager.currentVpnProfileMaxLimit = profile.dataLimitBytes!!
                    }
                    // Usage is fetched after any successful reply, even one with no profile data,
                    // and then the previously stored limit is used. On failure the chain stops
                    // here, so no new check is scheduled.
                    getVpnDataUses(listener)
                } else {
                    McLog.d(TAG, "failure : ${bundle["data"]}")
                }
                liveData.removeObserver {}
            }
        }
    }

    fun getVpnDataUses(listener: VPNBandwidthScheduledRefresh.OnSyncListener) {
        McLog.d(TAG, "getVpnDataUses")
        var bytesUsedForHalfLimitCalculation = 0L
        var totalBytesUsed = 0L
        var maxLimitForCurrentProfile = 0L

        val liveData = MutableLiveData<Bundle>()
        Command.publish(GetVpnDataUsages(liveData))
        liveData.observeForever { bundle ->
            McLog.d(TAG, "data usage : " + bundle["status"])
            if (bundle["status"] == "success") {
                // The listener is told of success as soon as the status is success, before the
                // usage data is parsed.
                listener.onSyncSuccess()
                val jsonString = bundle.getString("data")
                if (jsonString != null) {
                    val dataUsage = Gson().fromJson(jsonString, DataUsage::class.java)
                    McLog.d(TAG, "data usage : ${dataUsage.accountId}")
                    dataUsage.devices.forEach {
                        totalBytesUsed += it.upBytesUsed + it.downBytesUsed
                    }
                    McLog.d(TAG, "data usage of each devices : $totalBytesUsed")

                    bytesUsedForHalfLimitCalculation = totalBytesUsed
                    // A stored profile limit of -1 falls back to the VPN feature limit.
                    maxLimitForCurrentProfile =
                        if (appStateManager.currentVpnProfileMaxLimit != -1L) appStateManager.currentVpnProfileMaxLimit else featureManager.getLimit(
                            Feature.VPN
                        )!!.toLong()
                    // totalBytesUsed now holds the remaining bytes. For example, a limit of
                    // 524288000 with 104857600 used leaves 419430400, which is 400 MiB.
                    totalBytesUsed = maxLimitForCurrentProfile - totalBytesUsed
                    val halfLimit = maxLimitForCurrentProfile / 2
                    McLog.d(TAG, "halfLimit : $halfLimit")

                    // The integer division rounds down, so anything under 1 MiB remaining, for
                    // example 500000 bytes, becomes 0 and is handled as out of data. Usage beyond
                    // the limit gives a negative value, which is clamped to 0 on the next line.
                    val bandWidth = (totalBytesUsed / 1024 / 1024).toInt()
                    McLog.d(TAG, "Bandwidth : $bandWidth")

                    appStateManager.vpnBandWidthRemaining = if (bandWidth > 0) bandWidth else 0

                    // When no data is left, the VPN is stopped, the expired notification is shown
                    // and a reset event is published. No new check is scheduled afterwards.
                    if (appStateManager.vpnBandWidthRemaining == 0) {
                        stopVPN()
                        showNotification(false)
                        NotificationAnalyticsEvents(hitEventId = "pps_vpn_performance_statistics", category = "life_cycle",
                            hitAction = "context", trigger = "automatic", campaignmessage = "vpn off",
                            screename = "pps_vpn_performance_statistics", campaignId = "notification_out_of_data",
                            success = "success", bandwidthcategory = "yes")
                        Command.publish(VPNBandwidthResetEvent())
                    } else {
                        // The half-limit notice fires only once, because the flag is set here and
                        // not cleared in this class. Requiring usage above zero stops it firing
                        // when the limit is 0, where halfLimit is also 0.
                        if (!appStateManager.isHalfVPNDataUsed && bytesUsedForHalfLimitCalculation >= halfLimit && bytesUsedForHalfLimitCalculation > 0) {
                            appStateManager.isHalfVPNDataUsed = true
                            showNotification(true)
                        }
                    }
                    if (appStateManager.vpnBandWidthRemaining != 0) {
                        scheduleSync()
                    }
                }
            } else {
                McLog.d(TAG, "failure : ${bundle["data"]}")
            }
            liveData.removeObserver {}
        }
    }

    /**
     * The defaults set up the expired notice, and a true argument swaps in the half-limit key, id
     * and title. The body text is chosen in order: the sync-subscription flag first, then an
     * active trial, otherwise the basic text.
     */
    fun showNotification(isHalfThresholdConsumed: Boolean = false) {
        McLog.d("VPN Bandwidth", "Show  Notifications")
        var notification_id =
            application.resources.getInteger(R.integer.vpn_ar_half_used_ntf_id)
        var contentDescription =
            application.getString(R.string.vpn_bandwidth_limit_reached_title_notification_content)
        val notifyKey: String
        if (isHalfThresholdConsumed) {
            notifyKey = "VPN_HALF_LIMIT_NOTIFICATION"
            notification_id =
                application.resources.getInteger(R.integer.vpn_bandwidth_limit_reached_ntf_id)
            contentDescription =
                application.getString(R.string.vpn_bandwidth_half_limit_title)
        } else {
            notifyKey = "vpn_bandwidth_expired"
        }
        val contentText: String
        if(appStateManager.showSyncSubscriptionStatusFlag) {
            contentText = application.getString(R.string.vpn_bandwidth_auto_renewal_notification)
        } else if(subscription.getSubscriptionData()?.subStatus == SubscriptionType.TrialActive.subStatusType) {
            contentText =
                application.getString(R.string.subscription_trial_vpn_bandwidth_half_limit_desc)
        } else {
            contentText =
                application.getString(R.string.subscription_basic_vpn_bandwidth_half_limit_desc)
        }
        Command.publish(
            VPNBandwidthLimitReachedNotificationEvent(
                notification_id,
                contentDescription,
                contentText,
                notifyKey
            )
        )
    }

    fun stopVPN() {
        Command.publish(StopVPNEvent())
    }

    override val notificationKey: String
        get() = "VPN_BANDWIDTH_EXPIRED"

    companion object {
        val TAG = VPNBandwidthExpiredManagerImpl::class.java.toString()
        /**
         * 3 * 60 * 1000 = 180000, which is three minutes when read as milliseconds.
         */
        val SCHEDULED_TIME = 3 * 60 * 1000L
    }

    override fun syncVpnBandwidthExpired() {
        scheduleSync()
    }

    private fun scheduleSync() {
        McLog.d(TAG, "syncVpnBandwidthExpiredInternal")
        // A new handler is made on each call and given this object as its
        // VPNBandwidthScheduledRefresh.
        VPNBandwidthScheduledRefreshHandler(this).schedule(
            SCHEDULED_TIME
        )
    }
}
