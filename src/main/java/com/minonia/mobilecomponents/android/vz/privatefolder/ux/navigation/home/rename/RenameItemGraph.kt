/*
 * Registers a nested navigation graph with one argument-free screen, whose content comes from a
 * capability fetched by name from the home navigation state.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.rename

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.navstate.LocalNavState

fun NavGraphBuilder.renameItemGraph(
    startDestination: String = RenameItemDestination.RenameItem.route
) = navigation(
    route = "rename_item_graph",
    startDestination = startDestination
) {
    composable(
        route = RenameItemDestination.RenameItem.route
    ) {
        val navState = LocalNavState.current as HomeNavState
        // Unlike the folders graph, this lookup goes through HomeNavState itself rather than its
        // rootNavState, and it uses a literal key.
        navState.fetchCapability(
            "VzPrivateFolderRenameCapability"
        ).ContentView()
    }
}
