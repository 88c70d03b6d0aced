/*
 * Registers a nested navigation graph with route "detail_graph" holding one detail screen that
 * takes a content token as a query argument. Callers build concrete routes with
 * DetailView.createArgs: createArgs("t1") gives "vz_detailview?contentToken=t1", which matches the
 * route pattern here. The screen's UI is a capability fetched by name from the current
 * HomeNavState.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.detailview

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.detailview.DetailViewDestination.DetailView
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.navstate.LocalNavState
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

/**
 * Defines the navigation graph for the Home DetailView destination using NavGraphBuilder and provides the composable destination.
 */
@ExcludeNotGeneratedFromCodeCoverage
fun NavGraphBuilder.detailViewGraph(
    startDestination: String = DetailView.route,
) = navigation(
    startDestination,
    "detail_graph",
) {
    composable(
        route = DetailView.route,
        arguments = listOf(
            navArgument(DetailViewDestination.DETAIL_ITEM_IDENTIFIER) {
                // The token is typed as a plain string and placed in the destination's arguments
                // under DETAIL_ITEM_IDENTIFIER.
                type = NavType.StringType
            },
        ),
    ) {
        // The cast throws ClassCastException unless LocalNavState provides a HomeNavState.
        val navState = LocalNavState.current as HomeNavState
        navState.fetchCapability("VzDetailViewScreenCapability")
            .ContentView()
    }
}
