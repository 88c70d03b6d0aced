/*
 * Adds a nested "on_boarding_graph" navigation graph whose start and only destination is the
 * welcome screen. That screen takes the root nav state and hosting activity from composition, gets
 * the welcome view model from the activity's store, and passes its view state and callbacks to the
 * welcome view. Navigation and exit callbacks go to the root nav state.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.onboarding

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.navstate.LocalNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.root.RootNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.welcome.view.VzWelcomeScreenView
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.welcome.viewmodel.VzPrivateFolderWelcomeViewModel
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

@ExcludeNotGeneratedFromCodeCoverage
fun NavGraphBuilder.onBoardingGraph() {
    navigation(
        startDestination = OnBoardingDestination.WelcomeScreen.route,
        route = "on_boarding_graph"
    ) {
        composable(OnBoardingDestination.WelcomeScreen.route) {
            // Throws ClassCastException unless the provided nav state is a RootNavState, so this
            // graph must sit under the root navigation.
            val navState = LocalNavState.current as RootNavState
            // The hosting context must be a FragmentActivity, or this cast throws.
            val activity = LocalContext.current as FragmentActivity
            // The view model is scoped to the hosting activity
            val welcomeViewModel = viewModel<VzPrivateFolderWelcomeViewModel>(
                viewModelStoreOwner = activity,
                factory = navState.viewModelFactory,
                extras = activity.defaultViewModelCreationExtras
            )
            // Remembering the flow keeps getViewState from being called again on recomposition, so
            // collection isn't restarted.
            val viewState by remember {
                welcomeViewModel.getViewState()
            }.collectAsState()
            VzWelcomeScreenView(
                viewState = viewState,
                onGetStarted = welcomeViewModel::setUpRequested,
                unSubscribeFromViewState = { welcomeViewModel.unSubscribeFromViewState(it) },
                navigate = navState::navigateToRootDestinations,
                onExit = { navState.navigateBack() },
            )
        }
    }
}
