/*
 * Compose UI for a save-as screen. It keeps the name the user types, enables saving once the
 * trimmed name is long enough, and shows a toast or yes/no dialogs according to flags supplied by
 * the caller. Each dialog answer goes back through onFileUpload or onCreateFolderAndUpload with
 * the latest typed name. The boolean sent to onFileUpload is the caller's addDateTimePrefix flag.
 * ShowSaveAsConfirmationDialog keeps its own visibility, so a dialog hides after either button
 * even while the caller's flag stays true.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.saveasscreen.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.minonia.android.compose.feature.dialogs.VzAlertDialogComposable
import com.minonia.android.compose.views.dialog.AlertDialogComposable
import com.minonia.android.compose.views.dialog.DialogBuilder
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.ShowToast
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzMinCharLengthAllowedForName

@Composable
fun SaveAsScreenView(
    saveAsFileName: String,
    folderToSaveInto: String,
    showFolderExistsDialog: Boolean,
    showCreateFolderDialog: Boolean,
    showCreateFolderFailedToast: Boolean,
    navigateBack: () -> Unit,
    onSaveClick: (fileName: String) -> Unit,
    onFileUpload: (fileName: String, addDateTimePrefix: Boolean) -> Unit,
    validateFileName: (fileName: String) -> Boolean,
    onCreateFolderAndUpload: (fileName: String) -> Unit,
    disposableAction: (Boolean) -> Unit,
    cleanFileCache: () -> Unit
) {

    // Keyed on Unit, so this runs once on entry with disposableAction(false). On leaving
    // composition it calls disposableAction(true) and then cleanFileCache, in that order.
    DisposableEffect(Unit) {
        disposableAction(false)
        onDispose {
            disposableAction(true)
            cleanFileCache()
        }
    }

    // Back presses go to navigateBack instead of the default handling.
    BackHandler(
        onBack = navigateBack
    )

    // remember has no key, so only the first saveAsFileName is used. Later changes to the
    // parameter do not overwrite what the user typed.
    var userEnteredName by remember { mutableStateOf(saveAsFileName) }
    // Starts enabled when a name is prefilled; after the first edit the trimmed length decides,
    // e.g. "  a " trims to length 1, which must reach VzMinCharLengthAllowedForName.
    var enableSaveButton by remember { mutableStateOf(saveAsFileName.isNotEmpty()) }

    // onNameUpdated is the only place userEnteredName and enableSaveButton change. onSaveClick is
    // passed through unchanged, so the typed name kept here is read only by the dialogs.
    SaveAsView(
        existingName = saveAsFileName,
        isSaveButtonEnabled = enableSaveButton,
        isValidName = validateFileName,
        onNameUpdated = { fileName ->
            userEnteredName = fileName
            enableSaveButton =
                fileName.trim().length >= VzMinCharLengthAllowedForName
        },
        onSaveClick = onSaveClick,
    )

    // Show toast if folder creation fails
    if (showCreateFolderFailedToast) {
        ShowToast(R.string.private_folder_folder_creation_failed_toast_text)
    }

    // Show dialog in case new folder has to be created to save the file
    if (showCreateFolderDialog) {
        // Yes hands the typed name to onCreateFolderAndUpload. No calls onFileUpload with true as
        // the prefix flag.
        ShowSaveAsConfirmationDialog(
            title = stringResource(R.string.private_folder_save_as_create_new_folder_dialog_title),
            description = stringResource(
                R.string.private_folder_save_as_create_new_folder_dialog_msg,
                folderToSaveInto
            ),
            onPositiveButtonClick = {
                onCreateFolderAndUpload(userEnteredName)
            },
            onNegativeButtonClick = {
                onFileUpload(userEnteredName, true)
            }
        )
    }

    // Show dialog in case the file save action has to be confirmed
    if (showFolderExistsDialog) {
        // Both answers upload the file and differ only in the prefix flag: Yes passes false, No
        // passes true. The message arguments are name first, then folder, and must match the
        // placeholder order of the string resource.
        ShowSaveAsConfirmationDialog(
            title = stringResource(R.string.private_folder_save_as_add_to_existing_folder_dialog_title),
            description = stringResource(
                R.string.private_folder_save_as_add_to_existing_folder_dialog_msg,
                userEnteredName,
                folderToSaveInto
            ),
            onPositiveButtonClick = {
                onFileUpload(userEnteredName, false)
            },
            onNegativeButtonClick = {
                onFileUpload(userEnteredName, true)
            }
        )
    }
}

/**
 * show a confirmation alert dialog, which is shown in SaveAs screen
 */
@Composable
fun ShowSaveAsConfirmationDialog(
    title: String,
    description: String,
    onPositiveButtonClick: () -> Unit,
    onNegativeButtonClick: () -> Unit
) {
    // remember has no key, so once dismissed the dialog stays hidden while this call stays in
    // composition. If both caller flags are true, two independent dialogs are composed.
    var showDialog by remember { mutableStateOf(true) }

    if (showDialog) {
        // Each button click hides the dialog before running its callback, so one tap gives one
        // answer.
        val dialogBuilder = DialogBuilder(
            title = title,
            message = description,
            positiveButtonTitle = stringResource(R.string.yes_button_text),
            positiveButtonClickAction = {
                showDialog = false
                onPositiveButtonClick()
            },
            negativeButtonTitle = stringResource(R.string.no_button_text),
            negativeButtonClickAction = {
                showDialog = false
                onNegativeButtonClick()
            },
            showAlertDialog = showDialog
        )
        Box {
            // dialogBuilder.showAlertDialog is always true here, because the builder is only
            // created while showDialog is true.
            AlertDialogComposable(
                VzAlertDialogComposable(dialogBuilder),
                dialogBuilder.showAlertDialog
            ).ContentView()
        }
    }
}
