/*
 * Event with id 1 that carries the id of the trace it belongs to; it never starts a new trace and
 * ends the current one by default, because it passes true as the termination flag.
 */
package com.instabug.apm.webview.webview_trace.model.event

import com.instabug.apm.model.EventTimeMetricCapture

class WebViewPostUrlEvent : WebViewEvent, WebViewTraceInitiationEvent {
    override val traceId: Long

    override val shouldInitiateNewTrace: Boolean
        get() = false

    constructor(
        traceId: Long,
        timeCapture: EventTimeMetricCapture,
        copyCount: Int = 0
    ) : super(1, timeCapture, true, copyCount = copyCount) {
        this.traceId = traceId
    }

    /**
     * Copies keep traceId; the base adds one to copyCount.
     */
    constructor(from: WebViewPostUrlEvent, isTerminationOverride: Boolean?)
            : super(from, isTerminationOverride) {
        traceId = from.traceId
    }

    override fun copy(isTerminationOverride: Boolean?): WebViewPostUrlEvent {
        return WebViewPostUrlEvent(this, isTerminationOverride)
    }
}
