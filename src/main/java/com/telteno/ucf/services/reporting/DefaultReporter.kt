package com.telteno.ucf.services.reporting

import android.content.Context
import com.telteno.ucf.interfaces.reporting.Reporter
import com.telteno.ucf.pedestal.interfaces.ClientInfo
import com.telteno.ucf.pedestal.interfaces.EventReporter
import org.json.JSONObject

/**
 * Hands each report, tagged with the client and the reporting target, to the analytics reporter.
 * The parameter names are the ones the SDK's DI graph passes them under: [context] is the
 * reporting target from the SDK configuration.
 */
class DefaultReporter(
    private val persistAdapter: Context,
    private val context: String,
    private val analyticsProvider: EventReporter,
    private val c: ClientInfo
) : Reporter {
    override fun report(event: String, properties: Map<String, Any?>) {
        val json = JSONObject()
        properties.forEach { (key, value) -> if (value != null) json.put(key, value) }
        json.put("client_id", c.clientId)
        json.put("target", context)
        analyticsProvider.report(event, json, null, false)
    }
}
