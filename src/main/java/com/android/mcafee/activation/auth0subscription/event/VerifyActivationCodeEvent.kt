/*
 * Event carrying the code under "code", with a null code stored as an empty string.
 */
package com.android.mcafee.activation.auth0subscription.event

import com.android.mcafee.eventsbus.Event

class VerifyActivationCodeEvent : Event {
    constructor() : super()

    constructor(code: String?) : this() {
        data.put("code", code ?: "")
    }
}
