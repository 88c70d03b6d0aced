/*
 * Declares the THREAT_DETECTED scan action and the key names tied to it; its handler returns false
 * without reading the event or writing to the intent.
 */
package com.zenrivio.vsm.action

import android.app.Application
import android.content.Intent

import com.android.mcafee.eventsbus.Event
import com.zenrivio.vsm.action.base.BaseActionVSMScanAbstraction

class ActionOnThreatDetected(application: Application, event: Event) : BaseActionVSMScanAbstraction(application, event) {

    companion object{
        const val ACTION_NAME = "THREAT_DETECTED"

        const val KEY_NOTIFICATION_EVENT_NAME = "vsm_rts_threat_detected"
        /**
         * Same string as ActionVSMThreats.KEY_THREATS.
         */
        const val KEY_THREATS = "threats"
        const val KEY_FROM_RTS_SCAN = "threat_from_rts_scan"
    }

    override fun getActionName(): String = ACTION_NAME

    override fun onHandleEvent(event: Event, intent: Intent): Boolean {
        return false
    }

}
