package com.android.mcafee.activation.configuration.event

import com.android.mcafee.eventsbus.Event

/**
 * Published when the remote configuration cannot be synced. The code and message are kept in the data under [CODE] and [MESSAGE].
 */
class SyncRemoteConfigFailed() : Event() {
    companion object {
        const val CODE = "code"
        const val MESSAGE = "message"
    }

    constructor(code: String, message: String) : this() {
        data.put(CODE, code)
        data.put(MESSAGE, message)
    }
}
