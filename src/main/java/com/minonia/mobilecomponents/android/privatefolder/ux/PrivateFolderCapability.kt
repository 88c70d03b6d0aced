/*
 * Exposes the private folder as a navigable capability. Its route string also serves as the
 * feature key checked through FeatureManager. Its Compose content builds the welcome view model
 * with the injected factory and shows the welcome screen.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigableCapability
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationModel
import com.minonia.mobilecomponents.android.privatefolder.ux.welcome.view.PrivateFolderWelcomeView
import com.minonia.mobilecomponents.android.privatefolder.ux.welcome.viewmodel.PrivateFolderWelcomeViewModel
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
open class PrivateFolderCapability @Inject constructor(
    @Named("view_model_factory")
    private val viewModelFactory: ViewModelProvider.Factory,
    private val featureManager: FeatureManager,
) : NavigableCapability {
    /**
     * The getter builds a new identifier on every read, and the setter ignores its value, so
     * assignments have no effect.
     */
    override var identifier: CapabilityIdentifier
        get() = CapabilityIdentifier("PrivateFolderCapabilityId")
        set(value) {}
    override val route: String
        get() = ROUTE
    /**
     * Queried on every read, so a feature change shows up without a new instance; writes are
     * ignored.
     */
    override var isEnabled: Boolean
        get() = featureManager.isFeatureEnabled(ROUTE)
        set(_) {}
    /**
     * Reuses the home navigation icon, selection colour and title resources.
     */
    override val navigationModel: NavigationModel = NavigationModel(
        icon = R.drawable.asset_nav_home,
        selectionColor = R.color.asset_nav_home_selected,
        title = R.string.navigation_menu_home,
    )

    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    override fun ContentView() {
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
        // With no store owner in the composition, nothing is rendered.
        if (viewModelStoreOwner != null) {
            val viewModel = viewModel<PrivateFolderWelcomeViewModel>(
                viewModelStoreOwner = viewModelStoreOwner,
                factory = viewModelFactory,
                extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                },
            )
            // Tapping get started only forwards the request to the view model.
            PrivateFolderWelcomeView(
                onGetStarted = { viewModel.setUpRequested() },
            )
        }
    }

    companion object {
        /**
         * Used both as the navigation route and as the feature key.
         */
        const val ROUTE: String = "private_folder"
    }
}
