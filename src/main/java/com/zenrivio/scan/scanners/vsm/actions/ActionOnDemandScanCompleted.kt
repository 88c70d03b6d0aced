/*
 * Names the SCAN_COMPLETED action and lists VSM as its only scanner; VSMDeviceSubScanHandler
 * matches this same name to finish a scan.
 */
package com.zenrivio.scan.scanners.vsm.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.zenrivio.scan.scanners.vsm.actions.base.BaseActionVSMScanAbstraction
import com.zenrivio.sdk.scan.Scanner

internal class ActionOnDemandScanCompleted(application: Application,event: Event) : BaseActionVSMScanAbstraction(application, event) {
    override fun getScanner(): List<Scanner> {
       return listOf(Scanner.VSM)
    }

    override fun getActionName(): String {
               return ACTION_NAME
    }

    companion object{
        /**
         * Same key string as ActionVSMScanReport.THREAT_COUNT.
         */
        internal const val THREAT_COUNT : String = "threat_detect_during_this_scan"
        internal const val ACTION_NAME : String = "SCAN_COMPLETED"
    }
}
