package com.cybemex.vds.utils

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

/**
 * Accessibility helpers of the design system views.
 */
object AccessibilityUtils {

    /**
     * Has the screen reader announce [message] (e.g. "Still Loading"); nothing happens while
     * accessibility is off. [className] names the announcing component.
     */
    @JvmStatic
    fun fireEventToNotifyUser(context: Context, message: String, className: String) {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return
        if (!manager.isEnabled) {
            return
        }
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        event.className = className
        event.packageName = context.packageName
        event.text.add(message)
        manager.sendAccessibilityEvent(event)
    }
}
