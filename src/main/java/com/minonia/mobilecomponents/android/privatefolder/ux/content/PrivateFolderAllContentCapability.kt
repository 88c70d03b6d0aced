/*
 * Exposes the all-content screen as a navigable capability with a fixed route, identifier and menu
 * entry. Its composable content gets a view model from the current store owner through the
 * injected factory. It then draws the view inside that view model's scope, and draws nothing when
 * no store owner is present.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.content

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationModel
import com.minonia.mobilecomponents.android.privatefolder.ux.R
import com.minonia.mobilecomponents.android.privatefolder.ux.capability.CAPABILITY_IDENTIFIER_PRIVATE_FOLDER_ALL_CONTENT
import com.minonia.mobilecomponents.android.privatefolder.ux.capability.PrivateFolderViewCapability
import com.minonia.mobilecomponents.android.privatefolder.ux.content.view.PrivateFolderAllContentView
import com.minonia.mobilecomponents.android.privatefolder.ux.content.viewmodel.PrivateFolderAllContentViewModel
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import javax.inject.Inject
import javax.inject.Named

/**
 * The factory injected here is the one bound under the name view_model_factory, and ContentView
 * passes it to every view model lookup.
 */
open class PrivateFolderAllContentCapability @Inject constructor(
    @Named("view_model_factory") private val viewModelFactory: ViewModelProvider.Factory,
) :
    PrivateFolderViewCapability {

    /**
     * The menu icon, selected colour and title all come from resource ids in this module's R
     * class.
     */
    override val navigationModel =
        NavigationModel(
            icon = R.drawable.asset_nav_home,
            selectionColor = R.color.asset_nav_home_selected,
            title = R.string.navigation_menu_home,
        )

    /**
     * This is a var, so callers can switch the capability off; it starts enabled.
     */
    override var isEnabled = true

    override val route = ROUTE

    // The identifier is fixed; assigned values are ignored.
    override var identifier: CapabilityIdentifier
        get() = CapabilityIdentifier(CAPABILITY_IDENTIFIER_PRIVATE_FOLDER_ALL_CONTENT)
        set(value) {}

    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    override fun ContentView() {
        // With no store owner in composition, the safe call leaves viewModel null and no view
        // model is created.
        val viewModel: PrivateFolderAllContentViewModel? = LocalViewModelStoreOwner.current?.run {
            viewModel(
                viewModelStoreOwner = this,
                factory = viewModelFactory,
            )
        }
        // run puts the view model in receiver scope for the view call; when it is null, nothing is
        // drawn.
        viewModel?.run { PrivateFolderAllContentView() }
    }

    companion object {
        /**
         * The same string is exposed through the route property, so both read one value.
         */
        const val ROUTE = "private_folder_all_content"
    }
}
