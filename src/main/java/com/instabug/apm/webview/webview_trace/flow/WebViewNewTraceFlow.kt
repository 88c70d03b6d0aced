/*
 * Runs a small byte-valued state machine that decides when the current trace should end and a new
 * one should start. process routes each event by its numeric id. An id 0 event can store a copy
 * flagged saveForNextTrace. Once the state reaches the ready state, finished() is true and
 * getPendingEvent() returns that copy. A false return from process asks the caller to stop
 * processing the event.
 */
package com.instabug.apm.webview.webview_trace.flow

import com.instabug.apm.webview.webview_trace.model.event.WebViewEvent
import com.instabug.apm.webview.webview_trace.model.event.WebViewOverrideUrlEndEvent

internal class WebViewNewTraceFlow : WebViewEventFlow {

    companion object {
        private const val STATE_INITIAL: Byte = 0
        private const val STATE_DEFAULT: Byte = 1
        private const val STATE_URL_OVERRIDE_STARTED: Byte = 2
        private const val STATE_URL_OVERRIDE_ENDED: Byte = 3
        private const val STATE_NEW_FLOW_READY: Byte = 4
    }

    private var state: Byte = STATE_INITIAL
    private var pendingEvent: WebViewEvent? = null

    override fun finished(): Boolean {
        return state == STATE_NEW_FLOW_READY
    }

    override fun getPendingEvent(): WebViewEvent? {
        // The stored copy stays hidden until the flow is finished. For example, ids 4, 0 and then
        // a non-forced 5 move the state through started, ended and ready, and only then does the
        // copy become visible.
        return pendingEvent?.takeIf { finished() }
    }

    override fun process(event: WebViewEvent): Boolean {
        return when (event.id) {
            0 -> processLoadUrlEvent(event)
            4 -> processUrlOverrideStarted()
            5 -> processOverrideEnded(event)
            else -> processOtherEvent()
        }
    }

    private fun processLoadUrlEvent(event: WebViewEvent): Boolean {
        when (state) {
            STATE_URL_OVERRIDE_STARTED -> {
                state = STATE_URL_OVERRIDE_ENDED
                pendingEvent = event.copy(saveForNextTrace = true)
            }

            // ignore this event
            STATE_INITIAL -> {
                // The first id 0 event after construction only moves the state to default and lets
                // processing continue, while any later id 0 event ends processing.
                resetState()
                return true
            }

            else -> {
                // create new trace
                state = STATE_NEW_FLOW_READY
                pendingEvent = event.copy(saveForNextTrace = true)
            }
        }

        return false
    }

    private fun processOtherEvent(): Boolean {
        when (state) {
            STATE_URL_OVERRIDE_STARTED,
            STATE_URL_OVERRIDE_ENDED -> {
                // continue
            }

            else -> {
                // An event outside an override sequence drops the sequence and its pending copy,
                // even when the state is ready.
                resetState()
            }
        }

        return true
    }

    private fun processOverrideEnded(event: WebViewEvent): Boolean {
        if (state == STATE_URL_OVERRIDE_ENDED && isNotForceOverride(event)) {
            state = STATE_NEW_FLOW_READY
            return false
        } else {
            resetState()
        }

        return true
    }

    private fun isNotForceOverride(webViewEvent: WebViewEvent): Boolean {
        return webViewEvent is WebViewOverrideUrlEndEvent && !webViewEvent.isForceOverride
    }

    private fun processUrlOverrideStarted(): Boolean {
        state = STATE_URL_OVERRIDE_STARTED
        pendingEvent = null
        return true
    }

    private fun resetState() {
        state = STATE_DEFAULT
        pendingEvent = null
    }
}
