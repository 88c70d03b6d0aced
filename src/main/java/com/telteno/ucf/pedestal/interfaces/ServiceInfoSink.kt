package com.telteno.ucf.pedestal.interfaces

import org.json.JSONObject

/** The event reporter, as the call event handlers send their call reports through it. */
interface ServiceInfoSink : EventReporter {
    fun send(key: String, properties: JSONObject?, error: Any?, priority: Boolean) =
        report(key, properties, error, priority)
}
