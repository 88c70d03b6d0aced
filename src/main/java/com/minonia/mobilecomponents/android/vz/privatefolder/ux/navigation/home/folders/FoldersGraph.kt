/*
 * Registers a nested navigation graph with one folders screen that reads path and move-mode
 * arguments and renders content from a capability looked up through the home navigation state.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.folders

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.navstate.LocalNavState

fun NavGraphBuilder.foldersGraph(
    startDestination: String = FoldersDestination.Folders.route,
) = navigation(
    route = "folder_graph",
    startDestination = startDestination
) {
    // The argument names are literals that must match PATH and MOVE_MODE in the route pattern.
    composable(
        route = FoldersDestination.Folders.route,
        arguments = listOf(
            navArgument("path") { type = NavType.StringType },
            navArgument("inMoveMode") { type = NavType.BoolType }
        )
    ) {
        // The cast throws unless the provided nav state is a HomeNavState.
        val navState = LocalNavState.current as HomeNavState
        navState.rootNavState.fetchCapability(
            CapabilityKeyConstants.FOLDERS_AND_FILES_CAPABILITY
        ).ContentView()
    }
}
