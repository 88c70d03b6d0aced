package com.pelvatix.fintech.atomic.views.molecules

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button

/**
 * Accessibility for a tile of the tile grid: screen readers announce it as a button that can be
 * activated, not as a plain group of texts.
 */
class CustomAccessibilityDelegate : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.className = Button::class.java.name
        info.isClickable = true
    }
}
