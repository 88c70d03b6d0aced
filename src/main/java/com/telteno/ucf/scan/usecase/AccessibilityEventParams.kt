package com.telteno.ucf.scan.usecase

import android.view.accessibility.AccessibilityEvent

/**
 * The accessibility event handed to [AccessibilityEventUseCase].
 */
class AccessibilityEventParams(private val event: AccessibilityEvent) {
    fun value(): AccessibilityEvent = event
}
