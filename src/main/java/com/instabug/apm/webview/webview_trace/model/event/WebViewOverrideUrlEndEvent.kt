/*
 * Event with id 5 that records whether an override end came from the user and whether it was
 * forced; it is never built as a termination, but shouldTerminateCurrentTrace also counts a user
 * trigger.
 */
package com.instabug.apm.webview.webview_trace.model.event

import com.instabug.apm.model.EventTimeMetricCapture

/**
 * Marks the end of a URL override. An end triggered by the user also terminates the ongoing trace.
 */
class WebViewOverrideUrlEndEvent : WebViewEvent {
    private val isUserTriggered: Boolean
    val isForceOverride: Boolean

    constructor(
        isUserTriggered: Boolean,
        isForceOverride: Boolean,
        timeCapture: EventTimeMetricCapture,
        copyCount: Int = 0
    ) : super(5, timeCapture, false, copyCount = copyCount) {
        this.isUserTriggered = isUserTriggered
        this.isForceOverride = isForceOverride
    }

    constructor(from: WebViewOverrideUrlEndEvent, isTerminationOverride: Boolean?)
            : super(from, isTerminationOverride) {
        isUserTriggered = from.isUserTriggered
        isForceOverride = from.isForceOverride
    }

    override fun copy(isTerminationOverride: Boolean?): WebViewOverrideUrlEndEvent {
        return WebViewOverrideUrlEndEvent(this, isTerminationOverride)
    }

    /**
     * A user-triggered event always reports true, even after copy(false); otherwise the result
     * follows the flag, so copy(true) on a non-user event returns true.
     */
    override fun shouldTerminateCurrentTrace(): Boolean {
        return super.shouldTerminateCurrentTrace() || isUserTriggered
    }
}
