/*
 * Composables for a screen that asks the user to confirm moving files into the private folder or
 * deleting them, and then reacts to the result. The two dialog composables start the work on
 * positive click. The two collectors observe the matching view model state flows. Success shows a
 * toast, resets the state, reports true through updateResult and finishes the activity. Failure
 * reports false and shows an error dialog that finishes the activity when dismissed. Only the
 * make-private collector shows progress while work runs.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.makeprivate.view

import android.annotation.SuppressLint
import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.privatefolder.ux.delete.state.DeleteUiState
import com.minonia.mobilecomponents.android.privatefolder.ux.delete.viewmodel.DeleteViewModel
import com.minonia.mobilecomponents.android.privatefolder.ux.makeprivate.state.MakePrivateUiState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.ShowAlertDialog
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.ShowProgress
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.ShowToast
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.makeprivate.viewmodel.MakeFilesPrivateViewModel

/**
 * Maps each make-private state to UI side effects; Idle and any state not listed only log or do
 * nothing.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun CollectMakeFilesPrivateState(
    activity: Activity,
    log: Log,
    makeFilesPrivateViewModel: MakeFilesPrivateViewModel,
    updateResult: (Boolean) -> Unit,
) {
    // The flow is remembered keyed on its own instance, so collection carries across
    // recompositions and restarts only if the view model exposes a different flow object.
    when (val makeFilesPrivateUiState = remember(makeFilesPrivateViewModel.makeFilesPrivateState) {
        makeFilesPrivateViewModel.makeFilesPrivateState
    }.collectAsState().value) {
        is MakePrivateUiState.Idle -> {
            log.d(MakePrivateActivity.LOG_TAG, "MakePrivateUiState.Idle")
        }

        is MakePrivateUiState.MakePrivate -> {
            log.d(MakePrivateActivity.LOG_TAG, "MakePrivateUiState.MakePrivate")
            ShowProgress(
                true,
                activity.resources.getString(R.string.private_folder_moving_content_message)
            )
        }

        is MakePrivateUiState.Success -> {
            log.d(MakePrivateActivity.LOG_TAG, "MakePrivateUiState.Success")
            ShowToast(R.string.private_folder_file_action_move_toast_message)
            // Resetting moves the state off Success, so a later recomposition does not show the
            // toast, report the result or call finish again.
            makeFilesPrivateViewModel.resetMakePrivateState()
            updateResult(true)
            activity.finish()
        }

        is MakePrivateUiState.Failed -> {
            log.d(MakePrivateActivity.LOG_TAG, "MakePrivateUiState.Failed")
            // The state is not reset here, so the Failed branch stays composed and the dialog
            // remains until its callback finishes the activity.
            updateResult(false)
            ShowAlertDialog(messageResId = R.string.private_folder_error_alert_dialog_message) {
                activity.finish()
            }
        }

        else -> {}
    }
}

@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun CollectDeleteFileState(
    activity: Activity,
    log: Log,
    deleteViewModel: DeleteViewModel,
    updateResult: (Boolean) -> Unit,
) {
    // getDeleteState() supplies both the key and the value; collection persists across
    // recompositions as long as it returns the same flow instance.
    val deleteUiState = remember(deleteViewModel.getDeleteState()) {
        deleteViewModel.getDeleteState()
    }.collectAsState().value

    when (deleteUiState) {
        is DeleteUiState.Idle -> {
            log.d(MakePrivateActivity.LOG_TAG, "DeleteFileUiState.Idle")
        }

        is DeleteUiState.Success -> {
            log.d(MakePrivateActivity.LOG_TAG, "DeleteFileUiState.Success")
            ShowToast(R.string.private_folder_delete_success)
            // Same reset-before-finish order as the make-private Success branch, to keep the
            // one-time effects from repeating.
            deleteViewModel.resetDeleteState()
            updateResult(true)
            activity.finish()
        }

        is DeleteUiState.Failed -> {
            log.d(MakePrivateActivity.LOG_TAG, "DeleteFileUiState.Failed")
            updateResult(false)
            ShowAlertDialog(messageResId = R.string.private_folder_error_alert_dialog_message) {
                activity.finish()
            }
        }

        else -> {
            // Unlike the make-private collector, unlisted delete states only log and show no
            // progress indicator.
            log.d(MakePrivateActivity.LOG_TAG, "Delete UI state Else branch")
        }
    }
}

@Composable
fun ContentViewForMakePrivate(
    makeFilesPrivateViewModel: MakeFilesPrivateViewModel,
    onCancel: () -> Unit,
) {
    // The full-size box acts as the host for the dialog rather than laying out visible content of
    // its own.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        ShowAlertDialog(
            titleId = R.string.private_folder_move_to_private_folder_items_title,
            detailMessageId = R.string.private_folder_move_to_private_folder_items_message,
            positiveButtonTextId = R.string.private_folder_make_private,
            negativeButtonTextId = R.string.private_folder_cancel,
            onPositiveClick = { makeFilesPrivateViewModel.makePrivate() },
            onNegativeClick = {
                makeFilesPrivateViewModel.makePrivateCancelled()
                onCancel()
            })
        // This call sits in the composable body, not in an effect, so it runs on every composition
        // of this content.
        makeFilesPrivateViewModel.makePrivateDialogShown()
    }
}

@Composable
fun ContentViewForDelete(
    activity: Activity,
    makeFilesPrivateViewModel: MakeFilesPrivateViewModel,
    deleteViewModel: DeleteViewModel,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        ShowAlertDialog(
            titleId = R.string.private_folder_move_to_delete_alert_dialog,
            detailMessageId = R.string.private_folder_move_to_delete_alert_dialog_desc,
            positiveButtonTextId = R.string.private_folder_move_to_delete_confirm_click,
            negativeButtonTextId = R.string.private_folder_move_to_delete_cancel_click,
            onPositiveClick = { makeFilesPrivateViewModel.deleteFile(deleteViewModel) },
            onNegativeClick = { activity.finish() }
        )
    }
}
