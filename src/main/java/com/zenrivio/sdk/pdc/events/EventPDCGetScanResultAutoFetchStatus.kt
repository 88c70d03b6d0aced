/*
 * Event result for the auto-fetch status of scan results; the Boolean constructor copies the flag
 * into isSuccess and data["status"].
 */
package com.zenrivio.sdk.pdc.events

import com.android.mcafee.eventsbus.events.EventResult

class EventPDCGetScanResultAutoFetchStatus() : EventResult() {

    constructor(aStatus: Boolean) : this() {
        isSuccess = aStatus
        data["status"] = aStatus
    }

    /*
     * Companion object for the class
     */
    companion object {
    }

}
