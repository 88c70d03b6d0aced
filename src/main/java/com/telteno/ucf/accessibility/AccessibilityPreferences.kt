package com.telteno.ucf.accessibility

import android.content.Context

/** The accessibility service's own settings, shared by its controller and its event processor. */
class AccessibilityPreferences(context: Context) {
    private val prefs = context.getSharedPreferences("ucf_accessibility_preferences", Context.MODE_PRIVATE)

    /** Whether events are processed; the user can turn protection off without unbinding. */
    var isProcessingEnabled: Boolean
        get() = prefs.getBoolean(KEY_PROCESSING_ENABLED, true)
        set(value) = prefs.edit().putBoolean(KEY_PROCESSING_ENABLED, value).apply()

    private companion object {
        const val KEY_PROCESSING_ENABLED = "processing_enabled"
    }
}
