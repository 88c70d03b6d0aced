/*
 * Registers a nested navigation graph for the save-as screen. Its one destination declares the
 * three string arguments named in SaveAsScreenDestination and, when shown, renders a capability
 * fetched from the current navigation state. The route pattern and the argument names come from
 * the same constants, so they stay matched.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.saveas

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.navstate.LocalNavState

internal fun NavGraphBuilder.saveAsScreenGraph(
    startDestination: String = SaveAsScreenDestination.SaveAsView.route,
) {
    navigation(
        startDestination = startDestination,
        route = "save_as_graph",
    ) {
        composable(
            route = SaveAsScreenDestination.SaveAsView.route,
            arguments =
                listOf(
                    navArgument(SaveAsScreenDestination.SAVE_AS_FILE_URI) { type = NavType.StringType },
                    navArgument(SaveAsScreenDestination.SAVE_TO_FOLDER) { type = NavType.StringType },
                    navArgument(SaveAsScreenDestination.SAVE_AS_FILE_NAME) { type = NavType.StringType },
                ),
        ) {
           // The cast needs the composition to supply a HomeNavState through LocalNavState. Any
           // other type throws ClassCastException.
           val navState = LocalNavState.current as HomeNavState
           navState.fetchCapability("VzSaveAsScreenCapability").ContentView()
        }
    }
}
