/*
 * Names the STATUS_TRUST_APP_THREAT action and holds its request keys and a failure reason code;
 * all handling is inherited from BaseActionVSMManageThreatStatus, since only getActionName is
 * overridden.
 */
package com.zenrivio.vsm.action

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.zenrivio.vsm.action.base.BaseActionVSMManageThreatStatus

/**
 * Trusts or untrusts an app threat.
 */
class ActionVSMTrustAppThreatStatus(application: Application, event: Event) : BaseActionVSMManageThreatStatus(application, event) {

    companion object{
        const val ACTION_NAME = "STATUS_TRUST_APP_THREAT"

        const val REQ_IS_TRUST_REQUEST = "request"
        const val REQ_FAILURE_REASON_CODE = "reason_code"

        const val FAILURE_REASON_CODE_INVALID_INPUT = 2
    }

    override fun getActionName(): String {
        return ACTION_NAME
    }
}
