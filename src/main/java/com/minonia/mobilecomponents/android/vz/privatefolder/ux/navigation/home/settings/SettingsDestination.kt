/*
 * Supplies the route string under which settingsGraph registers its one screen.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.settings

sealed class SettingsDestination private constructor(
  val route: String,
) {
  object Settings : SettingsDestination("vz_private_folder_settings")
}
