/*
 * Turns an array of captured event timings, read at fixed index positions, into a JSON array
 * string of named latency spans, or into null when every entry is null. map calls the six put*Span
 * helpers in a fixed order. Each helper names a list of start indices and a list of end indices,
 * and putSpan resolves each list to its first non-null capture through getOrFallBack.
 * getSpanAsJson builds the span object, and markStageFailed flags spans whose end matches the
 * failure capture. getRequestFailed and getResponseFailed switch the index lists used by the
 * request, server-processing and response spans.
 */
package com.instabug.library.apm_okhttp_event_listener

import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.library.map.Mapper
import org.apache.html.dom.ToStringHelper
import org.json.JSONArray
import org.json.JSONObject

class NetworkLatencySpansMapper : Mapper<Array<EventTimeMetricCapture?>, String> {

    override fun map(from: Array<EventTimeMetricCapture?>): String? {
        // Only the first non-null entry matters: the loop returns on it, so the spans are built
        // once from the whole array, not once per entry.
        from.forEach { eventTimeMetric ->
            // If any of the event timings has a value, then K/V spans are generated.
            if (eventTimeMetric != null) {
                return JSONArray().apply {
                    // An error while mapping is logged; the spans collected so far are still returned.
                    runCatching {
                        putDnsLookupSpan(this, from)
                        putHandshakeSpan(this, from)
                        putTLSSpan(this, from)
                        putRequestSpan(this, from)
                        putServerProcessingSpan(this, from)
                        putResponseSpan(this, from)
                    }.onFailure {
                        ToStringHelper.w(it, StringBuilder("Failed to map network latency spans due to an error: "), it)
                    }
                }.toString()
            }
        }
        // Reached only when the array is empty or every entry is null.
        return null
    }

    private fun putDnsLookupSpan(
        jsonArray: JSONArray,
        eventTimeMetrics: Array<EventTimeMetricCapture?>
    ): JSONArray? = putSpan(jsonArray, eventTimeMetrics, "dns_lkp", arrayOf(1), arrayOf(2, 15))

    private fun putHandshakeSpan(
        jsonArray: JSONArray,
        eventTimeMetrics: Array<EventTimeMetricCapture?>
    ): JSONArray? = putSpan(jsonArray, eventTimeMetrics, "cnct_hs", arrayOf(3), arrayOf(4, 6, 15))

    private fun putTLSSpan(
        jsonArray: JSONArray,
        eventTimeMetrics: Array<EventTimeMetricCapture?>
    ): JSONArray? = putSpan(jsonArray, eventTimeMetrics, "tls", arrayOf(4), arrayOf(5, 15))

    // Index 15 holds the failure event; it ends a span when the regular end events are missing.
    private fun putRequestSpan(
        jsonArray: JSONArray,
        eventTimeMetrics: Array<EventTimeMetricCapture?>
    ): JSONArray? = putSpan(
        jsonArray, eventTimeMetrics,
        "u_rq",
        arrayOf(
            7
        ),
        if (getRequestFailed(eventTimeMetrics))
            arrayOf(15)
        else arrayOf(10, 8, 15)
    )

    /**
     * When getRequestFailed is true, the empty start list makes getOrFallBack return null, so this
     * span is left out of the array entirely.
     */
    private fun putServerProcessingSpan(
        jsonArray: JSONArray,
        eventTimeMetrics: Array<EventTimeMetricCapture?>
    ): JSONArray? = putSpan(
        jsonArray, eventTimeMetrics,
        "srv_prc",
        if (getRequestFailed(eventTimeMetrics))
            emptyArray()
        else
            arrayOf(10, 8),
        arrayOf(
            11,
            15
        )
    )

    private fun putResponseSpan(
        jsonArray: JSONArray,
        eventTimeMetrics: Array<EventTimeMetricCapture?>
    ): JSONArray? = putSpan(
        jsonArray,
        eventTimeMetrics,
        "d_rt",
        arrayOf(
            11
        ),
        if (getResponseFailed(eventTimeMetrics))
            arrayOf(15)
        else arrayOf(14, 12, 15)
    )

