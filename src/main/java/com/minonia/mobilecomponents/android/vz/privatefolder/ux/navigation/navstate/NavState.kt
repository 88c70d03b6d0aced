/*
 * Wraps a NavHostController with shared navigation helpers. Implementers supply the controller,
 * the start destination, back handling and an initialization flag. Default methods navigate,
 * expose the current route and back stack, and log that stack. The composable helpers read the
 * back stack as state, so callers recompose on each navigation.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.navstate

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.minonia.android.util.Log
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

interface NavState {

    val navController: NavHostController

    var startDestination: String

    fun navigateTo(
        route: String,
        popUpToStart: Boolean = true,
        launchAsSingleTop: Boolean = true,
        saveRestoreState: Boolean = true,
        popUpToInclusive: Boolean = true
    ) {
        // With the defaults, navigating pops everything up to and including the graph's start
        // destination and saves its state. It then launches the target as single-top and restores
        // any state saved for it.
        navController.navigate(route) {
            if (popUpToStart) {
                navController.graph.findStartDestination().id.let { startDest ->
                    popUpTo(startDest) {
                        saveState = saveRestoreState
                        this.inclusive = popUpToInclusive
                    }
                }
            }

            launchSingleTop = launchAsSingleTop
            this.restoreState = saveRestoreState
        }
    }

    fun navigateBack(): Boolean

    fun addDestinationChangeListener(listener: NavController.OnDestinationChangedListener) {
        navController.addOnDestinationChangedListener(listener)
    }

    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    fun NavHostController.currentDestination(): NavDestination? =
        currentBackStackEntryAsState().value?.destination

    val currentBackStackEntry: NavBackStackEntry?
        get() = navController.currentBackStackEntry

    /**
     * Both back stack views read the same snapshot; currentBackStack copies it into a new list.
     */
    @get:SuppressLint("RestrictedApi")
    val currentBackStack: List<NavBackStackEntry>
        get() = navController.currentBackStack.value.toList()

    @get:SuppressLint("RestrictedApi")
    val backStackCount: Int
        get() = navController.currentBackStack.value.size

    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    fun isRouteActive(route: String) =
        navController.currentDestination()?.hierarchy?.any { it.route == route } ?: false

    val currentRoute: String?
        get() = navController.currentDestination?.route

    val isNavControllerInitialized: Boolean

    /**
     * Logs routes from the bottom of the stack to the top, joined by " > "; a destination without
     * a route prints as null.
     */
    fun printBackStack(log: Log) {
        log.d(
            javaClass.simpleName,
            "backstack : ${currentBackStack.joinToString(" > ") { it.destination.route.toString() }}"
        )
    }
}
