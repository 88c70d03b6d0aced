package com.minonia.mobilecomponents.android.common.ux.capabilities.settingsmorecog

import javax.inject.Inject

/**
 * The default look of the settings index, handed down the composable tree through
 * [LocalSettingsStyling]. Screens read no values from it yet; providing it only marks that a
 * settings styling is in place.
 */
open class SettingsDefaultStyling @Inject constructor()
