package com.zenrivio.vzwmms.event

import com.android.mcafee.eventsbus.Event

/**
 * [VZGetAuth0TokenSuccessEvent] to get auth0 token success event
 */
class VZGetAuth0TokenSuccessEvent : Event {
    constructor() : super() {}
    /**
     * Listeners read the outcome under the "status" key; the no-argument form leaves it unset.
     */
    constructor(status: Boolean) : this() {
        data["status"] = status
    }
}
