package com.telteno.ucf.interfaces.accessibility

import android.view.accessibility.AccessibilityEvent

/** Receives the accessibility events of the service it is registered with. */
fun interface AccessibilityEventListener {
    fun onAccessibilityEventReceived(event: AccessibilityEvent?, host: AccessibilityHost)
}
