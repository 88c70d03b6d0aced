package com.telteno.ucf.ultralightmanager

import android.content.Context

/** Whether the user turned the ultralight overlay on. */
class UltralightSettings(context: Context) {
    private val prefs = context.getSharedPreferences("ucf_ultralight_settings", Context.MODE_PRIVATE)

    var isEnabled: Boolean
        get() = prefs.getBoolean(KEY_ENABLED, false)
        set(value) = prefs.edit().putBoolean(KEY_ENABLED, value).apply()

    private companion object {
        const val KEY_ENABLED = "enabled"
    }
}
