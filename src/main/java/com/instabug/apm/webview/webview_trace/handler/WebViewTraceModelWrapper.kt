/*
 * Keeps the state of one WebView trace. Each event is first offered to the flows flow, and only
 * events it accepts can change the model. The model is created by the first accepted initiation
 * event. After that, time-based events move its last time capture, and URL, vital and size events
 * fill their fields. Every call returns the flow's pending event, whether or not the current event
 * was accepted. Whether vitals listening may start comes only from the separate vitals flow.
 */
package com.instabug.apm.webview.webview_trace.handler

import com.instabug.apm.webview.webview_trace.flow.WebViewEventFlow
import com.instabug.apm.webview.webview_trace.model.WebViewTraceModel
import com.instabug.apm.webview.webview_trace.model.event.WebViewEvent
import com.instabug.apm.webview.webview_trace.model.event.WebViewLoadUrlEvent
import com.instabug.apm.webview.webview_trace.model.event.WebViewSizeReadyEvent
import com.instabug.apm.webview.webview_trace.model.event.WebViewTraceInitiationEvent
import com.instabug.apm.webview.webview_trace.model.event.WebViewVitalEvent

internal class WebViewTraceModelWrapper(
    private val flows: WebViewEventFlow,
    private val vitalsFlow: WebViewEventFlow,
) {

    fun handleEvent(event: WebViewEvent): WebViewEvent? {
        if (flows.process(event)) {
            // Accepted events that arrive before any initiation event are not stored, because no
            // model exists yet.
            if (traceModel == null && event is WebViewTraceInitiationEvent) {
                traceModel = WebViewTraceModel(
                    traceId = event.traceId,
                    lastEventTimeCapture = event.timeCapture,
                )
            }
            traceModel?.let { handleEvent(it, event) }
        }
        // This is read even when the flow rejected the event.
        val pendingEvent = flows.getPendingEvent()
        return pendingEvent
    }

    private fun handleEvent(model: WebViewTraceModel, event: WebViewEvent) {
        // Only time-based events move lastEventTimeCapture. Other event types leave it unchanged.
        if (event.isTimeBased) {
            model.lastEventTimeCapture = event.timeCapture
        }
        // Event types not listed here only affect the timestamp above.
        when (event) {
            is WebViewLoadUrlEvent -> handle(model, event)
            is WebViewVitalEvent -> handle(model, event)
            is WebViewSizeReadyEvent -> handle(model, event)
        }
    }

    private fun handle(model: WebViewTraceModel, event: WebViewVitalEvent) {
        // The map is created on the first vital. A later vital with the same name replaces the
        // earlier value.
        val vitals = model.vitals ?: HashMap<String, Double>().also { model.vitals = it }
        (vitals as MutableMap<String, Double>)[event.name] = event.value
    }

    private fun handle(model: WebViewTraceModel, event: WebViewLoadUrlEvent) {
        // The first URL is kept, and later load-URL events do not replace it.
        if (model.url == null) {
            model.url = event.url
        }
    }

    private fun handle(model: WebViewTraceModel, event: WebViewSizeReadyEvent) {
        // The size is applied only while the model reports it unresolved, so an earlier result is
        // not overwritten once resolved.
        if (!model.isSizeResolved) {
            model.isFullScreen = event.isFullScreen
        }
    }

    /**
     * This is false until an initiation event has created the model.
     */
    fun isSizeResolved() = traceModel?.isSizeResolved ?: false

    fun shouldRegisterWebVitalsListener() = vitalsFlow.finished()

    /**
     * This stays null until the first accepted initiation event, and only this class assigns it.
     */
    var traceModel: WebViewTraceModel? = null
        private set
}
