/*
 * Holds a named numeric reading as an event with id 10 that is not time based and does not end the
 * current trace unless a copy is made with a true override.
 */
package com.instabug.apm.webview.webview_trace.model.event

import com.instabug.apm.model.EventTimeMetricCapture

class WebViewVitalEvent : WebViewEvent {
    val name: String
    val value: Double

    /**
     * Without a timeCapture argument each call builds its own EventTimeMetricCapture; name and
     * value pass unchanged to copies.
     */
    constructor(
        name: String,
        value: Double,
        timeCapture: EventTimeMetricCapture = EventTimeMetricCapture(),
        copyCount: Int = 0
    ) : super(
        id = 10,
        timeCapture = timeCapture,
        isTermination = false,
        isTimeBased = false,
        copyCount = copyCount
    ) {
        this.name = name
        this.value = value
    }

    constructor(from: WebViewVitalEvent, isTerminationOverride: Boolean?)
            : super(from, isTerminationOverride) {
        name = from.name
        value = from.value
    }

    override fun copy(isTerminationOverride: Boolean?): WebViewVitalEvent {
        return WebViewVitalEvent(this, isTerminationOverride)
    }
}
