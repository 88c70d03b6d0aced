/*
 * Event result for PDC scan status; the Boolean constructor sets isSuccess and data["status"] to
 * the same flag.
 */
package com.zenrivio.sdk.pdc.events

import com.android.mcafee.eventsbus.events.EventResult

class EventPDCScanStatus() : EventResult() {
    constructor(aStatus : Boolean) : this() {
        isSuccess = aStatus
        data["status"] = aStatus
    }

    /*
    * Companion object for the class
    */
    companion object {

    }

}
