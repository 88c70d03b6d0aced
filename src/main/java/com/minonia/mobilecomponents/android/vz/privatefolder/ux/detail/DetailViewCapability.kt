/*
 * Provides the private folder detail screen as a navigation capability under the route
 * "vz_detailview". ContentView gets several view models from the home navigation state's factory,
 * scoped to the hosting activity, and looks up the current item by the detail model's content
 * token. It builds a screen title, wraps the item in a folder item view model and renders
 * DetailViewComposable. The three Collect functions then turn the detail, delete and download
 * state flows into progress dialogs and toasts, and reset each flow once a final state has been
 * handled. The screen state they share is the activity-scoped view models, the forceRefresh flag
 * and deleteDialogState.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationModel
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemData
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemViewModel
import com.minonia.mobilecomponents.android.common.ux.lifecycle.OnLifecycle
import com.minonia.mobilecomponents.android.privatefolder.ux.capability.PrivateFolderViewCapability
import com.minonia.mobilecomponents.android.privatefolder.ux.delete.state.DeleteUiState
import com.minonia.mobilecomponents.android.privatefolder.ux.delete.viewmodel.DeleteViewModel
import com.minonia.mobilecomponents.android.privatefolder.ux.download.state.DownloadUiState
import com.minonia.mobilecomponents.android.privatefolder.ux.download.viewmodel.DownloadViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.view.PrivateFolderItemModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.viewmodel.VzPrivateFolderAllContentViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.viewmodel.MusicViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.view.DetailViewComposable
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.viewmodel.DetailViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.ShowAlertDialog
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.ShowProgress
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.ShowToast
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.PerformAction
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.TopBarActionProvider
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.navstate.LocalNavState
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import javax.inject.Inject
import javax.inject.Provider

/**
 * The item model factory comes through a Provider, so a factory instance is fetched with get()
 * each time a detail model is built, not once at injection.
 */
