package com.instabug.apm.webview.webview_trace.flow

import com.instabug.apm.webview.webview_trace.model.event.WebViewEvent

internal class WebViewCompositeFlow(
    private var flows: List<WebViewEventFlow>,
) : WebViewEventFlow {
    /**
     * An object finished processing the events if one of them has finished processing
     */
    override fun finished(): Boolean {
        return flows.any { it.finished() }
    }

    /**
     * Get the pending event of the first EventFlow whose pending event is not null.
     */
    override fun getPendingEvent(): WebViewEvent? {
        // getPendingEvent() runs twice on the chosen flow; that is harmless only while it has no
        // side effects.
        return flows.firstOrNull {
            it.getPendingEvent() != null
        }?.getPendingEvent()
    }

    /**
     * Processes the incoming event and decides whether it should continue or not
     * If one of the flows requests to discard processing, it will immediately terminate the process.
     * @return `false` if it should discard the processing, `true` otherwise
     */
    override fun process(event: WebViewEvent): Boolean {

        var shouldContinue = true
        // Order matters: flows after the first one that returns false never see this event, so
        // their state stays as it was.
        for (flow in flows) {
            shouldContinue = flow.process(event)

            if (!shouldContinue) {
                break
            }
        }
        // An empty flow list returns true here and false from finished().
        return shouldContinue
    }
}
