/*
 * Starts a new trace, since shouldInitiateNewTrace is always true, and carries that trace's id and
 * an optional url; unlike the load-data and post events it does not end the current trace unless
 * built or copied with a true termination flag.
 */
package com.instabug.apm.webview.webview_trace.model.event

import com.instabug.apm.model.EventTimeMetricCapture

/**
 * This event is responsible for creating a new web view trace, identified by [traceId].
 */
class WebViewLoadUrlEvent : WebViewEvent, WebViewTraceInitiationEvent {
    override val traceId: Long
    val url: String?

    override val shouldInitiateNewTrace: Boolean
        get() = true

    /**
     * url may be null; traceId and url pass unchanged into every copy.
     */
    constructor(
        traceId: Long,
        url: String?,
        timeCapture: EventTimeMetricCapture,
        isTermination: Boolean = false,
        copyCount: Int = 0
    ) : super(0, timeCapture, isTermination, copyCount = copyCount) {
        this.traceId = traceId
        this.url = url
    }

    constructor(from: WebViewLoadUrlEvent, isTerminationOverride: Boolean?)
            : super(from, isTerminationOverride) {
        traceId = from.traceId
        url = from.url
    }

    override fun copy(isTerminationOverride: Boolean?): WebViewLoadUrlEvent {
        return WebViewLoadUrlEvent(this, isTerminationOverride)
    }
}
