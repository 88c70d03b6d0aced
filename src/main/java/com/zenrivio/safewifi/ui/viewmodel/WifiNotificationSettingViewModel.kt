/*
 * Exposes the Wi-Fi notification preferences to a settings screen: four boolean toggles read from
 * and written straight through to AppStateManager, plus a check on the app's system notification
 * permission. The permission result is cached at construction and refreshed by each
 * isNotificationsEnabled call, so isAppNotificationChanged reports whether it has flipped since
 * the last such read. sendAnalyticsEvents publishes one event tagged with the last stored Wi-Fi
 * threat status.
 */
package com.zenrivio.safewifi.ui.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.PermissionUtils
import com.zenrivio.safewifi.ui.analytics.WifiEventAnalytics

import javax.inject.Inject

class WifiNotificationSettingViewModel @Inject constructor(application: Application, mStateManager: AppStateManager,
    mPermissionUtils: PermissionUtils): AndroidViewModel(application) {
    private val stateManager = mStateManager
    /**
     * Snapshot taken when the view model is created; it is the baseline that
     * isAppNotificationChanged compares against.
     */
    private var notificationsEnabledCache = mPermissionUtils.isNotificationsEnabled()
    private val permissionUtils = mPermissionUtils


    fun isNotificationsEnabled(): Boolean {
        // Refreshing the cache here resets the baseline, so a following isAppNotificationChanged
        // returns false until the system setting changes again.
        notificationsEnabledCache = permissionUtils.isNotificationsEnabled()
        return notificationsEnabledCache
    }

    fun isAppNotificationChanged(): Boolean {
        // Compares without updating the cache, so repeated calls keep returning true until
        // isNotificationsEnabled is called. For example, with a cached false and the user then
        // enabling notifications in system settings, this returns true.
        return notificationsEnabledCache != permissionUtils.isNotificationsEnabled()
    }

    fun isWifiNotificationsEnabled(): Boolean {
        return stateManager.getWifiNotificationStatus()
    }

    fun isWifiSafeNetworkNotificationsEnabled(): Boolean {
        return stateManager.getWifiSafeNetworkNotificationStatus()
    }

    fun isWifiUnderAttackNotificationsEnabled(): Boolean {
        return stateManager.getWifiUnderAttackNotificationStatus()
    }

    fun isWifiUnsafeNetworkNotificationsEnabled(): Boolean {
        return stateManager.getWifiUnsafeNetworkNotificationStatus()
    }

    fun setWifiNotificationsStatus(status: Boolean) {
        stateManager.setWifiNotificationStatus(status)
    }

    fun setWifiSafeNetworkNotificationsStatus(status: Boolean) {
        stateManager.setWifiSafeNetworkNotificationStatus(status)
    }

    fun setWifiUnderAttackNotificationsStatus(status: Boolean) {
        stateManager.setWifiUnderAttackNotificationStatus(status)
    }

    fun setWifiUnsafeNetworkNotificationsStatus(status: Boolean) {
        stateManager.setWifiUnsafeNetworkNotificationStatus(status)
    }

    fun getMStateManager(): AppStateManager{
        return stateManager
    }
    fun sendAnalyticsEvents(eventId: String, result: String) {
        // Read at publish time, so the event carries the network status stored when it is sent.
        val tsLocal = stateManager.getLastWifiThreatSecurity()
        // eventId fills both the event name and the descriptor. The other fields are fixed for
        // this screen, and hitCount is always 1.
        WifiEventAnalytics(
            eventName = eventId, descriptor = eventId,
            userAction = "network_scan",
            scanType = "protection",
            subAction = "manual",
            screenName = "scan_network_notification_setup",
            actionResult = result,
            rootCause = "wifi",
            networkStatus = tsLocal,
            hitCount = 1).publish()
    }
}
