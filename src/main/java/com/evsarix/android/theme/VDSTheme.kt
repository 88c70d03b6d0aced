package com.evsarix.android.theme

/**
 * Compose-ready theme wrapper that groups all VDS design token categories
 * into a single immutable value.
 */
data class VDSTheme(
    val surface: VDSSurface,
    val colors: VDSColors,
    val typography: VDSTypography,
    val spacing: VDSSpacing,
    val sizes: VDSSizes,
)
