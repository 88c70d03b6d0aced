/*
 * Ends the current trace when two consecutive time-based events are further apart than the
 * configured maximum callback threshold. Events where isTimeBased is false pass through untouched,
 * and the first time-based event is only remembered.
 */
package com.instabug.apm.webview.webview_trace.flow

import com.instabug.apm.webview.webview_trace.configuration.WebViewTraceConfigurationProvider
import com.instabug.apm.webview.webview_trace.model.event.WebViewEvent

internal class WebViewTimeThresholdFlow(
    private val configurations: WebViewTraceConfigurationProvider
) : WebViewEventFlow {

    private var lastEvent: WebViewEvent? = null
    private var maxEventThresholdReached = false

    override fun finished(): Boolean {
        return maxEventThresholdReached
    }

    override fun getPendingEvent(): WebViewEvent? {
       return lastEvent?.takeIf { finished() }?.copy(saveForNextTrace = true)
    }

    override fun process(event: WebViewEvent): Boolean {

        val timeBasedEvent = event.takeIf { it.isTimeBased }

        timeBasedEvent?.let {
            val lastCapturedEvent = lastEvent

            var shouldContinue = true
            if (lastCapturedEvent != null) {
                val timeBetweenInMs = event.timeCapture.getDurationMillisStartingFrom(lastCapturedEvent.timeCapture)
                lastEvent = event
                // The comparison is a strict greater-than, so a gap equal to
                // getMaxCallbackThresholdMs() does not end the trace. lastEvent is updated first,
                // so getPendingEvent() yields a saveForNextTrace copy of the event that crossed
                // the gap.
                maxEventThresholdReached = timeBetweenInMs > configurations.getMaxCallbackThresholdMs()
                // in case it exceeds the max threshold, we will convert the pending event to its own new trace
                shouldContinue = !maxEventThresholdReached
            } else {
                lastEvent = event
            }

            return shouldContinue
        }

        return true
    }
}
