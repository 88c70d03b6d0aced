/*
 * Event with id 3 that carries a trace id, never starts a new trace and ends the current one
 * unless a copy passes false; copy() keeps traceId while the base adds one to copyCount.
 */
package com.instabug.apm.webview.webview_trace.model.event

import com.instabug.apm.model.EventTimeMetricCapture

class WebViewLoadDataWithUrlEvent : WebViewEvent, WebViewTraceInitiationEvent {
    override val traceId: Long

    override val shouldInitiateNewTrace: Boolean
        get() = false

    constructor(
        traceId: Long,
        timeCapture: EventTimeMetricCapture,
        copyCount: Int = 0
    ) : super(3, timeCapture, true, copyCount = copyCount) {
        this.traceId = traceId
    }

    constructor(from: WebViewLoadDataWithUrlEvent, isTerminationOverride: Boolean?)
            : super(from, isTerminationOverride) {
        traceId = from.traceId
    }

    override fun copy(isTerminationOverride: Boolean?): WebViewLoadDataWithUrlEvent {
        return WebViewLoadDataWithUrlEvent(this, isTerminationOverride)
    }
}
