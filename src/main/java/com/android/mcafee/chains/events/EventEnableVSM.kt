/*
 * Event carrying a requested VSM enable flag under REQ_ENABLE_VSM; the empty constructor leaves it
 * unset.
 */
package com.android.mcafee.chains.events

import com.android.mcafee.eventsbus.Event

class EventEnableVSM() : Event() {

    constructor(updateToFlag: Boolean) : this() {
        data.put(REQ_ENABLE_VSM, updateToFlag)
    }

    companion object {
        const val REQ_ENABLE_VSM = "enable_vsm"
    }
}
