/*
 * Reports finished once a page sequence reaches its finished step after a start, and it never
 * stops processing or holds a pending event. Id 6 moves to the started state, and id 7 moves to
 * finished only when a start or finish was seen. Ids 0 to 3 reset the state, and other ids reset
 * it unless the state is started.
 */
package com.instabug.apm.webview.webview_trace.flow

import com.instabug.apm.webview.webview_trace.model.event.WebViewEvent

internal class WebViewVitalCapturingFlow : WebViewEventFlow {

    companion object {
        private const val STATE_DEFAULT: Byte = 0
        private const val STATE_PAGE_STARTED: Byte = 1
        private const val STATE_PAGE_FINISHED: Byte = 2
    }

    private var state: Byte = STATE_DEFAULT

    override fun process(event: WebViewEvent): Boolean {
        when (event.id) {
            6 -> {
                processPageStartedEvent()
            }

            7 -> {
                processPageFinishedEvent()
            }

            0,
            1,
            2,
            3 -> {
                resetState()
            }

            else -> {
                processOtherEvent()
            }
        }

        // we don't want to discard processing
        return true
    }

    private fun processPageFinishedEvent() {
        // An id 7 event with no earlier id 6 leaves the state at default, so a lone finish never
        // reports finished.
        if (state != STATE_DEFAULT) {
            state = STATE_PAGE_FINISHED
        }
    }

    private fun processPageStartedEvent() {
        state = STATE_PAGE_STARTED
    }

    private fun processOtherEvent() {
        if (state != STATE_PAGE_STARTED) {
            resetState()
        }
    }

    override fun getPendingEvent(): WebViewEvent? {
        return null
    }

    override fun finished(): Boolean {
        return state == STATE_PAGE_FINISHED
    }

    private fun resetState() {
        state = STATE_DEFAULT
    }
}
