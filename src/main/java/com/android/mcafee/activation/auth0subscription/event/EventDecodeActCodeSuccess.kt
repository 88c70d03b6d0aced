/*
 * Event carrying the reference id under "act_code_ref_id", with a null id stored as an empty
 * string.
 */
package com.android.mcafee.activation.auth0subscription.event

import com.android.mcafee.eventsbus.Event

class EventDecodeActCodeSuccess : Event {
    constructor() : super()

    constructor(actCodeRefId: String?) : this() {
        data.put("act_code_ref_id", actCodeRefId ?: "")
    }

}
