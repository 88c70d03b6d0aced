package com.android.mcafee.ui

import android.view.View
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Accessibility helpers for the app's screens.
 */
object AccessibilityUtils {

    /**
     * Makes a screen reader read the view as a button with the given text, e.g. a text view that
     * acts as a button or a button whose text alone does not say what it does.
     */
    @JvmStatic
    fun setAccessibilityDelegate(view: View?, description: String) {
        view ?: return
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = Button::class.java.name
                info.contentDescription = description
            }
        })
    }
}
