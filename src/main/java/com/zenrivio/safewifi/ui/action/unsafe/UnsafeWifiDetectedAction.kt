/*
 * Handles an unsafe Wi-Fi event off the main flow by showing the network-attack notification and
 * starting its repeat cycle. run injects dependencies, then continues only when the first scan is
 * done and auto scan, Wi-Fi notifications and under-attack notifications are all on.
 * showUnsafeWifiNotification picks the title by child flow, publishes either child or screen
 * analytics, stores a network signature for a later celebration notification, publishes
 * ShowUnsecureNotificationEvent and passes the same values to ScheduleUnsafeAction.
 */
package com.zenrivio.safewifi.ui.action.unsafe

import android.app.Application
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent
import com.zenrivio.android.debug.McLog
import com.zenrivio.safewifi.ui.R
import com.zenrivio.safewifi.ui.analytics.ChildAppWifiScreenAnalytics
import com.zenrivio.safewifi.ui.dagger.WiFiUiComponentProvider
import com.zenrivio.safewifi.ui.events.ShowUnsecureNotificationEvent
import com.zenrivio.safewifi.ui.utils.WifiUtils
import java.util.HashMap
import javax.inject.Inject

class UnsafeWifiDetectedAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {
    @Inject
    lateinit var appStateManager: AppStateManager

    private fun buildWifiSignature(): String {
        val strBuilder = StringBuilder()
        val connectionInfo = WifiUtils.getConnectionInfo(application)
        // The signature is the current BSSID and the current time in milliseconds joined by |~|;
        // with no connection info, the BSSID part becomes the text null.
        strBuilder.append(connectionInfo?.bssid).append("|~|").append(System.currentTimeMillis())
        val storeStr = strBuilder.toString()
        McLog.d(
            "WifiScanResultViewModel",
            "Modified String: $storeStr "
        )
        return storeStr
    }

    private fun publishScreenAnalytics() {
        val map = HashMap<String, Any>()
        map["hit_feature"] = "network_scan"
        map["hit_category_0"] = "protection"
        map["hit_trigger"] = "notification"
        map["hit_engagement_interactive"] = 1
        map["hit_screen"] = "network_attack_notification"
        map["hit_label_0"] = "success"
        map["hit_label_3"] = "notification"
        // Screen load time comes from AnalyticsUtil; every other value in this map is fixed for
        // the notification screen.
        map["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        map["hit_label_5"] = "screen"
        map["hit_label_6"] = "network_attack_notification"
        map["hit_label_8"] = "auto_scan"
        Command.publish(ScreenEvent(map))
    }

    private fun showUnsafeWifiNotification() {
        val id = application.resources.getInteger(R.integer.unsafe_wifi_ntf_id)
        val message =
            application.resources.getString(R.string.open_wifi_notification_vpn_not_available)

        val title: String =
            if (appStateManager.isChildFlow) application.resources.getString(
                R.string.open_wifi_notification_child_title
            ) else application.resources.getString(R.string.open_wifi_notification_title_tw)

        // The child flow publishes its own analytics event and skips the screen analytics map.
        if (appStateManager.isChildFlow) {
            ChildAppWifiScreenAnalytics(
                "wifi_no_longer_safe", null, null,
                null, null, "wifi_no_longer_safe",
                null,
                null,
            ).publish()
        } else {
            publishScreenAnalytics()
        }

        // Store the current network signature for the celebration notification
        val storeStr = buildWifiSignature()
        appStateManager.setShouldShowUnsafeWifiCelebration(storeStr)
        Command.publish(
            ShowUnsecureNotificationEvent(
                id, title,
                message, "unsafe_wifi_detected"
            )
        )
        // Repeats reuse this id, title, message and event name, so later notifications carry the
        // same content as this first one.
        rescheduleNotification(
            id, title, message,
            "unsafe_wifi_detected"
        )
    }

    private fun rescheduleNotification(
        id: Int,
        title: String,
        message: String,
        eventName: String
    ) {
        // Resetting to 1 gives each detection a full set of repeats, even when a run from an
        // earlier detection is still pending; the cancel inside scheduleForRepeatNotification
        // drops that older run.
        ScheduleUnsafeAction.resetCount()
        ScheduleUnsafeAction.scheduleForRepeatNotification(
            id,
            title,
            message,
            eventName,
            application
        )
    }

    override fun run() {
        super.run()
        (application as WiFiUiComponentProvider).getWifiUIComponent().inject(this)
        // appStateManager is usable only after the injection above; if any of these four flags is
        // false, nothing is shown or scheduled.
        if ((appStateManager.isFirstTimeWifiScanDone
                    && appStateManager.autoWifiScanStatus
                    && appStateManager.wifiNotificationStatus
                    && appStateManager.wifiUnderAttackNotificationStatus)
        ) {
            showUnsafeWifiNotification()
        }
    }
}
