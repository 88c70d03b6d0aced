/*
 * Registers the manual upload screen as a private folder capability under the route
 * "manual_upload", with a home icon, colour and title for navigation. When shown, ContentView gets
 * a ManualUploadViewModel from the current view model store owner using the injected factory. It
 * then renders GetAllContent, which sends picked URIs to startUpload and back presses to
 * navigateBack.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.capability

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import com.minonia.mobilecomponents.android.common.service.Capability
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationModel
import com.minonia.mobilecomponents.android.privatefolder.ux.R
import com.minonia.mobilecomponents.android.privatefolder.ux.capability.PrivateFolderViewCapability
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.view.GetAllContent
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.viewmodel.ManualUploadViewModel
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

import javax.inject.Inject
import javax.inject.Named

open class ManualUploadCapability @Inject constructor(
    @param:Named("view_model_factory") private val viewModelFactory: ViewModelProvider.Factory,
) : PrivateFolderViewCapability {

    // The identifier is fixed; assigned values are ignored.
    override var identifier: CapabilityIdentifier
        get() = CapabilityIdentifier("ManualUploadCapabilityId")
        set(value) {}
    /**
     * Mutable and starts as true, unlike the identifier, which cannot be changed.
     */
    override var isEnabled = true
    override val navigationModel: NavigationModel = NavigationModel(
        icon = R.drawable.asset_nav_home,
        selectionColor = R.color.asset_nav_home_selected,
        title = R.string.navigation_menu_home,
    )
    /**
     * Points at the companion constant so other code can use the route without an instance.
     */
    override val route = ROUTE

    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    override fun ContentView() {
        // With no owner in the composition the block is skipped, so nothing is drawn and no view
        // model is created.
        LocalViewModelStoreOwner.current?.also { owner ->
            val manualUploadViewModel: ManualUploadViewModel = viewModel(
                viewModelStoreOwner = owner,
                factory = viewModelFactory,
                extras = when (owner) {
                    is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                    else -> CreationExtras.Empty
                },
            )

            // The picker result may contain null entries, which are removed before the upload
            // starts; updateAuthStatus does nothing here.
            GetAllContent(false,
                onAllTypePickerResult = { uris ->
                    manualUploadViewModel.startUpload(uris.filterNotNull())
                },
                updateAuthStatus = {},
                onBackPress = {
                    manualUploadViewModel.navigateBack()
                })
        }
    }

    companion object {
        const val ROUTE = "manual_upload"
    }
}
