/*
 * Declares the GET_THREATS_COUNT scan action and the response key names for per-category threat
 * counts; the handler returns false and leaves the intent unchanged, so no count is written here.
 */
package com.zenrivio.vsm.action

import android.app.Application
import android.content.Intent

import com.android.mcafee.eventsbus.Event
import com.zenrivio.vsm.action.base.BaseActionVSMScanAbstraction

class ActionVSMThreatListCount(application: Application, event: Event) : BaseActionVSMScanAbstraction(application, event){

    companion object{
        const val ACTION_NAME = "GET_THREATS_COUNT"

        /**
         * These strings match the count keys in the ActionVSMThreats companion, so both classes
         * use the same names.
         */
        const val RESP_KEY_THREATS_COUNT = "threats_count"
        const val RESP_KEY_IGNORED_THREATS_COUNT = "ignored_threats_count"
        const val RESP_KEY_QUARANTINED_THREATS_COUNT = "ignored_threats_count"
        const val RESP_KEY_TRUSTED_APP_THREATS_COUNT = "trusted_app_threats_count"
        const val RESP_KEY_FILTERED_THREATS_COUNT = "filtered_threats_count"
        const val RESP_KEY_FILTERED_FILE_THREATS_COUNT = "filtered_threats_file_count"
    }

    override fun getActionName(): String {
        return ACTION_NAME
    }

    override fun onHandleEvent(event: Event, intent: Intent): Boolean {
        return false
    }

}
