package com.evsarix.android.components

/**
 * VDS Icon Colors
 */
enum class VDSIconColor {
    Primary,
    Secondary,
    Success,
    Warning,
    Error,
    /**
     * Custom has no colour of its own in this enum.
     */
    Custom      // cor customizada
}
