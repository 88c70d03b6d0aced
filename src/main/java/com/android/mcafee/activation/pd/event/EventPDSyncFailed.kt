package com.android.mcafee.activation.pd.event

import com.android.mcafee.eventsbus.Event

/**
 * Published when the product details sync fails. The code and message are kept in the data under [CODE] and [MESSAGE].
 */
class EventPDSyncFailed() : Event() {
    companion object {
        const val CODE = "code"
        const val MESSAGE = "message"
    }

    constructor(code: String, message: String) : this() {
        data.put(CODE, code)
        data.put(MESSAGE, message)
    }
}
