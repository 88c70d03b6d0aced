/*
 * Shows the create-folder screen as a navigable capability, with a fixed route and a navigation
 * model, and draws its content from the create-folder view model's state. ContentView reads the
 * current HomeNavState and hands it to the top bar provider. It then gets two activity-scoped view
 * models from the root nav state's factory. Each observed state shows a toast, shows or hides the
 * progress dialog, or navigates back, and the screen's callbacks go straight to the create-folder
 * view model.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigableCapability
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder.state.CreateFolderUiState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder.view.CreateFolderScreenComposable
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder.viewmodel.CreateFolderViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.PerformAction
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.ShowProgress
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.ShowToast
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.TopBarActionProvider
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.navstate.LocalNavState
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class CreateFolderCapability @Inject constructor(
    private val topBarActionProvider: TopBarActionProvider,
    private val log: Log
) : NavigableCapability {

    // The identifier is fixed; assignments are ignored.
    override var identifier: CapabilityIdentifier
        get() = CapabilityIdentifier("VzCreateFolderScreenCapability")
        set(value) {}

    /**
     * Mutable and true by default, so the capability counts as enabled until a caller turns it
     * off.
     */
    override var isEnabled: Boolean = true

    @ExcludeNotGeneratedFromCodeCoverage
    override val route: String
        get() = ROUTE

    /**
     * A new NavigationModel is built on every read, using the home icon, selection color and title
     * resources.
     */
    @ExcludeNotGeneratedFromCodeCoverage
    override val navigationModel: NavigationModel
        get() = NavigationModel(
        icon = R.drawable.asset_nav_home,
        selectionColor = R.color.asset_nav_home_selected,
        title = R.string.navigation_menu_home
    )

    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    override fun ContentView() {

        // The cast needs the provided nav state to be a HomeNavState; any other type throws
        // ClassCastException here.
        val homeNavState = LocalNavState.current as HomeNavState

        topBarActionProvider.SetCurrentNavState(navState = homeNavState)

        // Scoping to the hosting FragmentActivity lets these view models outlive this composable
        // and be shared with other callers using the same owner. The context must be a
        // FragmentActivity or the cast throws.
        val createFolderViewModel: CreateFolderViewModel = viewModel(
            viewModelStoreOwner = LocalContext.current as FragmentActivity,
            factory = homeNavState.rootNavState.viewModelFactory
        )
        val homeViewModel: VzPrivateFolderViewModel = viewModel(
            viewModelStoreOwner = LocalContext.current as FragmentActivity,
            factory = homeNavState.rootNavState.viewModelFactory
        )

        // collectAsState recomposes this function each time the state flow emits, and the branches
        // below act on the new value.
        val createFolderUiState by createFolderViewModel.getCreateFolderState().collectAsState()

        when (createFolderUiState) {
            // For Exists and Failed, a toast is shown, the progress dialog is hidden, and the view
            // model is asked to reset its state.
            CreateFolderUiState.Exists -> {
                ShowToast(R.string.private_folder_duplicate_folder_name_message)
                ShowProgress(dialogVisible = false)
                createFolderViewModel.resetUiState()
            }
            CreateFolderUiState.Failed -> {
                ShowToast(R.string.private_folder_create_folder_failed)
                ShowProgress(dialogVisible = false)
                createFolderViewModel.resetUiState()
            }
            // Progress stays visible for as long as the state stays Creating.
            CreateFolderUiState.Creating -> {
                ShowProgress(dialogVisible = true)
            }
            // The refresh, back navigation and reset are passed to PerformAction. The success
            // toast is formatted with the view model's folderName.
            CreateFolderUiState.Created -> {
                PerformAction {
                    homeViewModel.refreshSecureRepo()
                    homeNavState.navigateBack()
                    createFolderViewModel.resetUiState()
                }
                ShowToast(R.string.private_folder_create_folder_created, createFolderViewModel.folderName)
                ShowProgress(dialogVisible = false)
            }
            // None draws nothing and only logs.
            CreateFolderUiState.None -> {
                log.d(LOG_TAG, "None UI state")
            }
        }

        CreateFolderScreenComposable(
            onSaveClicked = createFolderViewModel::onSaveClicked,
            validateInput = createFolderViewModel::isFolderNameRegexCorrect,
            navigateBack = createFolderViewModel::handleExit,
            disposableAction = {
                if(!it) {
                    // The Boolean passed in is used as isDisposing. The floating button is hidden
                    // only when it is false, while updateGlobalNavigation is called in both cases
                    // with the title resource.
                    homeViewModel.updateFloatingButtonVisibility(show = false)
                }

                createFolderViewModel.updateGlobalNavigation(
                    isDisposing = it, screenTitleRes = R.string.private_folder_name_your_folder_title
                ) }
        )
    }

    companion object {

        /**
         * Returned by route.
         */
        val ROUTE = "create_folder"

        /**
         * simpleName is nullable, so this tag is a String?.
         */
        val LOG_TAG = CreateFolderCapability::class.simpleName
    }
}
