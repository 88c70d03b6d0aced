/*
 * Names the THREAT_DETECTED action for VSM and holds the event data keys that go with it.
 */
package com.zenrivio.scan.scanners.vsm.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.zenrivio.scan.scanners.vsm.actions.base.BaseActionVSMScanAbstraction
import com.zenrivio.sdk.scan.Scanner

internal class ActionOnThreatDetected(application: Application,event: Event) : BaseActionVSMScanAbstraction(application, event) {
    override fun getScanner(): List<Scanner> {
       return listOf(Scanner.VSM)
    }

    override fun getActionName(): String {
        return ACTION_NAME
    }

    companion object {
        /**
         * The key VSMDeviceSubScanHandler reads the threat list from when handling
         * THREAT_DETECTED; a missing value there is parsed as an empty string.
         */
        internal const val KEY_THREATS: String = "threats"
        internal const val KEY_FROM_RTS_SCAN: String = "threat_from_rts_scan"
        internal const val KEY_NOTIFICATION_EVENT_NAME: String = "vsm_rts_threat_detected"
        internal const val ACTION_NAME: String = "THREAT_DETECTED"
    }

}
