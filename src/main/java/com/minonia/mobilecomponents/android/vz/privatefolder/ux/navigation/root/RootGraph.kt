/*
 * Builds the root NavHost of the private folder. It starts at the capability route, which shows a
 * capability looked up by name, and it also registers the onboarding graph and the home screen.
 * The caller's RootNavState gets the controller before the host is built, and it is exposed
 * through LocalNavState. The home route swaps in the view model's own nav state and tags launch
 * analytics through PerformAction.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.root

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.PerformAction
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.view.VzPrivateFolderHomeView
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.navstate.LocalNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.onboarding.onBoardingGraph
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

import java.util.HashMap

/**
 * The root navigation graph of the private folder. It hosts the capability entry route,
 * the onboarding graph and the home screen.
 */
@ExcludeNotGeneratedFromCodeCoverage
@Composable
internal fun VzPrivateFolderRootGraph(
    navState: RootNavState,
    modifier: Modifier = Modifier,
    launchAnalyticsAttributes: HashMap<String, String> = hashMapOf(),
    navController: NavHostController = rememberNavController(),
) {

    // Set on every recomposition so that code navigating through navState uses the same controller
    // this NavHost draws with.
    navState.rootNavController = navController
    CompositionLocalProvider(LocalNavState provides navState) {
        NavHost(
            modifier = modifier,
            route = Graph.ROOT,
            navController = navController,
            startDestination = RootDestination.PrivateFolderCapability.route,
        ) {
            composable(RootDestination.PrivateFolderCapability.route) {
                // This is the default route to the capability.
                val capability = navState.fetchCapability("VzPrivateFolderCapability")
                capability.ContentView()
            }

            onBoardingGraph()
            composable(RootDestination.HomeScreen.route) {

                // Scoped to the hosting FragmentActivity rather than to the back stack entry, so
                // leaving and returning to the home route reuses one view model instance; the cast
                // throws if the context is not a FragmentActivity.
                val viewModel: VzPrivateFolderViewModel = viewModel(
                    factory = navState.viewModelFactory,
                    viewModelStoreOwner = LocalContext.current as FragmentActivity,
                )

                // Overrides the outer navState for the home view's subtree only, so the home
                // screen's children read the view model's nav state instead.
                CompositionLocalProvider(LocalNavState provides viewModel.navState) {
                    viewModel.updateNavState()
                    VzPrivateFolderHomeView(viewModel, viewModel.fetchCapabilitiesToShow())
                    PerformAction {
                        viewModel.tagLaunchEvents(
                            launchAnalyticsAttributes,
                        )
                    }
                }
            }
        }
    }
}