class DetailViewCapability @Inject constructor(
    private val topBarActionProvider: TopBarActionProvider,
    private val privateFolderItemModelFactory: Provider<PrivateFolderItemModel.Factory>,
    private val folderItemViewModelFactory: FolderItemViewModel.Factory,
    private val log: Log,
) : PrivateFolderViewCapability {

    /**
     * This is a plain mutable flag that starts as true.
     */
    override var isEnabled: Boolean = true

    // The identifier is fixed; assigned values are ignored.
    override var identifier: CapabilityIdentifier
        get() = CapabilityIdentifier("VzDetailViewScreenCapability")
        set(value) {}

    /**
     * This returns the companion ROUTE constant, so the route and the constant always match.
     */
    @ExcludeNotGeneratedFromCodeCoverage
    override val route: String
        get() = ROUTE

    /**
     * The navigation entry uses the home icon, the home selected colour and the home menu label.
     */
    @Suppress("MaxLineLength")
    @ExcludeNotGeneratedFromCodeCoverage
    override val navigationModel: NavigationModel
        get() = NavigationModel(R.drawable.asset_nav_home, R.color.asset_nav_home_selected, R.string.navigation_menu_home)

    @Composable
    @ExcludeNotGeneratedFromCodeCoverage
    override fun ContentView() {
        // The cast throws if the screen is shown under any nav state other than HomeNavState, so
        // this capability must be hosted inside home navigation.
        val currentNavState = LocalNavState.current as HomeNavState
        topBarActionProvider.SetCurrentNavState(currentNavState)
        val viewModelFactory = currentNavState.rootNavState.viewModelFactory

        // The view models are scoped to the activity rather than to this composable. Screens that
        // use the same owner and factory share these instances, and their state outlives this
        // screen.
        val activity = LocalContext.current as FragmentActivity
        val model = viewModel<DetailViewModel>(viewModelStoreOwner = activity, factory = viewModelFactory)
        val vzPrivateHomeViewModel = viewModel<VzPrivateFolderAllContentViewModel>(viewModelStoreOwner = activity, factory = viewModelFactory)
        val privateFolderHomeViewModel = viewModel<VzPrivateFolderViewModel>(viewModelStoreOwner = activity, factory = viewModelFactory)
        val musicViewModel = viewModel<MusicViewModel>(viewModelStoreOwner = activity, factory = viewModelFactory)
        // If no item matches the token, nothing below runs: no title, no collectors and no dialog
        // are composed.
        val privateFolderItem = vzPrivateHomeViewModel.getFolderItem(model.getContentToken())
        if (privateFolderItem != null) {
            val context = LocalContext.current
            // A dataClassType of 16 gives the fixed music player title, and 4 puts the item name
            // into the detail template. Every other value puts the dateTaken day and month, a
            // newline and the time into the same template, for example "<day month>\n<time>".
            val navMenuTitle: String = when (privateFolderItem.dataClassType) {
                16L -> {
                    context.resources.getString(R.string.private_folder_music_player_title)
                }

                4L -> {
                    context.resources.getString(
                        R.string.private_folder_detail_view_title,
                        privateFolderItem.name,
                    )
                }

                else -> {
                    context.resources.getString(
                        R.string.private_folder_detail_view_title,
                        model.getDayAndMonthFromCurrentFormat(privateFolderItem.dateTaken) +
                            "\n" +
                            model.getTimeCurrentFormat(
                                privateFolderItem.dateTaken,
                            ),
                    )
                }
            }

            // This sets the detail model's contextual menu listener and starts collecting sync
            // state from the home folder model through the PerformAction helper.
            PerformAction {
                model.updateCurrentContextualMenuListener()
                vzPrivateHomeViewModel.collectSyncState(privateFolderHomeViewModel)
            }

            // On app launch the model is marked to save its last title. The forceRefresh branch
            // below clears this mark again.
            OnLifecycle(onAppLaunch = {
                model.forceSaveLastTitle = true
            })
            // The detail model is rebuilt only when forceRefresh changes. When the flag is true,
            // the title is pushed to global navigation and the flag is set back to false. On the
            // next composition the key then differs, so the block runs again and only rebuilds the
            // model.
            val detailFolderItem = remember(vzPrivateHomeViewModel.forceRefresh) {
                if (vzPrivateHomeViewModel.forceRefresh) {
                    model.forceSaveLastTitle = false
                    model.updateGlobalNavigation(screenTitle = navMenuTitle)
                    vzPrivateHomeViewModel.forceRefresh = false
                }
                // The model's detail item is updated before each folder item view model is built,
                // so the two always refer to the same item.
                model.updateDetailItem(privateFolderItem)

                // Call the FolderItemModelFactory directly for our Folder Item Model
                folderItemViewModelFactory.create(
                    privateFolderItemModelFactory.get().create(
                        FolderItemData(
                            folderItem = privateFolderItem,
                        ),
                    ),
                )
            }
            // disposableAction gets true when the detail view is displaying. In that case the home
            // model takes back the contextual menu listener. The floating button and global
            // navigation follow the flag in both cases.
            DetailViewComposable(navigateBack = {
                model.navigateBack()
            }, disposableAction = { isDisplaying ->
                if (isDisplaying) {
                    privateFolderHomeViewModel.updateCurrentContextualMenuListener()
                }
                privateFolderHomeViewModel.updateFloatingButtonVisibility(show = isDisplaying)
                model.updateGlobalNavigation(isDisplaying, navMenuTitle)
            }, folderItemViewModel = detailFolderItem, onItemClick = {
                model.onItemDetailClick(privateFolderItem)
            }, musicViewModel = musicViewModel)

            // This progress dialog follows the home content model's own flag. It is separate from
            // the dialogs that the detail and delete collectors show.
            ShowProgress(vzPrivateHomeViewModel.showProgress)

            CollectDetailUiState(model)

            // The dialog stays composed while deleteDialogState is true. Both of its buttons set
            // it to false, which removes it.
            if (model.deleteDialogState) {
                ShowDeleteDialog(model)
            }
            CollectDeleteState(model, privateFolderHomeViewModel)
            CollectDownloadState(model)
        }
    }

    /**
     * Loading shows a progress dialog, and Error hides it and shows a toast. Success, Error and
     * Cancelled then reset the flow so the same state is not handled again on recomposition.
     */
    @Composable
    fun CollectDetailUiState(viewModel: DetailViewModel) {
        val detailUiLoadState = viewModel.detailUiLoadState
        // remember is keyed on the flow reference, so collectAsState keeps reading the same flow
        // until the view model exposes a different one.
        when (remember(detailUiLoadState) { viewModel.detailUiLoadState }.collectAsState().value) {
            is DetailViewUiState.Idle -> {
                log.e(LOG_TAG, "DetailViewUiState.Idle")
            }

            is DetailViewUiState.Loading -> {
                log.e(LOG_TAG, "DetailViewUiState.Loading")
                ShowProgress(dialogVisible = true)
            }

            is DetailViewUiState.Success -> {
                log.e(LOG_TAG, "DetailViewUiState.Success")
                viewModel.resetDetailUiState()
            }

            is DetailViewUiState.Error -> {
                log.e(LOG_TAG, "DetailViewUiState.Error")
                ShowProgress(dialogVisible = false)
                ShowToast(R.string.private_folder_error_toast_message)
                viewModel.resetDetailUiState()
            }

            is DetailViewUiState.Cancelled -> {
                log.e(LOG_TAG, "DetailViewUiState.Cancelled")
                viewModel.resetDetailUiState()
            }
        }
    }

    @Composable
    fun CollectDownloadState(viewModel: DetailViewModel) {
        // The download flow comes from the DownloadViewModel owned by the detail model, so resets
        // go through that object.
        val downloadViewModel: DownloadViewModel = viewModel.downloadViewModel
        val downloadState = downloadViewModel.downloadState
        when (remember(downloadState) { downloadViewModel.downloadState }.collectAsState().value) {
            is DownloadUiState.Idle -> {
                log.d(LOG_TAG, "DownloadUiState.Idle")
            }

            is DownloadUiState.Downloading -> {
                log.d(LOG_TAG, "DownloadUiState.Downloading")
                // This toast is displayed only once when user download is initiated
                // Show toast only if the feature is enabled
                if (viewModel.showToast && viewModel.isDownloadStartShowToastEnabled()) {
                    ShowToast(R.string.private_folder_download_started)
                    viewModel.showToast = false
                }
            }

            is DownloadUiState.Completed -> {
                log.d(LOG_TAG, "DownloadUiState.Completed")
                // Completed and Error each show a toast and then reset the state, so the toast is
                // not shown again on the next composition.
                ShowToast(R.string.private_folder_download_completed)
                downloadViewModel.resetDownloadState()
            }

            is DownloadUiState.Error -> {
                log.d(LOG_TAG, "DownloadUiState.Error")
                ShowToast(R.string.private_folder_error_toast_message)
                downloadViewModel.resetDownloadState()
            }

            is DownloadUiState.Cancelled -> {
                log.d(LOG_TAG, "DownloadUiState.Cancelled")
                downloadViewModel.resetDownloadState()
            }
        }
    }

    @Composable
    fun CollectDeleteState(detailViewModel: DetailViewModel, homeViewModel: VzPrivateFolderViewModel) {
        // The delete flow belongs to the DeleteViewModel held by the detail model. The home model
        // is passed in only so the repository can be refreshed after a successful delete.
        val viewModel: DeleteViewModel = detailViewModel.deleteViewModel
        val deleteState = viewModel.getDeleteState()

        when (remember(deleteState) { viewModel.getDeleteState() }.collectAsState().value) {
            is DeleteUiState.Idle -> {
                log.d(LOG_TAG, "DeleteUiState.Idle")
            }

            is DeleteUiState.Deleting -> {
                // A progress dialog is shown for as long as the state stays at Deleting.
                ShowProgress(dialogVisible = true)
                log.d(LOG_TAG, "DeleteUiState.Deleting")
            }

            is DeleteUiState.Success -> {
                ShowToast(R.string.private_folder_delete_success)
                // The order is reset, refresh, then navigate back. Resetting first moves the state
                // off Success before the home repository reloads and the screen is left.
                PerformAction(
                    action = {
                        viewModel.resetDeleteState()
                        homeViewModel.refreshSecureRepo()
                        detailViewModel.navigateBack()
                    },
                )
                log.d(LOG_TAG, "DeleteUiState.Success")
            }

            is DeleteUiState.Failed -> {
                log.d(LOG_TAG, "DeleteUiState.Failed")
                // A failure shows the error toast and returns the state to its starting point
                // through resetDeleteState.
                ShowToast(R.string.private_folder_error_toast_message)
                viewModel.resetDeleteState()
            }
        }
    }

    @Composable
    fun ShowDeleteDialog(viewModel: DetailViewModel) {
        // Yes closes the dialog and then starts deleting through the detail model. No only closes
        // the dialog.
        ShowAlertDialog(
            titleId = R.string.private_folder_delete_dialog_title,
            detailMessageId = R.string.private_folder_move_to_delete_alert_dialog_desc,
            positiveButtonTextId = R.string.yes_button_text,
            negativeButtonTextId = R.string.no_button_text,
            onPositiveClick = {
                viewModel.deleteDialogState = false
                viewModel.deleteItems()
            },
            onNegativeClick = {
                viewModel.deleteDialogState = false
            },
        )
    }

    companion object {
        /**
         * simpleName is nullable, so this tag has the type String?.
         */
        val LOG_TAG = DetailViewCapability::class.simpleName

        /**
         * The route property returns this value.
         */
        const val ROUTE = "vz_detailview"
    }
}
