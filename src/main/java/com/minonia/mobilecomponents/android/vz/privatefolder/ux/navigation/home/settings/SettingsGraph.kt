/*
 * Adds a nested navigation graph named settings_graph whose one destination shows the content view
 * of a capability fetched by name from the home navigation state.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.settings

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.navstate.LocalNavState

fun NavGraphBuilder.settingsGraph(startDestination: String = SettingsDestination.Settings.route) {
  navigation(startDestination, "settings_graph") {
    composable(route = SettingsDestination.Settings.route) {
      // Throws ClassCastException when LocalNavState provides anything other than a HomeNavState.
      val navState = LocalNavState.current as HomeNavState
      navState.fetchCapability("VzPrivateFolderSettingsCapability").ContentView()
    }
  }
}
