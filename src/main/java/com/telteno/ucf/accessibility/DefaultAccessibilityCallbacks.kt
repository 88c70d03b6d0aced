/*
 * Fans each accessibility event out to every registered listener in registration order; the
 * copy-on-write list lets listeners be registered from other threads during delivery.
 */
package com.telteno.ucf.accessibility

import android.view.accessibility.AccessibilityEvent
import com.telteno.ucf.interfaces.AccessibilityCallbacks
import java.util.concurrent.CopyOnWriteArrayList

/** Hands each processed accessibility event to the listeners that registered for it. */
class DefaultAccessibilityCallbacks : AccessibilityCallbacks {
    private val listeners = CopyOnWriteArrayList<(AccessibilityEvent) -> Unit>()

    fun register(listener: (AccessibilityEvent) -> Unit) {
        listeners.add(listener)
    }

    /**
     * Removes only the same lambda instance that was registered; a fresh lambda with equal code is
     * not removed.
     */
    fun unregister(listener: (AccessibilityEvent) -> Unit) {
        listeners.remove(listener)
    }

    fun onEvent(event: AccessibilityEvent) {
        listeners.forEach { it(event) }
    }
}
