package com.minonia.mobilecomponents.android.common.ux.capabilities.settingsmorecog

import androidx.compose.runtime.compositionLocalOf

/**
 * CompositionLocal for providing SettingsDefaultStyling throughout the composable tree.
 * Consumers must provide a styling instance using `CompositionLocalProvider`.
 */
val LocalSettingsStyling = compositionLocalOf<SettingsDefaultStyling> {
    // Reading the local with no provider fails fast here rather than rendering with some default
    // styling.
    throw IllegalStateException("No LocalSettingsStyling provided")
}
