package com.telteno.sdk.fssdk.internal

import android.content.Context

/**
 * Stored settings of the watch list manager service, which the SDK's FeatureController
 * (AccessibilityModule) is given; they live in the app's private preferences.
 */
class WatchListManagerServiceSettings(context: Context) {

    private val preferences = context.applicationContext
        .getSharedPreferences("telteno_watch_list_manager_service", Context.MODE_PRIVATE)

    /** Whether the service is turned on; off until set. */
    var enabled: Boolean
        get() = preferences.getBoolean(KEY_ENABLED, false)
        set(value) {
            preferences.edit().putBoolean(KEY_ENABLED, value).apply()
        }

    private companion object {
        const val KEY_ENABLED = "enabled"
    }
}
