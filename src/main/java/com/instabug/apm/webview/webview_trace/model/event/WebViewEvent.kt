package com.instabug.apm.webview.webview_trace.model.event

import com.instabug.apm.model.EventTimeMetricCapture

/**
 * This class represents the base structure of a webview event. If not specified otherwise,
 * a new webview event does not terminate the ongoing trace.
 */
open class WebViewEvent(
    val id: Int,
    val timeCapture: EventTimeMetricCapture,
    private val isTermination: Boolean = false,
    val isTimeBased : Boolean = true,
    val copyCount: Int = 0
) {

    /**
     * Copy constructor used by subclasses: a null override keeps the source's termination flag,
     * and copyCount is always one more than the source's, so a copy of a copy carries 2.
     */
    constructor(from: WebViewEvent, isTerminationOverride: Boolean?)
            : this(from.id, from.timeCapture, isTerminationOverride ?: from.isTermination, from.isTimeBased, from.copyCount + 1)

    open fun copy(isTerminationOverride: Boolean?): WebViewEvent {
        return WebViewEvent(this, isTerminationOverride)
    }

    /**
     * Subclasses may widen this, as the override-end event does; callers should use this method
     * rather than assume the stored flag alone decides.
     */
    open fun shouldTerminateCurrentTrace(): Boolean {
        return isTermination
    }
}
