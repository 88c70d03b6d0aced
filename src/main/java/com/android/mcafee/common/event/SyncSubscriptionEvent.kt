/*
 * Event whose optional silent flag is stored under REQ_PERFORM_SILENTLY, "do_silently"; the empty
 * constructor omits it.
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

class SyncSubscriptionEvent : Event {

    companion object{
        const val REQ_PERFORM_SILENTLY = "do_silently"
    }

    constructor() : super()
    constructor(silent : Boolean) : this() {
        data[REQ_PERFORM_SILENTLY] = silent
    }

}
