/*
 * Puts the private folder settings screen into the navigable capability framework, with a fixed
 * route, a menu entry and an identifier. When ContentView runs, it gets a
 * PrivateFolderSettingsViewModel from the current ViewModelStoreOwner through the injected
 * factory. It reads the settings items once and passes them, with the view model's exit and
 * disposable handlers, to PrivateFolderSettingsView.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.minonia.mobilecomponents.android.common.service.Capability
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigableCapability
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationModel
import com.minonia.mobilecomponents.android.privatefolder.ux.R
import com.minonia.mobilecomponents.android.privatefolder.ux.settings.view.PrivateFolderSettingsView
import com.minonia.mobilecomponents.android.privatefolder.ux.settings.viewmodel.PrivateFolderSettingsViewModel
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import javax.inject.Inject
import javax.inject.Named

/**
 * The injected factory is used only in ContentView, so it must be able to build
 * PrivateFolderSettingsViewModel.
 */
open class PrivateFolderSettingsCapability @Inject constructor(
    @Named("view_model_factory") private val viewModelFactory: ViewModelProvider.Factory
) : NavigableCapability {

    /**
     * Starts enabled and stays mutable; nothing in this class reads it.
     */
    override var isEnabled: Boolean = true

    /**
     * The menu entry takes its icon, selected colour and label from the nav_home drawable, color
     * and string resources.
     */
    override val navigationModel: NavigationModel = NavigationModel(
        R.drawable.asset_nav_home,
        R.color.asset_nav_home_selected,
        R.string.navigation_menu_home
    )

    /**
     * Reads the companion constant, so this property and any code that uses ROUTE directly always
     * agree.
     */
    override val route: String
        get() = ROUTE

    // Fixed identifier; assignments are ignored
    override var identifier: CapabilityIdentifier
        get() = CapabilityIdentifier("PrivateFolderSettingsCapabilityId")
        set(value) {}

    // This capability has no children; assignments are ignored
    override var childCapabilities: List<Capability>
        get() = emptyList()
        set(value) {}

    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    override fun ContentView() {
        // With no ViewModelStoreOwner in the composition, run is skipped and the null result means
        // nothing is drawn. Otherwise the settings items are read once when the view first enters
        // composition, and remember keeps them across recompositions.
        LocalViewModelStoreOwner.current?.run {
            // For the same owner, viewModel returns the same instance on every recomposition, so
            // view model state outlives redraws.
            viewModel<PrivateFolderSettingsViewModel>(viewModelStoreOwner = this, factory = viewModelFactory)
        }?.also { viewModel ->

            val settingsItems by remember { mutableStateOf(value = viewModel.getSettingsItems()) }

            // This plain screen shows no biometrics dialogs; both dialog slots draw nothing.
            PrivateFolderSettingsView(
                settingsItems = settingsItems,
                showEnableBioMetricsDialog = false,
                showDisableBiometricsDialog = false,
                isBackHandlerEnabled = true,
                onExit = viewModel::handleExit,
                disposableAction = viewModel::handleDisposableAction,
                enableBiometricsDialog = { },
                disableConfirmationDialog = { }
            )
        }
    }

    companion object {
        /**
         * A compile-time constant, so other code can refer to the route without an instance.
         */
        const val ROUTE = "private_folder_settings"
    }
}
