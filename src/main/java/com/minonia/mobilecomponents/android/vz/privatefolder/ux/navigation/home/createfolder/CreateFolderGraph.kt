/*
 * Registers a nested navigation graph with route "create_folder_graph" whose single screen is the
 * create-folder destination. That screen's UI is not built here: it is a capability fetched by
 * name from the current HomeNavState and rendered in place.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.createfolder

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.createfolder.CreateFolderScreenDestination.CreateFolderView
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.navstate.LocalNavState
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

/**
 * Defines the navigation graph for the Create Folder destination using NavGraphBuilder and provides the composable destination.
 */
@ExcludeNotGeneratedFromCodeCoverage
fun NavGraphBuilder.createFolderScreenGraph(
    startDestination: String = CreateFolderView.route,
) = navigation(
    startDestination,
    "create_folder_graph",
) {
    composable(route = CreateFolderView.route) {
        // Requires the enclosing composition to supply a HomeNavState through LocalNavState; any
        // other value makes this cast throw ClassCastException.
        val navState = LocalNavState.current as HomeNavState

        navState.fetchCapability("VzCreateFolderScreenCapability")
            .ContentView()
    }
}
