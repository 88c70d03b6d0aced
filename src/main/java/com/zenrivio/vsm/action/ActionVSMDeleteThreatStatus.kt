/*
 * Registers the STATUS_DELETE_THREAT action by name only, so its work comes from
 * BaseActionVSMManageThreatStatus; the companion holds request key names for the event data.
 */
package com.zenrivio.vsm.action

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.zenrivio.vsm.action.base.BaseActionVSMManageThreatStatus

class ActionVSMDeleteThreatStatus(application: Application, event: Event) : BaseActionVSMManageThreatStatus(application, event) {

    companion object{
        const val ACTION_NAME = "STATUS_DELETE_THREAT"
        const val REQ_STATUS = "status"
        const val  REQ_THREAT_URL = "threat_url"
        const val REQ_DELETE_FROM_IGNORED = "delete_from_ignored"
        const val REQ_THREATS_URL_LIST = "threats_url_list"
    }

    override fun getActionName(): String {
        return ACTION_NAME
    }
}
