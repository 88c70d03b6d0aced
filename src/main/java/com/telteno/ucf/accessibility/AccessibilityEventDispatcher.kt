package com.telteno.ucf.accessibility

import android.os.Handler
import android.view.accessibility.AccessibilityEvent
import com.telteno.ucf.interfaces.EventNotifier

/**
 * Hands accessibility events to the processor: on the given handler's thread, or at once when
 * there is no handler or [synchronous] is set.
 */
class AccessibilityEventDispatcher(
    private val handler: Handler?,
    private val processor: AccessibilityEventProcessor,
    private val notifier: EventNotifier,
    private val synchronous: Boolean,
) {
    fun dispatch(event: AccessibilityEvent) {
        if (handler == null || synchronous) {
            processor.process(event)
        } else {
            // The service recycles its events, so the handler gets its own copy.
            val copy = AccessibilityEvent.obtain(event)
            handler.post { processor.process(copy) }
        }
    }
}
