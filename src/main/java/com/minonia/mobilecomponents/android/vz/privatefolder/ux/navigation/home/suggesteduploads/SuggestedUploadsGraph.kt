/*
 * Adds the nested graph named suggested_uploads_graph, whose one destination renders the content
 * view of a capability looked up by name in the home navigation state.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.suggesteduploads

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.navstate.LocalNavState

fun NavGraphBuilder.suggestedUploadsGraph(startDestination: String =
    SuggestedUploadsDestination.AllView.route) {
  navigation(startDestination, "suggested_uploads_graph") {
    composable(route = SuggestedUploadsDestination.AllView.route) {
      // Throws ClassCastException unless LocalNavState currently holds a HomeNavState.
      val navState = LocalNavState.current as HomeNavState
      navState.fetchCapability("VzPrivateFolderSuggestedUploadsAllViewCapability")
    .ContentView()
    }
  }
}
