package com.telteno.ucf.services.reporting

import com.telteno.ucf.pedestal.interfaces.EventReporter
import com.telteno.ucf.pedestal.interfaces.OutgoingMessageRepository
import com.telteno.ucf.pedestal.interfaces.ServiceInfoSink
import com.telteno.upstream.Upstream
import org.json.JSONObject

/**
 * Sends the SDK's analytics events to Upstream: the event's data with its error, if any, under
 * "error"; a priority event is sent at once (enforced) instead of with the next batch.
 */
class UpstreamEventReporter : EventReporter, ServiceInfoSink, OutgoingMessageRepository {
    override fun report(eventName: String, data: JSONObject?, error: Any?, priority: Boolean) {
        val json = data?.let { JSONObject(it.toString()) } ?: JSONObject()
        error?.let { json.put("error", it.toString()) }
        Upstream.trackEvent(eventName, json, null, priority)
    }
}
