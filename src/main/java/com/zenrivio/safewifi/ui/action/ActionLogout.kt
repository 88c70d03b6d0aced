/*
 * Resets the Wi-Fi state kept in AppStateManager on logout and cancels scheduled Wi-Fi
 * notification work. It restarts firstWifiScanTime at the current moment and empties
 * shouldShowUnsafeWifiCelebration, so ActionLaunchDisconnectWifiSuccess finds nothing to show. It
 * also clears isTrustedWifiInfoShown.
 */
package com.zenrivio.safewifi.ui.action

import android.app.Application
import androidx.work.WorkManager
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.safewifi.ui.dagger.WiFiUiComponentProvider
import com.zenrivio.safewifi.ui.database.WifiDBManager
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDBManager
import com.zenrivio.safewifi.ui.database.wifisetup.WifiSetupDBManager
import javax.inject.Inject

class ActionLogout(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    @Inject
    lateinit var trustedWifiDBManager: TrustedWifiDBManager

    @Inject
    lateinit var wifiDBManager: WifiDBManager

    @Inject
    lateinit var wifiSetupDBManager: WifiSetupDBManager

    override fun run() {
        super.run()
        val wifiComp = (application as WiFiUiComponentProvider).getWifiUIComponent()
        // Injection has to come before the property writes below, since each one reads a lateinit
        // field.
        wifiComp.inject(this)
        var currentTimeMillis = System.currentTimeMillis()
        mAppStateManager.firstWifiScanTime = currentTimeMillis
        mAppStateManager.shouldShowUnsafeWifiCelebration = ""
        mAppStateManager.isTrustedWifiInfoShown = false
        // An exception from WorkManager is logged and swallowed, so run() still returns normally
        // with the state reset above already applied.
        try
        {
            WorkManager.getInstance(application).cancelAllWorkByTag("wifi_notification_scheduler");
        }catch (ex:Exception){
            McLog.e(TAG,"Exception in wifi Logout:"+ex.stackTrace)
        }
    }

    companion object {
        private const val TAG = "ActionLogout"
    }
}
