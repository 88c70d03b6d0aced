/*
 * An Event whose Boolean constructor stores a silent flag in the inherited data map.
 */
package com.android.mcafee.activation.subscription.events

import com.android.mcafee.eventsbus.Event

class EventSubscriptionSyncSuccess() : Event() {

    /**
     * The primary no-argument constructor writes no entry, so the key is absent rather than false.
     */
    constructor(silent: Boolean) : this() {
        data[REQ_PERFORM_SILENTLY] = silent
    }

    companion object {
        const val REQ_PERFORM_SILENTLY = "do_silently"
    }
}
