/*
 * Shared base for threat-status actions, adding a request key for the threat URL and a reply key
 * for the success flag.
 */
package com.zenrivio.scan.scanners.vsm.actions.base

import android.app.Application

import com.android.mcafee.eventsbus.Event

abstract class BaseActionVSMManageThreatStatus(application: Application, event: Event) :
    BaseActionVSMScanAbstraction(application, event) {
    companion object {
        const val REQ_THREAT_URL = "threat_url"
        const val RESP_IS_SUCCESS = "isSuccess"
    }
}
