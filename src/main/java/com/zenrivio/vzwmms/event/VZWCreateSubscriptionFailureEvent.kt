package com.zenrivio.vzwmms.event

import com.android.mcafee.eventsbus.Event
import com.zenrivio.vzwmms.registration.CreateSubscriptionChain

/**
 * Create-subscription failure; VZWCreateSubscriptionFailure hands its code and message to the
 * create subscription chain.
 */
class VZWCreateSubscriptionFailureEvent : Event {
    constructor() : super() {}
    constructor(code: String, message: String) : this() {
        data[CreateSubscriptionChain.CODE] = code
        data[CreateSubscriptionChain.MESSAGE] = message
    }
}
