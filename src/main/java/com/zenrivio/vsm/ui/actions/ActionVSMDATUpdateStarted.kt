/*
 * Handles the DAT update started event and only supplies its action name. onHandleEvent ignores
 * both the event and the intent and always returns false.
 */
package com.zenrivio.vsm.ui.actions

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.zenrivio.vsm.ui.actions.base.BaseActionVSMScanAbstraction

class ActionVSMDATUpdateStarted(application: Application, event: Event) : BaseActionVSMScanAbstraction(application, event) {


    override fun getActionName(): String {
       return ACTION_NAME
    }

    override fun onHandleEvent(event: Event, intent: Intent): Boolean {
       return false
    }

    companion object {
        const val ACTION_NAME = "DAT_UPDATE_STARTED"
    }
}
