/*
 * Event with id 2 that carries a trace id, never starts a new trace and by default ends the
 * current one; copy() clones it through the second constructor, which may flip that flag.
 */
package com.instabug.apm.webview.webview_trace.model.event

import com.instabug.apm.model.EventTimeMetricCapture

class WebViewLoadDataEvent : WebViewEvent, WebViewTraceInitiationEvent {
    override val traceId: Long

    override val shouldInitiateNewTrace: Boolean
        get() = false

    constructor(
        traceId: Long,
        timeCapture: EventTimeMetricCapture,
        copyCount: Int = 0
    ) : super(2, timeCapture, true, copyCount = copyCount) {
        this.traceId = traceId
    }

    /**
     * copyCount rises by one per copy; a null override keeps the source's flag.
     */
    constructor(from: WebViewLoadDataEvent, isTerminationOverride: Boolean?)
            : super(from, isTerminationOverride) {
        traceId = from.traceId
    }

    override fun copy(isTerminationOverride: Boolean?): WebViewLoadDataEvent {
        return WebViewLoadDataEvent(this, isTerminationOverride)
    }
}
