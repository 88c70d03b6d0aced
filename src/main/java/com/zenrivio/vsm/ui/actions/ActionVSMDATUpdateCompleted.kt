/*
 * Handles the DAT update completion event. It passes the event to a new VSMUpdateHandler, then
 * asks PendingScanManager to start any scan that is waiting for DAT completion, in that order. The
 * companion constants give the action name and the keys for update results and versions.
 */
package com.zenrivio.vsm.ui.actions

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.ui.actions.base.BaseActionVSMScanAbstraction
import com.zenrivio.vsm.ui.scan.PendingScanManager
import com.zenrivio.vsm.ui.update.VSMUpdateHandler

class ActionVSMDATUpdateCompleted(application: Application, event: Event) : BaseActionVSMScanAbstraction(application, event) {


    override fun getActionName(): String {
        return ACTION_NAME
    }

    override fun onHandleEvent(event: Event, intent: Intent): Boolean {
        McLog.d("ActionVSMDATUpdateCompleted", "Notifying Pending scan manager on DAT update completion")
        VSMUpdateHandler().updateCompletedEventReceived(application, event)
        PendingScanManager.getInstance().startPendingScan(application, PendingScanManager.MODE.ON_DAT_COMPLETED)
        // Returns false every time, after both calls have run. The progress and started handlers
        // return false in the same way.
        return false
    }

    companion object {
        const val ACTION_NAME = "DAT_UPDATE_COMPLETED"
        const val RESULT = "result"
        const val STATUS = "status"
        const val VSM_DAT_VERSION = "dat_version"
        const val VSM_ENGINE_VERSION = "engine_version"
        const val VSM_UNIFIED_VERSION = "unified_version"
        const val PROGRESS: String ="progress"
        const val IS_UPDATED: String = "is_updated"
    }
}
