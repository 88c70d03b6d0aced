/*
 * Mutable holder pairing a setting value with its Int dirty marker and an id defaulting to zero.
 */
package com.minonia.android.settings.provider.settings

data class SettingsData(
    var value: String,
    var dirty: Int,
    var id: Long = 0
)
