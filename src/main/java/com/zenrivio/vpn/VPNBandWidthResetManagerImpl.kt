/*
 * Checks, while the VPN is connected and the plan is not unlimited, whether the VPN bandwidth
 * limit has reset. execute requests the user profile over the command bus with a LiveData reply,
 * and onChange handles that reply. onChange stores the unlimited flag, notifies the user and
 * publishes VPNBandwidthExpiredEvent when the saved status moves from LIMIT_REACHED to NORMAL, and
 * otherwise schedules another check a day later. The last seen status ordinal is kept in
 * AppStateManager for comparison with the next reply.
 */
package com.zenrivio.vpn

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.android.mcafee.common.event.GetVpnUserProfile
import com.android.mcafee.common.event.VPNBandwidthExpiredEvent
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.data.Profile
import com.zenrivio.vpn.data.ProfileStatus
import com.zenrivio.vpn.event.VPNBandwidthLimitReachedNotificationEvent
import com.zenrivio.vpn.scheduler.VPNBandwidthScheduledRefresh
import com.zenrivio.vpn.scheduler.VPNBandwidthScheduledRefreshHandler

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VPNBandWidthResetManagerImpl(
    var application: Application,
    var featureManager: FeatureManager,
    var appStateManager: AppStateManager,
    var localStateManager: AppLocalStateManager
) : VPNBandWidthResetManager, VPNBandwidthScheduledRefresh {

    /**
     * Returns without calling the listener when the VPN is disconnected or the limit is unlimited;
     * only a successful profile reply reaches onSyncSuccess.
     */
    override fun execute(listener: VPNBandwidthScheduledRefresh.OnSyncListener) {
        McLog.d(TAG, "execute")
        if (!localStateManager.isVPNConnected) {
            McLog.d(TAG, "vpn is disconnected")
            return
        }

        McLog.d(TAG, "vpn is connected")

        val vpnLimit = featureManager.getLimit(Feature.VPN)
        // A limit of -1 means unlimited; a null limit counts as limited, so the profile is still
        // fetched.
        val hasUnlimited = (vpnLimit != null && vpnLimit.toInt() == -1)

        if (!hasUnlimited) {
            // Runs on the main thread because LiveData.observeForever must be called there.
            GlobalScope.launch(Dispatchers.Main) {
                getProfile(listener)
            }
        }
    }

    fun getProfile(listener: VPNBandwidthScheduledRefresh.OnSyncListener) {
        val responseLiveData = MutableLiveData<Bundle>()
        Command.publish(GetVpnUserProfile(responseLiveData))
        // The observer gets the reply bundle from whoever handles GetVpnUserProfile and passes
        // this manager along, so the companion's onChange can reach its state.
        responseLiveData.observeForever { onChange(listener, responseLiveData, this, it) }
    }

    override val notificationKey: String = "VPN_BANDWIDTH_RESET"

    override fun syncVpnBandwidthReset() {
        scheduleBandwidthReset()
    }

    private fun scheduleBandwidthReset() {
        // Schedules the next check EXPIRY_CHECK_SCHEDULED_TIME milliseconds ahead.
        VPNBandwidthScheduledRefreshHandler(this)
            .schedule(EXPIRY_CHECK_SCHEDULED_TIME)
    }

    companion object {

        private fun onChange(
            listener: VPNBandwidthScheduledRefresh.OnSyncListener,
            responseLiveData: MutableLiveData<Bundle>,
            manager: VPNBandWidthResetManagerImpl,
            bundle: Bundle
        ) {

            // Only a status equal to "success" counts; the listener hears success before the data
            // is read, even when data is missing.
            if (bundle.get("status") == "success") {
                listener.onSyncSuccess()
                bundle.getString("data")?.let { data ->
                    val profile = Gson().fromJson(data, Profile::class.java)

                    McLog.d(TAG, "getProfile accunt status : " + profile.accountStatus)
                    McLog.d(TAG, "getProfile Data : " + profile.dataLimitBytes)

                    // A null isDataUnlimited is stored as false.
                    manager.appStateManager.setDataUnlimited(
                        profile.isDataUnlimited == true
                    )

                    // A reset is detected when the ordinal stored from the previous reply is
                    // LIMIT_REACHED and the new status is NORMAL. Example: stored LIMIT_REACHED
                    // and new NORMAL posts the notification; stored NORMAL and new NORMAL just
                    // reschedules.
                    if (manager.appStateManager.currentVpnProfile == ProfileStatus.LIMIT_REACHED.ordinal &&
                        profile.accountStatus?.ordinal == ProfileStatus.NORMAL.ordinal
                    ) {

                        val bandWidthResetNotificationId =
                            manager.application.resources.getInteger(R.integer.vpn_bandwidth_limit_reached_ntf_id)

                        val bandWidthResetTitle =
                            manager.application.resources.getString(R.string.vpn_bandwidth_reset_notification_title)

                        val bandWidthResetContent =
                            manager.application.resources.getString(R.string.vpn_bandwidth_reset_notification_content)

                        Command.publish(
                            VPNBandwidthLimitReachedNotificationEvent(
                                bandWidthResetNotificationId,
                                bandWidthResetTitle,
                                bandWidthResetContent,
                                "safe_wifi_protected"
                            )
                        )

                        Command.publish(VPNBandwidthExpiredEvent())

                    } else {
                        // Every other case, including a still-limited account, sets up the next
                        // daily check.
                        manager.scheduleBandwidthReset()
                    }

                    // Saved after the comparison, so the next reply is compared against this one;
                    // a null status stores -1, which matches no ordinal.
                    manager.appStateManager.currentVpnProfile = profile.accountStatus?.ordinal ?: -1
                }
            } else {
                McLog.d(TAG, "failure : " + bundle.get("data"))
            }
            responseLiveData.removeObserver { onBundleReceived(it) }
        }

        private fun onBundleReceived(it: Bundle) {}

        /**
         * 24 × 60 × 60 × 1000 milliseconds.
         */
        private const val EXPIRY_CHECK_SCHEDULED_TIME: Long = 86_400_000 // twenty four hours

        private val TAG = VPNBandWidthResetManagerImpl::class.java.toString()
        fun getTAG(): String {
            return TAG
        }

        fun getEXPIRY_CHECK_SCHEDULED_TIME(): Long {
            return EXPIRY_CHECK_SCHEDULED_TIME
        }
    }
}
