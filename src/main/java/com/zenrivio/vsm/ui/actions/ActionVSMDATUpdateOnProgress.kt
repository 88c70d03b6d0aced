/*
 * Handles the DAT update progress event but only supplies its action name. onHandleEvent ignores
 * the event and always returns false, and the PROGRESS key is only declared here.
 */
package com.zenrivio.vsm.ui.actions

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.zenrivio.vsm.ui.actions.base.BaseActionVSMScanAbstraction

class ActionVSMDATUpdateOnProgress(application: Application, event: Event) : BaseActionVSMScanAbstraction(application, event) {

    override fun getActionName(): String {
        return ACTION_NAME
    }

    override fun onHandleEvent(event: Event, intent: Intent): Boolean {
        return false
    }

    companion object {
        const val ACTION_NAME = "DAT_UPDATE_PROGRESS"
        const val PROGRESS: String = "progress"
    }
}
