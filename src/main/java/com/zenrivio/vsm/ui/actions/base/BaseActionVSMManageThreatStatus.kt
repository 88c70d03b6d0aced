/*
 * Reports a result event as a broadcast carrying a success flag under RESP_IS_SUCCESS.
 * onHandleEvent returns false, so the run method of BaseActionVSMScanAbstraction also copies the
 * event data into the same intent.
 */
package com.zenrivio.vsm.ui.actions.base

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.events.EventResult
import com.zenrivio.android.debug.McLog

abstract class BaseActionVSMManageThreatStatus(application: Application, event: Event) :
    BaseActionVSMScanAbstraction(application, event) {

    companion object {
        const val REQ_THREAT_URL = "threat_url"
        const val RESP_IS_SUCCESS = "isSuccess"
    }

    override fun onHandleEvent(event: Event, intent: Intent): Boolean {
        val isSuccess = isOperationSuccess(event)
        McLog.d("BaseActionVSMManageThreatStatus", "${getActionName()}: Received status:$isSuccess. data:${event.data.size}")
        intent.putExtra(RESP_IS_SUCCESS, isSuccess)
        return false
    }

    /**
     * Any event that is not an EventResult counts as a failure.
     */
    protected fun isOperationSuccess(aEvent: Event): Boolean {
        return (aEvent is EventResult) && (aEvent.isSuccess)
    }
}
