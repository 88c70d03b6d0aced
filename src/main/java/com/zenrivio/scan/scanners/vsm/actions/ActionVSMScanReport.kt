/*
 * Names the SCAN_REPORT action for VSM. VSMDeviceSubScanHandler turns each one into a progress
 * update while scanning, or only releases its report requester once the run has ended.
 */
package com.zenrivio.scan.scanners.vsm.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.zenrivio.scan.scanners.vsm.actions.base.BaseActionVSMScanAbstraction
import com.zenrivio.sdk.scan.Scanner

internal class ActionVSMScanReport(application: Application, event: Event) :
    BaseActionVSMScanAbstraction(application, event) {
    override fun getScanner(): List<Scanner> {
        return listOf(Scanner.VSM)
    }

    override fun getActionName(): String {
        return ACTION_NAME
    }

    companion object{
        /**
         * Same key string as ActionOnDemandScanCompleted.THREAT_COUNT.
         */
        internal const val THREAT_COUNT : String = "threat_detect_during_this_scan"
        internal const val ACTION_NAME : String = "SCAN_REPORT"
        internal const val REPORT : String = "report"
    }

}
