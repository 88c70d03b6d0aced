package com.telteno.ucf.pedestal.interfaces

import org.json.JSONObject

/** The event reporter, as the browser use cases send their analytics events through it. */
interface OutgoingMessageRepository : EventReporter {
    /** A payload from alternating keys and values. */
    fun createPayload(vararg data: Any): JSONObject = jsonOf(*data)
}
