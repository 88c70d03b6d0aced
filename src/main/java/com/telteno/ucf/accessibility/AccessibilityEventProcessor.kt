package com.telteno.ucf.accessibility

import android.view.accessibility.AccessibilityEvent
import com.telteno.ucf.interfaces.AccessibilityCallbacks
import com.telteno.ucf.interfaces.DisableListener
import com.telteno.ucf.interfaces.WindowStateProvider

/** Processes one accessibility event: records window changes and passes the event on. */
class AccessibilityEventProcessor(
    private val preferences: AccessibilityPreferences,
    private val callbacks: AccessibilityCallbacks,
    private val disableListener: DisableListener,
    private val windowStateProvider: WindowStateProvider,
) {
    /** Whether the event was processed; nothing is processed while processing is turned off. */
    fun process(event: AccessibilityEvent): Boolean {
        if (!preferences.isProcessingEnabled) return false
        if (event.eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            (windowStateProvider as? DefaultWindowStateProvider)?.onWindowChanged(event.packageName?.toString())
        }
        (callbacks as? DefaultAccessibilityCallbacks)?.onEvent(event)
        return true
    }
}
