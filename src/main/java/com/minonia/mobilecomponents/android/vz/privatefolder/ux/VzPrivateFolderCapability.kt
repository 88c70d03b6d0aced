/*
 * Decides where the private folder flow starts by watching an onboarding state from a view model
 * and redirecting the shared root navigation. On each composition ContentView collects that state,
 * asks for a registration check while loading, sends unregistered users to the welcome screen,
 * requests PIN setup once when not logged in, and opens the home screen when logged in unless the
 * auth helper asks for a new login. RootNavState is shared state: it supplies the view model
 * factory to both the parent class and the view model lookup, and its back stack decides whether
 * leaving the composition stops observation.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel

import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.service.Capability
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.privatefolder.ux.PrivateFolderCapability
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth.AuthCheckHelper
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.DisplayProgressBar
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.ShowToast
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.PerformAction
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.TopBarActionProvider
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.onboarding.OnBoardingDestination
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.root.RootDestination
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.root.RootNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.view.findActivity
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.welcome.view.OnBoardingUiState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.welcome.viewmodel.VzPrivateFolderWelcomeViewModel
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

import javax.inject.Inject

class VzPrivateFolderCapability @Inject constructor(
    private val log: Log,
    private val navState: RootNavState,
    private val authCheckHelper: AuthCheckHelper,
    private val topBarActionProvider: TopBarActionProvider,
    featureManager: FeatureManager,
) : PrivateFolderCapability(
    navState.viewModelFactory,
    featureManager
) {
    /**
     * Always empty, so childCapabilities reports no child capabilities.
     */
    internal val childrenCapabilities: List<Capability> = emptyList()

    // Setters are intentionally ignored; these values are fixed for this capability.
    override var identifier: CapabilityIdentifier
        get() = CapabilityIdentifier("VzPrivateFolderCapability")
        set(value) {}
    override val route: String
        get() = ROUTE
    /**
     * Reads the parent's value; assignments are discarded like the other overridden setters.
     */
    override var isEnabled: Boolean
        get() = super.isEnabled
        set(value) {}
    override var childCapabilities: List<Capability>
        get() = childrenCapabilities
        set(value) {}

    @Composable
    @ExcludeNotGeneratedFromCodeCoverage
    override fun ContentView() {
        // The cast throws if the composition's context is not a FragmentActivity, so this must be
        // hosted in one.
        val activity = LocalContext.current as FragmentActivity
        // Scoping to the activity rather than to this composable keeps one view model instance
        // across recompositions and navigation while the activity lives.
        val viewModel: VzPrivateFolderWelcomeViewModel =
            viewModel(viewModelStoreOwner = activity, factory = navState.viewModelFactory)
        // Keyed on Unit, so onDispose runs once when this content leaves the composition, not on
        // recomposition.
        DisposableEffect(Unit) {
            onDispose {
                // Only stop observing once the private folder navigation stack is gone.
                if (navState.currentBackStack.isEmpty()) {
                    viewModel.unSubscribeFromViewState("Exiting private folder")
                }
            }
        }
        topBarActionProvider.SetCurrentNavState(navState)
        // remember keeps the same state flow across recompositions, so the debug log fires only
        // when the value is first computed.
        val viewState =
            remember {
                log.d(LOG_TAG, "viewState re-fetched")
                viewModel.getViewState()
            }.collectAsState().value

        if (viewState == OnBoardingUiState.Loading) {
            DisplayProgressBar()
            PerformAction {
                log.d(LOG_TAG, "Checking user's registration status")
                viewModel.checkUserRegistrationStatus()
            }
        } else if (viewState == OnBoardingUiState.NotRegistered) {
            PerformAction {
                log.d(LOG_TAG, "User not registered, show welcome screen")
                navState.navigateToRootDestinations(OnBoardingDestination.WelcomeScreen.route)
            }
        } else if (viewState == OnBoardingUiState.NotLoggedIn) {
            // When the host activity is not running nothing is shown, and no PIN setup is
            // requested.
            if (viewModel.isHostActivityRunning(LocalContext.current.findActivity())) {
                DisplayProgressBar()
                PerformAction {
                    // The flag on the activity-scoped view model stops setUpRequested from being
                    // repeated on later recompositions in the NotLoggedIn state.
                    if (!viewModel.isPinRequestedAlready) {
                        log.d(LOG_TAG, "Id3 auth status unknown, show login screen")
                        viewModel.setUpRequested()
                        viewModel.isPinRequestedAlready = true
                    }
                }
            }
        } else if (viewState == OnBoardingUiState.LoggedIn) {
            // Clearing the flag before resetting auth lets a later NotLoggedIn state request PIN
            // setup again.
            if (authCheckHelper.shouldPromptLogin()) {
                log.d(LOG_TAG, "Id3 auth session expired, need to show login screen")
                viewModel.isPinRequestedAlready = false
                viewModel.resetAuthStatus()
            } else {
                // The toast is shown during composition, before the navigation action runs.
                ShowToast(R.string.private_folder_home_screen_timer_toast)
                PerformAction {
                    log.d(LOG_TAG, "Id3 auth success, show home screen")
                    navState.navigateToRootDestinations(RootDestination.HomeScreen.route)
                }
            }
        } else if (viewState == OnBoardingUiState.Exit) {
            // Unlike the other branches, resetAndExit is called directly during composition rather
            // than through PerformAction.
            log.d(LOG_TAG, "Id3 checks failed, exit private folder")
            viewModel.resetAndExit()
        }
    }

    companion object {
        /**
         * Returned by the route property.
         */
        const val ROUTE = "vz_private_folder"
        /**
         * Used as the tag for every debug log in ContentView.
         */
        val LOG_TAG: String = VzPrivateFolderCapability::class.java.simpleName
    }
}
