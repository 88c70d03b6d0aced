/*
 * Records the last Wi-Fi scan and announces it. When autoWifiScanStatus is on, it saves the
 * current time, the ssid from the event data and a scan type taken from wifiState. Whether or not
 * it saved, it then broadcasts com.zenrivio.wifi.scan.done.
 */
package com.zenrivio.safewifi.ui.action

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.Tracer
import com.zenrivio.safewifi.ui.dagger.WiFiUiComponentProvider
import com.zenrivio.safewifi.ui.storage.WifiStateManagerImpl
import javax.inject.Inject

class ActionSaveWifiState(application: Application, event: Event) : AndroidActionASync(application, event){

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager
    @Inject
    internal lateinit var mAppStateManager: AppStateManager
    override fun run() {
        super.run()
        val component = (application as WiFiUiComponentProvider).getWifiUIComponent()
        component.inject(this)
        Tracer.d(TAG,"Action called s")
        if (mAppStateManager.autoWifiScanStatus) {
            // The ssid is read only inside this branch, so a missing ssid fails the cast only when
            // auto scan is enabled.
            val ssid: String = event.data["ssid"] as String
            val now =  System.currentTimeMillis()
            var scanType =
                mAppLocalStateManager.wifiState
            Tracer.d(TAG, "ssid " + ssid + ", scanType: " + scanType)
            // With a VPN connected, state 3 is saved as state 1
            if (mAppLocalStateManager.isVPNConnected && scanType == 3) {
                scanType = 1
            }
            // Each value is saved through a fresh WifiStateManagerImpl for the application, in the
            // order time, SSID, type.
            WifiStateManagerImpl(application).saveLastScanTime(now)
            WifiStateManagerImpl(application).saveLastScanSSID(ssid)
            WifiStateManagerImpl(application).saveLastScanType(scanType)
        }
        // This is sent whether or not the scan was saved, so listeners hear that a scan finished
        // even with auto scan off.
        val intent = Intent("com.zenrivio.wifi.scan.done")
        application.sendBroadcast(intent)
    }

    companion object {
        private const val TAG = "ActionSaveWifiState"
    }

}
