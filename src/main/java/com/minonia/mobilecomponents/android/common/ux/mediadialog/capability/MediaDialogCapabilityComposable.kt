/*
 * Supplies the media dialog as a viewable capability. When its content is composed, it gets a
 * MediaDialogViewModel scoped to the current ViewModelStoreOwner. If that store has none, the
 * injected factory creates one. It then hands that view model and the injected typeface span to
 * ShowMediaDialog for rendering. The same instance is reused for as long as the owner's store
 * keeps it.
 */
package com.minonia.mobilecomponents.android.common.ux.mediadialog.capability

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.ux.capabilities.ViewableCapability
import com.minonia.mobilecomponents.android.common.ux.mediadialog.compose.ShowMediaDialog
import com.minonia.mobilecomponents.android.common.ux.mediadialog.viewmodel.MediaDialogViewModel
import com.minonia.mobilecomponents.android.common.ux.util.CustomTypefaceSpan
import com.minonia.mobilecomponents.android.common.ux.viewmodel.ViewModelFactory
import javax.inject.Inject

/**
 * This represents the media dialog capability.
 */
class MediaDialogCapabilityComposable @Inject constructor(
    private val viewModelFactory: ViewModelFactory,
    private val customTypefaceSpan: CustomTypefaceSpan
) : ViewableCapability {

    // region Properties

    /**
     * Media dialog capability identifier; setting it has no effect.
     */
    override var identifier: CapabilityIdentifier
        get() = CapabilityIdentifier("MEDIA_DIALOG_CAPABILITY")
        set(_) {}

    // endregion

    // region Functions

    /**
     * Default route to be used with the navigation system.
     */
    companion object {
        const val ROUTE = "MediaDialog"
    }

    /**
     * Composable view that represents this capability.
     */
    @Composable
    override fun ContentView() {
        // With no ViewModelStoreOwner in the composition, the let block is skipped and the
        // capability renders nothing at all.
        LocalViewModelStoreOwner.current?.let { viewModelStoreOwner ->
            val mediaDialogViewModel = viewModel<MediaDialogViewModel>(
                viewModelStoreOwner = viewModelStoreOwner,
                factory = viewModelFactory,
                extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    // Owners that provide a default factory also expose default creation extras,
                    // which are forwarded so the factory can read them; other owners get empty
                    // extras.
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
            )
            // Runs on every recomposition, but the view model comes from the store each time, so
            // dialog state survives recomposition.
            ShowMediaDialog(customTypefaceSpan, mediaDialogViewModel)
        }
    }
}
// endregion
