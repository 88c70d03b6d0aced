/*
 * Routes an incoming action to scanner sub-scan handlers: run() takes the subclass's action name
 * and scanner list and delivers the event to each matching handler.
 */
package com.zenrivio.scan.scanners.vsm.actions.base

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.zenrivio.scan.DeviceSubScanEventNotifyHandler
import com.zenrivio.sdk.scan.DeviceScanManagerFactory
import com.zenrivio.sdk.scan.Scanner

abstract class BaseActionVSMScanAbstraction(application: Application, event: Event) :
    BaseActionVSMScan(application, event) {

    abstract fun getScanner(): List<Scanner>

    open fun getTag(): String {
        return "DevScan.ScanAction"
    }

    override fun run() {
        super.run()
        val actionName = getActionName()
        val manager = DeviceScanManagerFactory.getDeviceScanManager(application)
        // Any other manager type gets nothing, so the action is dropped without error.
        if (manager is DeviceSubScanEventNotifyHandler) {
            for (scanner in getScanner()) {
                // A scanner with no registered handler yields null and is skipped.
                manager.getSubScanHandler(scanner)?.apply { this.onActionReceived(actionName, event) }
            }
        }
    }
}
