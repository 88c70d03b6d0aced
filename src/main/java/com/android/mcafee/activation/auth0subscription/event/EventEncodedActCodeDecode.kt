/*
 * Event carrying the encoded value under "enccode"; a null argument becomes an empty string.
 */
package com.android.mcafee.activation.auth0subscription.event

import com.android.mcafee.eventsbus.Event

class EventEncodedActCodeDecode : Event {
    constructor() : super()

    constructor(enccode: String?) : this() {
        data.put("enccode", enccode ?: "")
    }

}
