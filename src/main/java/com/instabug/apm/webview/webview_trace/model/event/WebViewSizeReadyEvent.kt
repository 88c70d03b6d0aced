/*
 * Records whether a webview is full screen as an event with id 11 that is neither time based nor a
 * termination, so it only ends a trace if a copy passes true.
 */
package com.instabug.apm.webview.webview_trace.model.event

import com.instabug.apm.model.EventTimeMetricCapture

class WebViewSizeReadyEvent : WebViewEvent {
    val isFullScreen: Boolean

    /**
     * Omitting timeCapture builds a fresh EventTimeMetricCapture on each such call.
     */
    constructor(
        isFullScreen: Boolean,
        timeCapture: EventTimeMetricCapture = EventTimeMetricCapture(),
        copyCount: Int = 0
    ) : super(
        id = 11,
        timeCapture = timeCapture,
        isTermination = false,
        isTimeBased = false,
        copyCount = copyCount
    ) {
        this.isFullScreen = isFullScreen
    }

    constructor(from: WebViewSizeReadyEvent, isTerminationOverride: Boolean?)
            : super(from, isTerminationOverride) {
        isFullScreen = from.isFullScreen
    }

    override fun copy(isTerminationOverride: Boolean?): WebViewSizeReadyEvent {
        return WebViewSizeReadyEvent(this, isTerminationOverride)
    }
}
