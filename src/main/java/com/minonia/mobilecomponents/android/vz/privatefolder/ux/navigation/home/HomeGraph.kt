/*
 * Builds the home navigation host. It remembers a NavController, attaches it to the HomeNavState
 * taken from LocalNavState, and then registers the caller-supplied folders screen and the feature
 * sub-graphs under the "home_graph" route. The folders screen arrives as a lambda, so the host
 * only places it and does not build it.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.createfolder.createFolderScreenGraph
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.detailview.detailViewGraph
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.folders.foldersGraph
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.rename.renameItemGraph
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.saveas.saveAsScreenGraph
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.settings.settingsGraph
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.suggesteduploads.suggestedUploadsGraph
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.manualUpload.manualUpload
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.navstate.LocalNavState
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

@ExcludeNotGeneratedFromCodeCoverage
@Composable
fun HomeGraph(
    modifier: Modifier = Modifier,
    startDestination: String = HomeDestination.Folders.route,
    foldersView: @Composable () -> Unit,
) {
    // The cast throws unless LocalNavState provides a HomeNavState. The assignment reruns on each
    // recomposition, but the remembered controller is the same instance, so the stored value stays
    // stable.
    val navController = rememberNavController()
    (LocalNavState.current as HomeNavState).also { it.homeNavController = navController }
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        route = HOME_GRAPH
    ) {
        // Default start destination; startDestination must name a route registered in this
        // builder.
        composable(HomeDestination.Folders.route) {
            foldersView()
        }

        // Each extension adds its destinations into this same graph builder.
        foldersGraph()
        suggestedUploadsGraph()
        createFolderScreenGraph()
        saveAsScreenGraph()
        detailViewGraph()
        settingsGraph()
        renameItemGraph()
        manualUpload()
    }
}

/**
 * Route of the nested graph itself, separate from any destination route inside it.
 */
private const val HOME_GRAPH = "home_graph"
