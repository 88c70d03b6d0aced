/*
 * Decides, once Wi-Fi scanning is visible and the Wi-Fi radio is on, whether to post a
 * notification suggesting a network scan the user skipped during onboarding. It reads the current
 * network's SSID and BSSID and looks that BSSID up in WifiSetupDBManager. It notifies only when
 * the first Wi-Fi scan is not done and the app is not in the child flow. The BSSID must also be
 * new, or its last notification must be at least seven days old. After publishing the notification
 * and a screen analytics event, it stores the BSSID with the current time, so the same network is
 * not notified again within a week.
 */
package com.zenrivio.safewifi.ui.action

import android.app.Application
import android.content.Context
import android.net.Uri
import android.net.wifi.WifiManager
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent
import com.zenrivio.safewifi.ui.R
import com.zenrivio.safewifi.ui.dagger.WiFiUiComponentProvider
import com.zenrivio.safewifi.ui.database.wifisetup.WifiSetupDBManager
import com.zenrivio.safewifi.ui.database.wifisetup.WifiSetupItems
import com.zenrivio.onboarding.scan.events.SendScanLaterNotificationEvent
import com.zenrivio.safewifi.ui.utils.WifiUtils
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Handles the Wifi scan skipped during the onboarding process
 *
 */
class ActionWifiScanSkippedOnboarding constructor(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var appStateManager: AppStateManager
    @Inject
    lateinit var mFeatureManager: FeatureManager
    @Inject
    lateinit var wifiSetupDBManager: WifiSetupDBManager
    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager

    /** to send analytics data on notification popup **/
    private fun publishScanSetupNotificationScreen() {
        // Screen-view payload for the scan-setup notification, sent as a ScreenEvent rather than a
        // plain analytics event.
        val data = HashMap<String, Any>()
        data["hit_feature"]= "network_scan"
        data["hit_category_0"]= "protection"
        data["hit_trigger"]="notification"
        data["hit_engagement_interactive"]= 1
        data["hit_screen"]="scan_setup_notification"
        data["hit_label_0"]= "success"
        data["hit_label_3"]="notification"
        data["hit_label_4"]=  AnalyticsUtil.getScreenLoadTime()
        data["hit_label_5"]= "screen"
        data["hit_label_6"]= "scan_setup_notification"
        data["hit_label_8"]="auto_scan"
        val event = ScreenEvent(data)
        Command.publish(event)
    }

    /**
     * Returns WifiManager.isWifiEnabled, which reports whether the Wi-Fi radio is on; run uses
     * this as one half of its gate.
     */
    fun isWiFiConnected(context: Context): Boolean {
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifiManager.isWifiEnabled
    }

    override fun run() {
        // The injection on the following line must finish before any lateinit field is read, or
        // Kotlin throws UninitializedPropertyAccessException.
        super.run()
        (application as WiFiUiComponentProvider).getWifiUIComponent().inject(this)

        if (mFeatureManager.isFeatureVisible(Feature.WIFI_SCAN) && isWiFiConnected(application)) {
            // getConnectionInfo may return null, so both values are read null-safely.
            val ssid: String? = WifiUtils.getConnectionInfo(application.applicationContext)?.ssid
            val bssid: String? = WifiUtils.getConnectionInfo(application.applicationContext)?.bssid

            // Both values must be non-blank, so the database is never keyed by an empty BSSID.
            if (!ssid.isNullOrBlank() && !bssid.isNullOrBlank()) {
                // count is nullable; a null count fails the count == 0 test and leaves the
                // decision to the seven-day check.
                val count: Int? = wifiSetupDBManager.getCount(bssid)
                val wifiItem: WifiSetupItems? = wifiSetupDBManager.checkItem(bssid)
                // With no stored row, diff is 0, which gives 0 days, so only a zero count can
                // qualify.
                val diff: Long = if (wifiItem != null)
                    System.currentTimeMillis() - wifiItem.notificationShownTime
                else
                    0L

                // toDays truncates, so a notification shown 8 days ago gives 691,200,000 ms, which
                // is 8 days and qualifies. One shown 6.9 days ago gives 6 days and does not.
                if (!appStateManager.isFirstTimeWifiScanDone() &&
                    !appStateManager.isChildFlow() &&
                    (count == 0 || (TimeUnit.MILLISECONDS.toDays(diff) >= 7))) {

                    // The notification id comes from resources, and the notification deep-links to
                    // the Wi-Fi landing screen.
                    val id = application.resources.getInteger(R.integer.scan_wifi_ntf_id)
                    val title: String = application.resources.getString(R.string.onboard_scan_skip_notification_title)
                    val description: String = application.resources.getString(R.string.onboard_scan_skip_notification_desc)
                    val deepLink: Uri = NavigationUri.WIFI_LANDING_SCREEN.uri
                    val notificationEvent = SendScanLaterNotificationEvent(id, title, description, "onboard_scan_skip",deepLink)
                    Command.publish(notificationEvent)
                    /** Publish analytics data to open notification popup*/
                    publishScanSetupNotificationScreen()

                    // A new BSSID is inserted with count 1 and the current time. Otherwise only
                    // the shown time is refreshed, and this includes a null count that passed the
                    // seven-day check.
                    if (count == 0) { // insert item
                        wifiSetupDBManager.insertItem(WifiSetupItems(id = 0, sbssid = bssid, sssid = ssid, notificationShownTime = System.currentTimeMillis(), count = 1))
                    } else {  // update item
                        wifiSetupDBManager.updateItem(System.currentTimeMillis(), bssid = bssid)
                    }
                }
            }
        }
    }
}
