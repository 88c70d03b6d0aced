package com.telteno.ucf.interfaces.reporting

/** Sends the SDK's reports. */
interface Reporter {
    fun report(event: String, properties: Map<String, Any?>)
}
