/*
 * Value type naming a settings group; two instances with equal rawValue are equal.
 */
package com.minonia.mobilecomponents.android.common.ux.capabilities.settingsmorecog

data class SettingsGroupIdentifier(
    val rawValue: String,
)
