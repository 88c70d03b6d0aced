package com.android.mcafee.activation.subscription.events

import com.android.mcafee.eventsbus.Event

/**
 * Published when the subscription sync fails. The code and message are kept in the data under [CODE] and [MESSAGE].
 */
class EventSubscriptionSyncFailed() : Event() {
    companion object {
        const val CODE = "code"
        const val MESSAGE = "message"
    }

    constructor(code: String, message: String) : this() {
        data.put(CODE, code)
        data.put(MESSAGE, message)
    }
}
