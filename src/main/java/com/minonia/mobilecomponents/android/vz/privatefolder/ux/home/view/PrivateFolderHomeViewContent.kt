/*
 * Draws the private folder home screen as one full-size column: an optional move-to-library
 * banner, the navigation graph that hosts the child folder views, then overlays chosen by flags on
 * the view model and the move state. Each recomposition reads those flags again, so dialogs,
 * toasts, the camera and the action sheet are composed only while their conditions hold. Some
 * branches write back to the model and clear the flag that triggered them. The move, delete and
 * download collectors are composed on every pass.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.minonia.mobilecomponents.android.privatefolder.ux.capability.PrivateFolderViewCapability
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.camera.view.CameraView
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.ShowAlertDialog
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.ShowToast
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.state.MoveState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.view.MoveToLibraryBanner
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeGraph

@Composable
internal fun PrivateFolderHomeViewContent(
    model: VzPrivateFolderViewModel,
    state: MoveState,
    isMultiSelectEnabled: Boolean,
    childrenViews: List<PrivateFolderViewCapability>,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (model.isMoveToLibraryBannerEnabled()) {
            // The second argument is true only when moving is enabled and the current destination
            // is the folders screen. For example, with moving enabled but another destination
            // shown, it is false.
            MoveToLibraryBanner(state, model.moveState.isMoveEnabled() && model.navState.isCurrentDestinationFolders())
        }

        // ChildViewsContent returns a composable lambda, and it is invoked inside the foldersView
        // slot so the child views compose wherever HomeGraph places that slot.
        HomeGraph(foldersView = { ChildViewsContent(childrenViews)() })

        // Move Back Dialog
        if (state.moveBack) {
            // The positive action gets both the move state and the model, while the negative
            // action gets only the move state.
            ShowAlertDialog(
                titleId = R.string.private_folder_move_to_library_alert_dialog,
                detailMessageId = R.string.private_folder_move_to_library_alert_dialog_desc,
                positiveButtonTextId = R.string.private_folder_move_to_library_confirm_click,
                negativeButtonTextId = R.string.private_folder_move_to_library_cancel_click,
                onPositiveClick = MoveBackAction(state, model),
                onNegativeClick = MoveBackCancelAction(state),
            )
        }

        if (model.isFirstTimeAccess()) {
            // The registration update runs during composition, right after the toast is composed.
            // ShowBiometricDialog is composed on every first-time access, whether or not the toast
            // is shown.
            if (model.isUserRegisteredFirstTimeForId3()) {
                ShowToast(R.string.private_folder_home_screen_pin_toast)
                model.updateFirstTimeId3Registration()
            }
            ShowBiometricDialog(model)
        }
        if (!isMultiSelectEnabled) {
            // The action sheet launcher is composed only outside multi-select mode.
            model.actionSheetLauncher.LaunchActionSheet()
        }

        if (model.deleteDialogState) {
            ShowDeleteDialog(model)
        }

        if (model.getCamera().cameraState) {
            CameraView(
                model.getCamera().isCameraShown(),
                CloseCameraAction(model.getCamera()),
                model.getCamera()::handleCameraResult,
                model.authCheckHelper,
            )
        }

        CollectMoveStates(model)

        CollectDeleteState(model)

        CollectDownloadState(model)

        // Handle Upload
        var uploading by remember { mutableStateOf(false) }
        // The auth state is set before navigating. The flag is then reset so that the next
        // recomposition does not navigate again.
        if (model.manualUploadClicked) {
            model.authCheckHelper.updateAuthState(true)
            model.navState.navigateToManualUpload()
            model.manualUploadClicked = false
            uploading = false
        }
        if (model.noNetworkDetected) {
            // Tapping the button always clears noNetworkDetected. If upload was unavailable, it
            // also clears that flag and stays on the home screen. Otherwise it leaves through
            // exitHomeScreen.
            ShowAlertDialog(
                messageResId = R.string.private_folder_network_error_dialog_message,
                onActionButtonTapped = {
                    if (model.uploadNotAvailable) {
                        model.noNetworkDetected = false
                        model.uploadNotAvailable = false
                    } else {
                        model.noNetworkDetected = false
                        model.exitHomeScreen()
                    }
                },
            )
        }
    }
}
