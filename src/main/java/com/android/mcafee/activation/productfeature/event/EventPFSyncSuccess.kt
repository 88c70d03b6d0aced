package com.android.mcafee.activation.productfeature.event

import com.android.mcafee.eventsbus.Event

/**
 * Published when the product features sync succeeds, with the response code and message. The code and message are kept in the data under [CODE] and [MESSAGE].
 */
class EventPFSyncSuccess() : Event() {
    companion object {
        const val CODE = "code"
        const val MESSAGE = "message"
    }

    constructor(code: String, message: String) : this() {
        data.put(CODE, code)
        data.put(MESSAGE, message)
    }
}
