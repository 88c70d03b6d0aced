/*
 * Builds a Compose save-as screen that plugs into the private folder as a view capability under a
 * fixed route. On each composition it marks the home navigation state as current. It then fetches
 * the home and save-as view models from the hosting activity's store, using the root navigation
 * state's factory. The save-as model's values and method references go to SaveAsScreenView, and a
 * visibility callback from the view drives both the home floating button and the global navigation
 * title.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.saveasscreen

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationModel
import com.minonia.mobilecomponents.android.common.ux.lifecycle.OnResume
import com.minonia.mobilecomponents.android.privatefolder.ux.capability.PrivateFolderViewCapability
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.TopBarActionProvider
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.root.RootNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.saveasscreen.view.SaveAsScreenView
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.saveasscreen.viewmodel.SaveAsScreenViewModel
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import javax.inject.Inject

class SaveAsScreenCapability @Inject constructor(
    private val navState: HomeNavState,
    private val navStateProvider: TopBarActionProvider
) : PrivateFolderViewCapability {

    // The identifier is fixed; assigned values are ignored.
    override var identifier: CapabilityIdentifier
        get() = CapabilityIdentifier("VzSaveAsScreenCapability")
        set(value) {}

    /**
     * A new NavigationModel is built on every read, reusing the home icon, selected colour and
     * menu label resources.
     */
    override val navigationModel: NavigationModel
        get() = NavigationModel(
            R.drawable.asset_nav_home,
            R.color.asset_nav_home_selected,
            R.string.navigation_menu_home
        )

    override val route: String
        get() = ROUTE

    override var isEnabled = true

    @ExcludeNotGeneratedFromCodeCoverage
    @SuppressLint("StateFlowValueCalledInComposition")
    @Composable
    override fun ContentView() {

        // This runs on every recomposition, so the top-bar provider points at this screen's
        // navigation state before the content renders.
        navStateProvider.SetCurrentNavState(navState)

        val rootNavState = navState.rootNavState

        val homeViewModel = rootNavState.let {
            // The current context is cast to FragmentActivity, so hosting this outside a
            // FragmentActivity throws ClassCastException. With the activity as owner, the model
            // outlives this composable, and any other caller asking for this type in the same
            // activity gets the same instance.
            viewModel<VzPrivateFolderViewModel>(
                viewModelStoreOwner = LocalContext.current as FragmentActivity,
                factory = it.viewModelFactory
            )
        }

        val rootNavState1 = navState.rootNavState

        val saveAsViewModel = rootNavState1.let {
            viewModel<SaveAsScreenViewModel>(
                viewModelStoreOwner = LocalContext.current as FragmentActivity,
                factory = it.viewModelFactory
            )
        }

        // Re-reads the captured URI every time the lifecycle resumes, not only on first
        // composition.
        OnResume {
            saveAsViewModel.getSaveAsCapturedUri()
        }

        SaveAsScreenView(
            saveAsViewModel.getSaveAsFileName(),
            saveAsViewModel.getFolderNameToSaveInto(),
            saveAsViewModel.showFolderExistsDialog,
            saveAsViewModel.showCreateFolderDialog,
            saveAsViewModel.showCreateFolderFailureToast,
            saveAsViewModel::navigateBack,
            saveAsViewModel::onSaveClicked,
            saveAsViewModel::uploadFile,
            saveAsViewModel::validateFileName,
            saveAsViewModel::createFolderAndUpload,
            {
                // Only a false flag touches the floating button, hiding it, and a true flag leaves
                // it as it is. Either way, the flag is then passed to updateGlobalNavigation with
                // the save-as title.
                if (!it) {
                    homeViewModel.updateFloatingButtonVisibility(false)
                }
                saveAsViewModel.updateGlobalNavigation(
                    it,
                    R.string.private_folder_save_as_screen_title
                )
            },
            saveAsViewModel::cleanFileCache
        )
    }

    companion object {
        /**
         * The route getter also returns this value, so navigation to this screen must use this
         * exact string.
         */
        val ROUTE = "saveAsScreen"
    }
}
