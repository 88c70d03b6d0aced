package com.minonia.composables.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation

import com.minonia.composables.LocalNavController
import com.minonia.composables.bottombar.BottomNavigationBarCapability
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigableCapability

const val START = "_start"

@Composable
fun Navigation(bottomNavigationBarCapabilities: List<BottomNavigationBarCapability>) {
    NavHost(
        navController = LocalNavController.current,
        startDestination = bottomNavigationBarCapabilities.first().route
    ) {
        bottomNavigationBarCapabilities.forEach {
            addDestination(this, it)
        }
    }
}

/**
 * Leaf capabilities become single composable destinations; those with navigable children become
 * nested graphs, recursing to any depth.
 */
private fun addDestination(navGraphBuilder: NavGraphBuilder, navigableCapability: NavigableCapability) {
    // Get all NavigableCapability from capability's Child Capabilities
    val childNavigableCapabilities = navigableCapability.childCapabilities.filterIsInstance<NavigableCapability>()
    val route = navigableCapability.route

    if (childNavigableCapabilities.isEmpty()) {
        // Add leaf capability destination as Composable to the navigational graph
        navGraphBuilder.composable(route) { navBackStackEntry ->
            CompositionLocalProvider(
                LocalNavArguments provides navBackStackEntry.arguments
            ) {
                navigableCapability.ContentView()
            }
        }
    }
    else {
        // Add nested navigation destination for capability
        // The nested graph starts at the capability's own route with the start suffix
        val startDestination = "${route}${START}"
        navGraphBuilder.navigation(
            startDestination = startDestination,
            route = route
        ) {
            // The start destination shows the capability's own content
            composable(startDestination) { navBackStackEntry ->
                CompositionLocalProvider(
                    LocalNavArguments provides navBackStackEntry.arguments
                ) {
                    navigableCapability.ContentView()
                }
            }
            // For each child capability, add the child capability destination recursively
            childNavigableCapabilities.forEach {
                // Children are added inside the nested graph, so a child route must not repeat a
                // route already in the whole graph.
                addDestination(this, it)
            }
        }
    }
}
