/*
 * Registers a nested navigation graph whose only screen is the manual upload route. It declares
 * the route's two query values as string arguments and shows the content of the upload capability
 * fetched through the current navigation state.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.manualUpload

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.navstate.LocalNavState

fun NavGraphBuilder.manualUpload() {
    navigation(
        route = "manual_upload_graph",
        startDestination = ManualUploadDestination.ManualUploadScreen.route
    ) {
        composable(
            route = ManualUploadDestination.ManualUploadScreen.route,
            arguments = listOf(
                navArgument("saveToFolder") {
                    type = NavType.StringType
                },
                navArgument("saveAsFileName") {
                    type = NavType.StringType
                }
            )
        ) {
            // The provided navigation state must be a HomeNavState; any other type throws
            // ClassCastException here.
            val navController = LocalNavState.current as HomeNavState
            navController.fetchCapability("VzPrivateFolderManualUploadCapability").ContentView()
        }
    }
}
