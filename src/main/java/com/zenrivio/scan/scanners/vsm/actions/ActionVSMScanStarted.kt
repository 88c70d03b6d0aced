/*
 * Names the SCAN_STARTED action for VSM; VSMDeviceSubScanHandler acts on it only after launching
 * the scan itself, moving from STARTED to SCANNING.
 */
package com.zenrivio.scan.scanners.vsm.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.zenrivio.scan.scanners.vsm.actions.base.BaseActionVSMScanAbstraction
import com.zenrivio.sdk.scan.Scanner

internal class ActionVSMScanStarted(application: Application,event: Event) : BaseActionVSMScanAbstraction(application, event) {
    override fun getScanner(): List<Scanner> {
       return listOf(Scanner.VSM)
    }

    override fun getActionName(): String {
        return ACTION_NAME
    }

    companion object{
        internal const val ACTION_NAME : String = "SCAN_STARTED"
    }
}
