/*
 * Declares the SCAN_REPORT action on the VSM scan base class; its handler does no work and returns
 * false, and the companion holds key names for the report and this scan's threat count.
 */
package com.zenrivio.vsm.ui.actions

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.zenrivio.vsm.ui.actions.base.BaseActionVSMScanAbstraction

class ActionVSMScanReport (application: Application, event: Event) :
    BaseActionVSMScanAbstraction(application, event) {
    companion object {
        const val ACTION_NAME = "SCAN_REPORT"

        const val REPORT = "report"
        const val THREAT_COUNT = "threat_detect_during_this_scan"
    }

    override fun getActionName(): String {
        return ACTION_NAME
    }

    override fun onHandleEvent(
        event: Event,
        intent: Intent
    ): Boolean {
        return false
    }

}
