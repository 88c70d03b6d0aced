package com.android.mcafee.activation.authstrategy.event

import com.android.mcafee.eventsbus.Event

/**
 * Published when the auth strategy cannot be fetched. The code and message are kept in the data under [CODE] and [MESSAGE].
 */
class EventAuthStrategyFailure() : Event() {
    companion object {
        const val CODE = "code"
        const val MESSAGE = "message"
    }

    constructor(code: String, message: String) : this() {
        data.put(CODE, code)
        data.put(MESSAGE, message)
    }
}
