/*
 * Stores the last reported SMS protection state and three flags in private shared preferences
 * named by PREFERENCES_NAME. saveState writes all four values, and state reads back only the state
 * string.
 */
package com.telteno.ucf.smsprotection.settings

import android.content.Context

/**
 * Keeps the last reported state of SMS protection and of its permissions.
 */
internal class SmsProtectionSettings(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * All four values go through one editor and are applied together, so a reader never sees a new
     * state alongside old flags; apply writes to disk in the background.
     */
    fun saveState(state: String, primaryPermissionGranted: Boolean, secondaryPermissionGranted: Boolean, featureEnabled: Boolean) {
        preferences.edit()
            .putString(KEY_STATE, state)
            .putBoolean(KEY_PRIMARY_PERMISSION, primaryPermissionGranted)
            .putBoolean(KEY_SECONDARY_PERMISSION, secondaryPermissionGranted)
            .putBoolean(KEY_FEATURE_ENABLED, featureEnabled)
            .apply()
    }

    /**
     * The state is null until saveState has run once.
     */
    fun state(): String? = preferences.getString(KEY_STATE, null)

    private companion object {
        const val PREFERENCES_NAME = "sms_protection_settings"
        const val KEY_STATE = "state"
        const val KEY_PRIMARY_PERMISSION = "primary_permission_granted"
        const val KEY_SECONDARY_PERMISSION = "secondary_permission_granted"
        const val KEY_FEATURE_ENABLED = "feature_enabled"
    }
}
