/*
 * Runs asynchronously when its event fires and forwards the current Wi-Fi state to the Wi-Fi
 * sub-scan handler. It does nothing unless the device scan manager implements
 * DeviceSubScanEventNotifyHandler and returns a handler for Scanner.WIFI.
 */
package com.zenrivio.scan.scanners.wifi.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.scan.DeviceSubScanEventNotifyHandler
import com.zenrivio.sdk.scan.DeviceScanManagerFactory
import com.zenrivio.sdk.scan.Scanner

class LocationPermissionGrantAction constructor(application: Application, event: Event)
    : AndroidActionASync(application, event) {

    companion object {
        private const val TAG = "LocationPermissionGrantAction"
    }

    /**
     * Assigned only once a Wi-Fi handler is found, so it stays uninitialised on the early-return
     * paths.
     */
    lateinit var mAppLocalStateManager: AppLocalStateManager

    override fun run() {
        super.run()
        McLog.d(TAG, "Location permission action is invoked")
        val deviceScanManager = DeviceScanManagerFactory.getDeviceScanManager(application)
        if(deviceScanManager is DeviceSubScanEventNotifyHandler){
            val subScanHandler = deviceScanManager.getSubScanHandler(Scanner.WIFI)
            if(subScanHandler == null){
                return
            }else{
                mAppLocalStateManager = AppLocalStateManager()
                var wifiState = mAppLocalStateManager.wifiState
                McLog.d(TAG, "Wifi status :" + wifiState)
                // The state's string form is passed as the action, together with the event this
                // action was built with.
                subScanHandler.onActionReceived(wifiState.toString(),event)
            }
        }
    }
}
