/*
 * Decides whether to warn about an unsafe or open Wi-Fi network, and how. run() injects the
 * dependencies, then picks one of three paths: child flow, FREE subscription, or everyone else.
 * Each path first checks the same five app-state and permission gates. If any gate fails, it
 * publishes a dismiss event for that path's notification id instead. The open-Wi-Fi path picks its
 * text from trust and VPN state and limits repeats using a per-BSSID database record. The
 * basic-user path posts the notification directly, while the child path publishes an event, stores
 * a connection key and schedules repeats.
 */
package com.zenrivio.safewifi.ui.action

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.android.mcafee.common.event.DismissNotificationEvent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.notification.NotificationChannel
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.PermissionUtils
import com.zenrivio.android.debug.McLog
import com.zenrivio.safewifi.ui.R
import com.zenrivio.safewifi.ui.action.unsafe.ScheduleUnsafeAction
import com.zenrivio.safewifi.ui.analytics.ChildAppWifiScreenAnalytics
import com.zenrivio.safewifi.ui.analytics.WifiScreenAnalytics
import com.zenrivio.safewifi.ui.dagger.WiFiUiComponentProvider
import com.zenrivio.safewifi.ui.database.WifiDBManager
import com.zenrivio.safewifi.ui.database.WifiItems
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDBManager
import com.zenrivio.safewifi.ui.events.ShowNotificationEvent
import com.zenrivio.safewifi.ui.events.ShowUnsecureNotificationEvent
import com.zenrivio.safewifi.ui.utils.WifiUtils

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class ActionShowOpenWifiNotification(application: Application, event: Event)
    : AndroidActionASync(application, event) {

    companion object {
        const val BASIC_USER_UNSAFEWIFI_NOTIF_URI = "BASIC_USER_UNSAFEWIFI_NOTIF_URI"
    }

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager

    @Inject
    lateinit var wifiDBManager: WifiDBManager

    @Inject
    lateinit var mTrustedWifiDBManager: TrustedWifiDBManager

    @Inject
    lateinit var mFeatureManager: FeatureManager

    @Inject
    lateinit var mPermissionUtils: PermissionUtils

    /**
     * On API 26 and above, registers the app foreground channel from
     * NotificationChannel.getChannel. Below that, channels do not exist, so nothing is done.
     */
    private fun createForegroundChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService<NotificationManager>(
                NotificationManager::class.java
            )?.let {
                it.createNotificationChannel(
                    NotificationChannel.getChannel(
                        context,
                        NotificationChannel.APP_FOREGROUND_CHANNEL.getChannelId()
                    )
                )
            }
        }
    }

    // Key made of the current BSSID and the time, separated by "|~|"
    private fun buildConnectionKey(): String {
        val wifiInfo = WifiUtils.getConnectionInfo(application)
        // If no connection info is available, the template writes "null" in place of the BSSID, so
        // the key is still built.
        val modifiedString = "${wifiInfo?.bssid}|~|${System.currentTimeMillis()}"
        McLog.d("WifiScanResultViewModel", "Modified String: $modifiedString ")
        return modifiedString
    }

    /**
     * The same id is sent as both siteInfo and buttonName; the other fields are fixed values.
     */
    private fun publishScreenAnalytics(id: String) {
        WifiScreenAnalytics(
            screenId = "protection",
            panelName = "notification",
            siteInfo = id,
            httpsStatus = "success",
            creativeId = "notification",
            buttonName = id,
            pageType = "screen",
            wifiAutoscanStatus = "auto_scan"
        ).publish()
    }

    private fun scheduleRepeatNotification(
        notificationId: Int, title: String, message: String, notificationKey: String
    ) {
        // resetCount is called before each new schedule, so a fresh detection starts its own
        // repeat series.
        ScheduleUnsafeAction.resetCount()
        ScheduleUnsafeAction.scheduleForRepeatNotification(
            notificationId,
            title,
            message,
            notificationKey,
            application
        )
    }

    private fun showOpenWifiNotification() {
        var message: String
        var id: String
        var title: String
        // The same resource id is used both to show and to dismiss, so a failed gate clears a
        // notification shown earlier.
        val notificationId = application.resources.getInteger(R.integer.wifi_ntf_id)
        // All five gates must hold. If any is false, the else branch dismisses the notification
        // instead.
        if (appStateManager.isFirstTimeWifiScanDone() &&
            appStateManager.getWifiNotificationStatus() && mPermissionUtils.isNotificationsEnabled() &&
            appStateManager.getAutoWifiScanStatus() && appStateManager.getWifiUnsafeNetworkNotificationStatus()
        ) {
            message =
                application.resources.getString(R.string.open_wifi_notification_content_vpn_setup_not_done)
            title = application.resources.getString(R.string.open_wifi_notification_title)
            // The event must carry "ssid" and "bssid" as Strings. These casts sit outside the try
            // below, so a missing key throws from run().
            val ssid = event.data["ssid"] as String
            val bssid = event.data["bssid"] as String
            val trustedWifi = mTrustedWifiDBManager.getCount(bssid)

            id = "unsafe_network_vpn_not_enabled"
            // A trusted network takes priority: its text is used whatever the VPN state.
            if (trustedWifi > 0) {
                title = application.resources.getString(R.string.open_wifi_notification_title_tw)
                message = application.resources.getString(R.string.open_wifi_notification_content_tw)
            } else {
                if (!mFeatureManager.isFeatureVisible(Feature.VPN)) {
                    message =
                        application.resources.getString(R.string.open_wifi_notification_vpn_not_available)
                } else {
                    // If VPN is visible but setup is not complete, the setup-not-done message and
                    // the vpn_not_enabled id stay in place.
                    if (appStateManager.getVpnSetupComplete()) {
                        if (mAppLocalStateManager.isVPNConnected) {
                            // With VPN connected, nothing is shown, dismissed or written to the
                            // database.
                            return
                        }
                        message =
                            application.resources.getString(R.string.open_wifi_notification_content_vpn_setup_done)
                        id = "unsafe_network_vpn_enabled"
                    }
                }
            }

            try {
                val count = wifiDBManager.getCount(bssid)
                // No record for this BSSID means a first sighting. It is stored as type "open"
                // with count 1 and both times set to now, then notified without analytics.
                if (count == 0) {
                    val wifiItem: WifiItems = WifiItems(
                        0,
                        bssid,
                        ssid,
                        "open",
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        1
                    )
                    wifiDBManager.setWifiDetails(wifiItem)
                    ShowNotificationEvent(
                        notificationId, title, message, "open_wifi"
                    ).publish()
                } else {
                    // Because the count is nonzero, a record is expected to exist; the !! throws
                    // otherwise and is caught below.
                    val wifiItem: WifiItems = wifiDBManager.checkItem(bssid)!!
                    val diff = System.currentTimeMillis() - wifiItem.currentConnectionTime;
                    // The shown count only applies while the record is of type "open". A record of
                    // any other type restarts at 0, so it gets the full allowance again.
                    var type = wifiDBManager.getShownCount(bssid)
                    if (wifiItem.type != "open") {
                        type = 0
                    }
                    // At most three notifications per network, then one again once 24 hours have passed
                    if (type < 3) {
                        ShowNotificationEvent(
                            notificationId, title, message, "open_wifi"
                        ).publish()
                        publishScreenAnalytics(id)
                        wifiItem.count = type + 1
                        wifiItem.type = "open"
                        // A window older than 24 hours restarts at count 1 from now;
                        // firstConnectionTime is left unchanged here.
                        if (TimeUnit.MILLISECONDS.toHours(diff) >= 24) {
                            wifiItem.count = 1
                            wifiItem.currentConnectionTime = System.currentTimeMillis()
                        }
                        wifiDBManager.updateItem(wifiItem)
                    } else if (TimeUnit.MILLISECONDS.toHours(diff) >= 24) {
                        ShowNotificationEvent(
                            notificationId, title, message, "open_wifi"
                        ).publish()
                        publishScreenAnalytics(id)
                        wifiItem.count = 1
                        wifiItem.type = "open"
                        // Both times restart here, unlike the branch above, which keeps
                        // firstConnectionTime.
                        wifiItem.firstConnectionTime = System.currentTimeMillis()
                        wifiItem.currentConnectionTime = System.currentTimeMillis()
                        wifiDBManager.updateItem(wifiItem)

                    }

                }
            } catch (e: Exception) {
                // Database errors are logged and swallowed. If the throw comes before a publish,
                // no notification appears for this event.
                McLog.e("OpenWifiNotification", "Exception:" + e.message)
            }
        } else {
            DismissNotificationEvent(notificationId).publish()
        }

    }

    private fun showBasicUserUnsafeNotification() {
        createForegroundChannel(application)
        val notificationId =
            application.resources.getInteger(R.integer.unsafe_wifi_basic_user_ntf_id)
        if (appStateManager.isFirstTimeWifiScanDone() && appStateManager.getWifiNotificationStatus()
            && mPermissionUtils.isNotificationsEnabled() && appStateManager.getAutoWifiScanStatus()
            && appStateManager.getWifiUnsafeNetworkNotificationStatus()
        ) {
            val message =
                application.resources.getString(R.string.basic_user_wifi_connection_unsafe_desc)
            val title =
                application.resources.getString(R.string.basic_user_wifi_connection_unsafe_title)
            val pendingIntent: PendingIntent
            val uri = NavigationUri.CATALOG_SCREEN.getUri("notification")
            // ACTION_MAIN limited to this package, with the catalog URI passed as an extra for the
            // launched activity to read.
            val intent = Intent(Intent.ACTION_MAIN).apply {
                `package` = application.packageName
                putExtra(BASIC_USER_UNSAFEWIFI_NOTIF_URI, uri.toString())
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            val flags =
                (PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            // Masks the clock to its low bits so the value fits a non-negative Int. Each post then
            // gets its own request code and PendingIntent, rather than updating one shared
            // PendingIntent.
            val currentTimeMillis = (System.currentTimeMillis() and 0xFFFFFFFL).toInt()
            pendingIntent =
                PendingIntent.getActivity(application, currentTimeMillis, intent, flags)
            val builder = NotificationCompat.Builder(
                application,
                NotificationChannel.DEVICE_SCAN_CHANNEL.getChannelId()
            ).setSmallIcon(R.drawable.ic_app_icon)
                .setColor(application.resources.getColor(R.color.mcafee_icon, null))
                .setContentTitle(title).setContentText(message).setAutoCancel(true)
                .setContentIntent(pendingIntent).setPriority(NotificationCompat.PRIORITY_DEFAULT)

            val notification = builder.build()
            // Re-posting under the same notification id then updates the notification without
            // alerting again.
            notification.flags =
                notification.flags.or(Notification.FLAG_ONLY_ALERT_ONCE)
            NotificationManagerCompat.from(application)
                .notify(notificationId, notification)
        } else {
            DismissNotificationEvent(notificationId).publish()
        }
    }

    private fun showChildUnsafeNotification() {
        val notificationId = application.resources.getInteger(R.integer.unsafe_wifi_ntf_id)
        if (appStateManager.isFirstTimeWifiScanDone() &&
            appStateManager.getWifiNotificationStatus() && mPermissionUtils.isNotificationsEnabled() &&
            appStateManager.getAutoWifiScanStatus() && appStateManager.getWifiUnsafeNetworkNotificationStatus()
        ) {
            val description =
                application.resources.getString(R.string.open_wifi_notification_vpn_not_available)
            val title =
                application.resources.getString(R.string.open_wifi_notification_child_title)
            NavigationUri.URI_DISCONNECT_WIFI.uri
            ChildAppWifiScreenAnalytics(
                action = "wifi_no_longer_safe",
                panelName = "wifi_no_longer_safe"
            ).publish()
            // Stores the BSSID-and-time key through setShouldShowUnsafeWifiCelebration before the
            // notification goes out.
            appStateManager.setShouldShowUnsafeWifiCelebration(buildConnectionKey())

            ShowUnsecureNotificationEvent(
                notificationId, title, description, "unsafe_wifi_detected"
            ).publish()
            scheduleRepeatNotification(
                notificationId,
                title,
                description,
                "unsafe_wifi_detected"
            )
        } else {
            DismissNotificationEvent(notificationId).publish()
        }
    }

    /**
     * True only for the exact value "FREE"; any other level falls through to the open-Wi-Fi path.
     */
    fun isEligible(): Boolean {
        val subscriptionLevel = appStateManager.getSubscriptionLevel()
        return subscriptionLevel == "FREE"
    }

    override fun run() {
        // Injection must run before any branch, because every path reads the lateinit fields.
        super.run()
        (application as WiFiUiComponentProvider).getWifiUIComponent().inject(this)
        if (appStateManager.isChildFlow()) {
            showChildUnsafeNotification()
        } else if (isEligible()) {
            showBasicUserUnsafeNotification()
        } else {
            showOpenWifiNotification()
        }
    }
}
