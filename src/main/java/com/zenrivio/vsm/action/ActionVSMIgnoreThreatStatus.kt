/*
 * Names the STATUS_IGNORE_THREAT action; every other behaviour is inherited from
 * BaseActionVSMManageThreatStatus, as the class overrides nothing else.
 */
package com.zenrivio.vsm.action

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.zenrivio.vsm.action.base.BaseActionVSMManageThreatStatus

class ActionVSMIgnoreThreatStatus(application: Application, event: Event) : BaseActionVSMManageThreatStatus(application, event) {
    companion object{
        const val ACTION_NAME = "STATUS_IGNORE_THREAT"
    }

    override fun getActionName(): String {
        return ACTION_NAME
    }
}
