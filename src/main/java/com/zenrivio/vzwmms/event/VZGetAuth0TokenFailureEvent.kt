package com.zenrivio.vzwmms.event

import com.android.mcafee.eventsbus.Event
import com.zenrivio.vzwmms.token.VZGetAuth0TokenChain

/**
 * Silent auth token failure; GetAuthOTokenFailureAction hands its code and message to the token
 * chain.
 */
class VZGetAuth0TokenFailureEvent : Event {
    constructor() : super() {}
    constructor(code: String, message: String) : this() {
        data[VZGetAuth0TokenChain.CODE] = code
        data[VZGetAuth0TokenChain.MESSAGE] = message
    }
}
