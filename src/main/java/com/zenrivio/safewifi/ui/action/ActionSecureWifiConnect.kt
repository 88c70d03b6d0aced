/*
 * Handles a Wi-Fi connect event and decides whether to show a safe-network notification for the
 * joined network. It first injects its dependencies through the application's component,
 * broadcasts an intent, and reads the ssid and bssid from the event data. It then checks several
 * AppStateManager flags, permissions and the trusted-network database before it touches the Wi-Fi
 * database. Rows in that database are keyed by bssid: an unseen bssid is inserted and notified at
 * once, while a known one is notified again only once a full day has passed since its stored shown
 * time, and otherwise the notification is dismissed.
 */
package com.zenrivio.safewifi.ui.action

import android.app.Application
import android.content.Intent
import com.android.mcafee.common.event.DismissNotificationEvent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.PermissionUtils
import com.zenrivio.android.debug.McLog
import com.zenrivio.safewifi.ui.R
import com.zenrivio.safewifi.ui.analytics.WifiScreenAnalytics
import com.zenrivio.safewifi.ui.dagger.WiFiUiComponentProvider
import com.zenrivio.safewifi.ui.database.WifiDBManager
import com.zenrivio.safewifi.ui.database.WifiItems
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDBManager
import com.zenrivio.safewifi.ui.events.ShowNotificationEvent
import com.zenrivio.safewifi.ui.events.WifiScanSkippedEvent
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ActionSecureWifiConnect(application: Application, event: Event) :
    AndroidActionASync(application, event) {
    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager

    @Inject
    lateinit var mFeatureManager: FeatureManager
    @Inject
    lateinit var wifiDBManager: WifiDBManager
    @Inject
    lateinit var trustedDBManager: TrustedWifiDBManager


    @Inject
    lateinit var mPermissionUtils: PermissionUtils

    private val logTag = "ActionSecureWifiConnect"

    override fun run() {
        // The superclass run happens first, then injection; every lateinit field below throws if
        // it is read before inject runs.
        super.run()
        (application as WiFiUiComponentProvider).getWifiUIComponent().inject(this)

        //Notify safewifi that status is changed
        Intent().apply {
            action = "com.zenrivio.pps.securewificonnect"
            application.sendBroadcast(this)
        }


        // Both casts throw if the key is missing or holds a non-String value, which ends run
        // before any gate is checked.
        var ssid = event.data["ssid"] as String
        var bssid = event.data["bssid"] as String

        // Onboarding scan was skipped and no first scan has run yet
        if (!appStateManager.isFirstTimeWifiScanDone && appStateManager.isOnboardWifiScanSkipped) {
            // The skipped-scan event replaces the notification, and nothing is written to the
            // database.
            WifiScanSkippedEvent().publish()
            return
        }
        McLog.d(logTag, "vpnConnected:" + mAppLocalStateManager.isVPNConnected);
        McLog.d(logTag, "isFirstTimeWifiScanDone:" + appStateManager.isFirstTimeWifiScanDone)
        McLog.d(logTag, "isLocationPermissionEnabled:" + mPermissionUtils.isLocationPermissionEnabled())
        McLog.d(logTag, "wifiNotificationStatus:" + appStateManager.wifiNotificationStatus)
        McLog.d(logTag, "autoWifiScanStatus:" + appStateManager.autoWifiScanStatus)
        McLog.d(logTag, "trustedDBManager.getCount(bssid):" + trustedDBManager.getCount(bssid))
        // Every condition must hold: no VPN, first scan done, location permission granted,
        // notifications enabled in both the app and the system, auto-scan on, the bssid absent
        // from the trusted database (count zero or less), safe-network notifications on, and not
        // the child flow.
        if (!mAppLocalStateManager.isVPNConnected && appStateManager.isFirstTimeWifiScanDone && mPermissionUtils.isLocationPermissionEnabled()
            && (appStateManager.wifiNotificationStatus && mPermissionUtils.isNotificationsEnabled()) && appStateManager.autoWifiScanStatus
            && (trustedDBManager.getCount(bssid) <= 0) && appStateManager.wifiSafeNetworkNotificationStatus
            && !appStateManager.isChildFlow
        ) {
            val wifiNotificationId = application.resources.getInteger(R.integer.wifi_ntf_id)
            val wifiNotificationTitle = application.resources.getString(R.string.safe_wifi_notification_message_new)
            val wifiNotificationBody = application.resources.getString(R.string.safe_wifi_notification_title_new, ssid)

            // The VPN setup state picks the analytics screen name and details sent with each
            // notification below.
            val  vpn_notification_status = if(appStateManager.vpnSetupComplete) "safe_network_vpn_enabled" else "safe_network_vpn_not_enabled"

            try {
                // An empty bssid returns with no database write and no notification.
                if (bssid.isEmpty())
                    return

                val itemCount: Int? = wifiDBManager.getCount(bssid)
                // A null count is not equal to 0, so it takes the else branch, the same as an
                // existing row.
                if (itemCount == 0) {
                    // The new row stores the bssid, the ssid, "secure", the current time twice and
                    // 1.
                    val wifi = WifiItems(0, bssid, ssid, "secure", System.currentTimeMillis(),System.currentTimeMillis(),  1)
                    wifiDBManager.setWifiDetails(wifi)

                    ShowNotificationEvent(wifiNotificationId, wifiNotificationBody,wifiNotificationTitle,"safe_wifi_detected").publish()
                    WifiScreenAnalytics(category = "protection", action = "notification", screenName = vpn_notification_status, screenFinalStatus = "success", trigger = "notification", screenDetails = vpn_notification_status, screenType = "screen", feature = "auto_scan").publish()
                }
                else {
                    val obj = wifiDBManager.checkItem(bssid) as WifiItems
                    val firsttime = wifiDBManager.getFirstConnectShownTime(bssid)
                    val currenttime = System.currentTimeMillis()
                    val elapsedTime = currenttime - firsttime!!
                    // Whole days are truncated. For example, a gap of 23 hours gives 0 and goes to
                    // dismiss, while a gap of 24 hours gives 1 and shows the notification.
                    if (TimeUnit.MILLISECONDS.toDays(elapsedTime)>=1) {
                        ShowNotificationEvent(wifiNotificationId, wifiNotificationBody,wifiNotificationTitle,"safe_wifi_detected").publish()
                        WifiScreenAnalytics(category = "protection", action = "notification", screenName = vpn_notification_status, screenFinalStatus = "success", trigger = "notification", screenDetails = vpn_notification_status, screenType = "screen", feature = "auto_scan").publish()
                        // After notifying, updateItem is given the current time for this bssid.
                        wifiDBManager.updateItem(System.currentTimeMillis(), bssid)
                    }
                    else {
                        // Within a day of the stored time, any notification still showing for this
                        // id is removed instead of shown again.
                        DismissNotificationEvent(wifiNotificationId).publish()
                    }
                }
            }
            catch(e:Exception){

            }

        }
    }
}
