/*
 * Passes accessibility events to the dispatcher only between onServiceConnected and
 * onServiceDisconnected, while setProcessingEnabled writes the stored switch that event processing
 * checks before any work.
 */
package com.telteno.ucf.accessibility

import android.view.accessibility.AccessibilityEvent
import com.telteno.ucf.interfaces.AccessibilityServiceController
import com.telteno.ucf.pedestal.interfaces.ServiceRegistry

/** Takes the events of the accessibility service and turns its processing on or off. */
class DefaultAccessibilityServiceController(
    private val registry: ServiceRegistry,
    private val preferences: AccessibilityPreferences,
    private val dispatcher: AccessibilityEventDispatcher,
) : AccessibilityServiceController {
    /**
     * Volatile so a change is seen at once by whichever thread delivers the next event.
     */
    @Volatile
    var isConnected: Boolean = false
        private set

    fun onServiceConnected() {
        isConnected = true
    }

    fun onServiceDisconnected() {
        isConnected = false
    }

    fun onAccessibilityEvent(event: AccessibilityEvent) {
        if (isConnected) dispatcher.dispatch(event)
    }

    /**
     * Persisted, so the choice outlasts the connection and holds after reconnecting.
     */
    fun setProcessingEnabled(enabled: Boolean) {
        preferences.isProcessingEnabled = enabled
    }
}