    /**
     * Appends nothing when getSpanAsJson yields null, so a span with no start capture is absent
     * from the array rather than marked failed.
     */
    private fun putSpan(
        jsonArray: JSONArray,
        eventTimeMetrics: Array<EventTimeMetricCapture?>,
        spanName: String,
        startEvents: Array<Int>,
        endEvents: Array<Int>,
    ) =
        getSpanAsJson(eventTimeMetrics, spanName, startEvents, endEvents)?.let {
            jsonArray.put(it)
        }

    private fun getSpanAsJson(
        eventTimeMetrics: Array<EventTimeMetricCapture?>,
        spanName: String,
        startEvents: Array<Int>,
        endEvents: Array<Int>
    ): JSONObject? = getSpanAsJson(
        eventTimeMetrics = eventTimeMetrics,
        spanName = spanName,
        startEventMetric = getOrFallBack(eventTimeMetrics, startEvents),
        endEventMetric = getOrFallBack(eventTimeMetrics, endEvents)
    )

    /**
     * Tries the indices in the given order and returns the first non-null capture. For example,
     * with end list (10, 8, 15), index 10 null and index 8 set, it picks 8. An empty list gives
     * null.
     */
    private fun getOrFallBack(
        eventTimeMetrics: Array<EventTimeMetricCapture?>,
        events: Array<Int>
    ) = events.firstNotNullOfOrNull { eventTimeMetrics[it] }

    /**
     * True only when index 9 is set, index 10 is missing and index 15 is set; the request span
     * then ends at 15 and the server-processing span is dropped.
     */
    private fun getRequestFailed(eventTimeMetrics: Array<EventTimeMetricCapture?>): Boolean {
        return eventTimeMetrics.getOrNull(
            9
        ) != null
                && eventTimeMetrics.getOrNull(10) == null
                && eventTimeMetrics.getOrNull(15) != null
    }

    /**
     * Same shape as getRequestFailed, using indices 13, 14 and 15; when true, the response span
     * ends only at 15.
     */
    private fun getResponseFailed(eventTimeMetrics: Array<EventTimeMetricCapture?>): Boolean {
        return eventTimeMetrics.getOrNull(13) != null
                && eventTimeMetrics.getOrNull(14) == null
                && eventTimeMetrics.getOrNull(15) != null
    }

    private fun getSpanAsJson(
        eventTimeMetrics: Array<EventTimeMetricCapture?>,
        spanName: String,
        startEventMetric: EventTimeMetricCapture?,
        endEventMetric: EventTimeMetricCapture?
    ): JSONObject? = startEventMetric?.let { start ->
        JSONObject().apply {
            this.put("n", spanName)
            // The reported start comes from timeStampMicro, but the duration below is computed
            // from microTime on both captures.
            this.put("st_mus", start.timeStampMicro)
            endEventMetric?.let {
                // For example, a start microTime of 1000 and an end microTime of 1750 give dur_mus
                // 750.
                this.put("dur_mus", (it.microTime - start.microTime))
                markStageFailed(
                    eventTimeMetrics = eventTimeMetrics,
                    endEventMetric = it,
                    jsonObject = this
                )
            } ?: apply {
                // A missing end capture still yields a span, with zero duration and fail set.
                this.put("dur_mus", 0)
                this.put("fail", true)
            }
        }
    }

    private fun markStageFailed(
        eventTimeMetrics: Array<EventTimeMetricCapture?>,
        endEventMetric: EventTimeMetricCapture,
        jsonObject: JSONObject
    ): Boolean {
        // Matching on nanoTime flags any span whose end resolved to the index-15 capture, directly
        // or as a fallback; an end capture with a different nanoTime is not flagged.
        return eventTimeMetrics.getOrNull(15).let { failureEvent ->
            (failureEvent != null
                    && endEventMetric.nanoTime == failureEvent.nanoTime).also { failed ->
                if (failed) {
                    jsonObject.put("fail", true)
                }
            }
        }
    }
}
