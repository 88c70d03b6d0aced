/*
 * Shows a two-button confirmation dialog about hiding the suggested upload cards. Its title, body
 * and button labels come from string resources, and the callback reports which button was pressed
 * as an Int.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.card.view

import android.content.DialogInterface

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.res.stringResource

import com.minonia.android.compose.feature.dialogs.VzAlertDialogComposable
import com.minonia.android.compose.views.dialog.AlertDialogComposable
import com.minonia.android.compose.views.dialog.DialogBuilder
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R

@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
internal fun SuggestedUploadHideCardsDialog(
    onDialogButtonClick: (Int) -> Unit,
) {
    // Both button actions forward Android's DialogInterface button constants. The caller tells
    // confirm from cancel by comparing the Int with BUTTON_POSITIVE or BUTTON_NEGATIVE, and no
    // other value is ever sent.
    val dialogBuilder = DialogBuilder(
        title = stringResource(R.string.private_folder_suggested_upload_hide_title),
        message = stringResource(R.string.private_folder_suggested_upload_hide_body),
        positiveButtonTitle = stringResource(R.string.private_folder_suggested_upload_hide_button_text),
        positiveButtonClickAction = { onDialogButtonClick(DialogInterface.BUTTON_POSITIVE) },
        negativeButtonTitle = stringResource(R.string.private_folder_suggested_upload_cancel_button_text),
        negativeButtonClickAction = { onDialogButtonClick(DialogInterface.BUTTON_NEGATIVE) },
    )
    // The builder is handed to VzAlertDialogComposable, and the same builder's showAlertDialog
    // value goes in beside it. ContentView is then called to emit the dialog into the current
    // composition.
    AlertDialogComposable(
        VzAlertDialogComposable(
            dialogBuilder = dialogBuilder,
        ),
        dialogBuilder.showAlertDialog,
    ).ContentView()
}
