/*
 * Keeps the private folder root navigation controller in an injected singleton and decides whether
 * Back pops one screen or leaves the whole root graph. The host must assign rootNavController and
 * call setOnExit before navigating. navigateBack checks currentRoute against the top-level routes.
 * It then either pops one entry or calls exitFromRoot, which pops the root graph and then runs
 * onExit.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.root

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.service.CapabilityManager
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigableCapability
import com.minonia.mobilecomponents.android.common.ux.capabilities.ViewableCapability
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.navstate.NavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.onboarding.OnBoardingDestination
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class RootNavState @Inject constructor(
    private val log: Log,
    val capabilityManager: CapabilityManager,
    @Named("view_model_factory") val viewModelFactory: ViewModelProvider.Factory,
) : NavState {

    /**
     * Read through navController; isNavControllerInitialized guards reads before assignment.
     */
    internal lateinit var rootNavController: NavHostController

    /**
     * Gives the popBackStack result, or false with no controller; onExit runs in both cases, so
     * setOnExit must come first or the lateinit read throws.
     */
    internal fun exitFromRoot() =
        if (isNavControllerInitialized) {
            // Inclusive pop removes the root graph entry itself as well as the screens above it.
            navController.popBackStack("vz_private_folder_root_graph", true)
        } else {
            false
        }.also {
            onExit()
        }

    internal lateinit var onExit: () -> Unit
        private set

    fun setOnExit(onExit: () -> Unit) {
        this.onExit = onExit
    }

    /**
     * The cast throws ClassCastException if the manager returns a different capability type.
     */
    fun fetchCapability(id: String): ViewableCapability =
        capabilityManager.fetchCapability(CapabilityIdentifier(id)) as NavigableCapability

    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    inline fun <reified T : ViewModel> fetchViewModel(): T {
        val activity = (LocalContext.current as FragmentActivity)
        return viewModel(
            viewModelStoreOwner = activity,
            factory = viewModelFactory,
            extras = activity.defaultViewModelCreationExtras
        )
    }

    override var startDestination: String = ""
    override val navController: NavHostController
        get() = rootNavController
    override val isNavControllerInitialized: Boolean
        get() = this::rootNavController.isInitialized

    /**
     * Example: on HomeScreen, Back exits the root graph; on any other route it pops one entry.
     */
    internal fun isTopLevelRootDestination(): Boolean =
        when (currentRoute) {
            RootDestination.PrivateFolderCapability.route,
            RootDestination.HomeScreen.route,
            OnBoardingDestination.WelcomeScreen.route,
                -> true

            else -> false
        }

    override fun navigateBack() =
        printBackStack(log).run {
            if (isTopLevelRootDestination()) {
                exitFromRoot()
            } else {
                navController.popBackStack()
            }
        }

    fun navigateToRootDestinations(route: String) = navigateTo(route)

    companion object {
        val LOG_TAG = "RootNavState"
    }
}
