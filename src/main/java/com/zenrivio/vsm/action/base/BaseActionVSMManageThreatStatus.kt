/*
 * Base for threat-management actions whose reply broadcast carries a success flag, read from the
 * event when it is an EventResult and false for any other event type.
 */
package com.zenrivio.vsm.action.base

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.events.EventResult
import com.zenrivio.android.debug.McLog

abstract class BaseActionVSMManageThreatStatus(
    application: Application,
    event: Event
) : BaseActionVSMScanAbstraction(application, event) {

    protected fun isOperationSuccess(aEvent: Event): Boolean {
        return if (aEvent is EventResult) {
            aEvent.isSuccess
        } else false
    }

    override fun onHandleEvent(event: Event, intent: Intent): Boolean {
        val isSuccess = isOperationSuccess(event)
        McLog.d(
            TAG,
            "${getActionName()}: Received status:$isSuccess. data size:${event.data.size}"
        )
        intent.putExtra(RESP_IS_SUCCESS, isSuccess)
        // Returning false makes the parent run() also copy the event data into this same intent
        // before it is broadcast.
        return false
    }

    companion object {
        private const val TAG = "BaseActionVSMManageThreatStatus"
        const val REQ_THREAT_URL = "threat_url"
        const val RESP_IS_SUCCESS = "isSuccess"
    }
}
