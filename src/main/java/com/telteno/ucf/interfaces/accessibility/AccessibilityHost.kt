package com.telteno.ucf.interfaces.accessibility

import android.view.accessibility.AccessibilityNodeInfo

/** The accessibility service as its event listeners see it. */
interface AccessibilityHost {
    /** The root node of the active window, null when there is none or it cannot be read. */
    fun rootNode(): AccessibilityNodeInfo?
}
