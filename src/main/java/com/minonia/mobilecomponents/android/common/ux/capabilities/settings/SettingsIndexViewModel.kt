/*
 * Base ViewModel for a settings index screen: subclasses supply the viewable item capabilities,
 * and the font family is fixed at construction.
 */
package com.minonia.mobilecomponents.android.common.ux.capabilities.settings

import androidx.compose.ui.text.font.FontFamily
import androidx.lifecycle.ViewModel

abstract class SettingsIndexViewModel(val fontFamily: FontFamily) : ViewModel() {
    abstract val settingsItemViewableCapabilities: List<SettingsItemViewableCapability>
}
