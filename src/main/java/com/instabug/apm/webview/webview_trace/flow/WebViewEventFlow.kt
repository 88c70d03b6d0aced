package com.instabug.apm.webview.webview_trace.flow

import com.instabug.apm.webview.webview_trace.model.event.WebViewEvent

/**
 * Specifies the operations to be supported by any object
 * which is responsible for handling WebViewEvent processing
 */
internal interface WebViewEventFlow {

    /**
     * Processes the incoming event and decides whether it should continue or not
     * If should discard processing, immediately terminate the processing
     * @return `false` if it should discard the processing, `true` otherwise
     */
    fun process(event: WebViewEvent): Boolean

    /**
     * @return true if this event flow is completed, false otherwise
     */
    fun finished(): Boolean

    /**
     * @return an event to be handled if the flow ended with it
     */
    fun getPendingEvent(): WebViewEvent?
}
