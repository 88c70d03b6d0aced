/*
 * Registers the screen listing all suggested uploads as a navigable route and draws it. Route,
 * navigation model and identifier are fixed, and the setters for identifier and child capabilities
 * discard their input. On composition it fetches two activity-scoped view models from the root nav
 * state's factory and hands the home nav state to the top bar. It then renders the list with
 * handlers that forward item clicks and full-screen changes to those view models.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.all

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.minonia.mobilecomponents.android.common.service.Capability
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigableCapability
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.TopBarActionProvider
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.root.RootNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.all.view.SuggestedUploadsAllView
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.all.viewmodel.SuggestedUploadAllViewModel
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import javax.inject.Inject

class SuggestedUploadsAllViewCapability @Inject constructor(
  private val navState: HomeNavState,
  private val topBarActionProvider: TopBarActionProvider
) :
  NavigableCapability {

  override val route: String
        get() = ROUTE

  override var isEnabled: Boolean = true

  /**
   * A new model is built on each read from the home navigation icon, color and label resources.
   */
  override val navigationModel: NavigationModel
        get() =
    NavigationModel(R.drawable.asset_nav_home, R.color.asset_nav_home_selected, R.string.navigation_menu_home)

  /**
   * Always returns the same identifier; assignments are ignored.
   */
  override var identifier: CapabilityIdentifier
        get() =
    CapabilityIdentifier("VzPrivateFolderSuggestedUploadsAllViewCapability")
        set(value) {
  }

  override var childCapabilities: List<Capability>
        get() = emptyList()
        set(value) {
  }

  @ExcludeNotGeneratedFromCodeCoverage
  @Composable
  override fun ContentView() {
    // Both view models are scoped to the hosting activity and built by the root factory
    val rootNavState: RootNavState = navState.rootNavState
    // Requires the composition's Context to be a FragmentActivity itself, otherwise the cast
    // throws.
    val activity = LocalContext.current as FragmentActivity
    val viewModel: SuggestedUploadAllViewModel =
      viewModel(viewModelStoreOwner = activity, factory = rootNavState.viewModelFactory)
    // Same nav state and activity as above, so both view models share one store and factory.
    val vzRootNavState: RootNavState = navState.rootNavState
    val vzActivity = LocalContext.current as FragmentActivity
    val vzViewModel: VzPrivateFolderViewModel =
      viewModel(viewModelStoreOwner = vzActivity, factory = vzRootNavState.viewModelFactory)

    topBarActionProvider.SetCurrentNavState(navState = navState)
    // The disposable action passes the full-screen flag to global navigation as isDisposing. For
    // example, true gives isDisposing = true and leaves the floating button untouched.
    SuggestedUploadsAllView(
      viewModel.items,
      onItemClicked = viewModel::onItemClicked,
      disposableAction = { isShowingAsFullScreen: Boolean ->
        if (!isShowingAsFullScreen) {
          // Only reached when not full screen, so the button is set with false.
          vzViewModel.updateFloatingButtonVisibility(isShowingAsFullScreen)
        }
        viewModel.updateGlobalNavigation(
          isDisposing = isShowingAsFullScreen,
          screenTitleRes = R.string.private_folder_suggested_uploads_title_text
        )
      }
    )

    // remember keeps the first result, and with no setter the flag never changes, so later view
    // model changes neither show nor hide the sheet.
    val canShowActionSheet by remember { mutableStateOf(viewModel.canShowActionSheet()) }
    if (canShowActionSheet) {
      viewModel.actionSheetLauncher.LaunchActionSheet()
    }
  }

  companion object {
    const val ROUTE = "suggested_uploads_all_view"
  }
}
