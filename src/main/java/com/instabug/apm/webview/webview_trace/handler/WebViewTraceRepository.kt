package com.instabug.apm.webview.webview_trace.handler

import com.instabug.apm.webview.webview_trace.model.event.WebViewEvent

/**
 * Collects and handles the events related to WebView traces.
 */
internal interface WebViewTraceRepository {
    /**
     * Called with the UI trace id.
     */
    fun onMilaTiaEnded(traceId: Long)
    fun handleEvent(webViewTraceId: Long, event: WebViewEvent)
    fun shouldCollectVitals(webViewTraceId: Long): Boolean
    fun isWebViewSizeResolved(webViewTraceId: Long): Boolean
}
