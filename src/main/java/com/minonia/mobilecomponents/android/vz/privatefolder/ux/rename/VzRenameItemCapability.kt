/*
 * Shows the rename screen for a private-folder item and reacts to how the rename turns out.
 * ContentView gets the rename and home view models from the hosting FragmentActivity, using the
 * root navigation state's factory. It passes the view's callbacks to the rename model and then
 * calls HandleRenameState. HandleRenameState collects renameStatus and drives a progress dialog,
 * toasts and navigation. On Renamed it refreshes the home repository, navigates back and resets
 * the state. On Failed or Exists it shows a toast and resets.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.rename

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.service.Capability
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigableCapability
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationModel
import com.minonia.mobilecomponents.android.privatefolder.ux.rename.state.RenameUiState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.PerformAction
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.ShowProgress
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.ShowToast
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.root.RootNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.rename.view.RenameItemView
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.rename.viewmodel.VzRenameItemViewModel
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import javax.inject.Inject

class VzRenameItemCapability @Inject constructor(
    private val log: Log,
    private val navState: HomeNavState
) : NavigableCapability {

    override var isEnabled: Boolean = true
    /**
     * The setter ignores assignments, so this list stays empty.
     */
    override var childCapabilities: List<Capability>
        get() = listOf()
        set(_) = Unit

    /**
     * A fresh identifier is built on each read and writes are discarded, so the value never
     * changes.
     */
    override var identifier: CapabilityIdentifier
        get() = CapabilityIdentifier("VzPrivateFolderRenameCapability")
        set(_) = Unit

    /**
     * Reuses the home navigation icon, selected colour and title resources.
     */
    override val navigationModel: NavigationModel
        get() = NavigationModel(
            icon = R.drawable.asset_nav_home,
            selectionColor = R.color.asset_nav_home_selected,
            title = R.string.navigation_menu_home
        )

    override val route: String
        get() = ROUTE

    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    private fun HandleRenameState(
        model: VzRenameItemViewModel,
        homeViewModel: VzPrivateFolderViewModel
    ) {
        // Each new renameStatus emission recomposes this function, and the matching branch runs
        // again on every recomposition while that state lasts.
        val state by model.renameStatus.collectAsState()

        // The dialog is visible only while the state is Renaming; every other state hides it.
        ShowProgress(dialogVisible = (state == RenameUiState.Renaming))

        when (state) {
            RenameUiState.Idle -> log.d(LOG_TAG, "RenameUiState.Idle")
            RenameUiState.Renaming -> log.d(LOG_TAG, "RenameUiState.Renaming")
            RenameUiState.Renamed -> {
                log.d(LOG_TAG, "RenameUiState.Renamed")
                // Inside the action, resetRenameState runs last, after the repository refresh and
                // the back navigation.
                PerformAction {
                    homeViewModel.refreshSecureRepo()
                    navState.navigateBack()
                    model.resetRenameState()
                }
                ShowToast(model.renameSuccessMessageResId)
            }

            RenameUiState.Failed -> {
                log.d(LOG_TAG, "RenameUiState.Failed")
                ShowToast(R.string.private_folder_error_toast_message)
                // Resetting leaves the Failed state, so the next attempt can report its own
                // outcome.
                model.resetRenameState()
            }

            RenameUiState.Exists -> {
                log.d(LOG_TAG, "RenameUiState.Exists")
                ShowToast(R.string.private_folder_duplicate_folder_name_message)
                model.resetRenameState()
            }

            else -> { /* no-op */
            }
        }
    }

    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    override fun ContentView() {
        // Keyed on navState, so the root state is looked up again only when navState changes.
        val model: RootNavState = remember(navState) { navState.rootNavState }
        // The cast throws ClassCastException if the composition is not hosted in a
        // FragmentActivity.
        val activity = LocalContext.current as FragmentActivity
        // The activity is the store owner, so this instance is shared across screens of the same
        // activity and outlives this route.
        val renameViewModel: VzRenameItemViewModel = viewModel(
            viewModelStoreOwner = activity,
            factory = model.viewModelFactory,
            extras = activity.defaultViewModelCreationExtras
        )
        // Same owner and factory, so if the activity's store already holds a
        // VzPrivateFolderViewModel, that instance is returned.
        val homeViewModel: VzPrivateFolderViewModel = viewModel(
            viewModelStoreOwner = activity,
            factory = model.viewModelFactory,
            extras = activity.defaultViewModelCreationExtras
        )
        RenameItemView(
            existingName = renameViewModel.currentName,
            isSaveButtonEnabled = renameViewModel.enableSaveButton,
            textFieldLabelResId = renameViewModel.textFieldLabelResId,
            textFieldHintResId = renameViewModel.textFieldHintResId,
            charLimitToastMessageResId = renameViewModel.charLimitToastMessageResId,
            invalidNameAlertMessageResId = renameViewModel.invalidNameAlertMessageResId,
            navigateBack = { renameViewModel.handleExit() },
            disposableAction = {
                if (!it) {
                    // Only a false flag hides the home floating button; the flag goes to
                    // updateGlobalNavigation either way.
                    homeViewModel.updateFloatingButtonVisibility(false)
                }
                renameViewModel.updateGlobalNavigation(it)
            },
            validateName = { newName ->
                renameViewModel.isValidItemName(newName)
            },
            onNameUpdated = { newName ->
                renameViewModel.onNameUpdated(newName)
            },
            onSaveClick = { newName ->
                renameViewModel.onSaveClicked(newName)
            },
        )

        // Runs in the same composition as the view, so rename outcomes are handled only while this
        // route is composed.
        HandleRenameState(renameViewModel, homeViewModel)
    }

    /**
     * Delegates to the interface default without changing it.
     */
    override fun offlineBannerOptIn(): Boolean {
        return super.offlineBannerOptIn()
    }

    companion object {
        /**
         * Returned by route.
         */
        const val ROUTE = "vz_rename_file_folder_view"
        /**
         * Nullable because simpleName can be null, for example for anonymous classes.
         */
        val LOG_TAG: String? = VzRenameItemCapability::class.simpleName
    }
}
