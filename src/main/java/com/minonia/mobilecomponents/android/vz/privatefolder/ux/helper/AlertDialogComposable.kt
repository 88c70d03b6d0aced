/*
 * Three composables that each build a DialogBuilder from string resources, wrap it in
 * VzAlertDialogComposable and AlertDialogComposable, and render its ContentView. The two
 * ShowAlertDialog overloads keep a remembered Boolean that a button action flips; on the next
 * recomposition they return early, so the dialog is no longer drawn. ShowAlertDialogWoDismiss
 * keeps no such flag, so the dialog stays for as long as the caller keeps calling it.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.minonia.android.compose.feature.dialogs.VzAlertDialogComposable
import com.minonia.android.compose.views.dialog.AlertDialogComposable
import com.minonia.android.compose.views.dialog.DialogBuilder
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R

/**
 * Shows a single-button alert dialog that hides itself once the action button is tapped.
 */
@Composable
fun ShowAlertDialog(
    @StringRes titleResId: Int = R.string.private_folder_error_alert_dialog_title,
    @StringRes messageResId: Int,
    @StringRes actionButtonTextResId: Int = R.string.ok,
    onActionButtonTapped: () -> Unit = {},
) {
    // remember holds the flag across recompositions at this call site; it starts true, so the
    // first composition shows the dialog.
    var doShow by remember { mutableStateOf(true) }

    // Once the button action sets doShow to false, Compose recomposes and this early return draws
    // nothing, which removes the dialog.
    if (!doShow) {
        return
    }

    // The positive action calls onActionButtonTapped first and then clears doShow, so the callback
    // runs while the dialog is still composed.
    val dialogBuilder = DialogBuilder(
        title = stringResource(titleResId),
        message = stringResource(messageResId),
        positiveButtonTitle = stringResource(actionButtonTextResId),
        positiveButtonClickAction = {
            onActionButtonTapped()
            doShow = false
        },
        negativeButtonTitle = "",
        negativeButtonClickAction = {}
    )
    val alertDialogComposable = AlertDialogComposable(
        VzAlertDialogComposable(dialogBuilder),
        true,
    )
    alertDialogComposable.ContentView()
}

/**
 * Shows a two-button alert dialog that hides itself once either button is tapped.
 */
@Composable
fun ShowAlertDialog(
    @StringRes titleId: Int,
    @StringRes detailMessageId: Int,
    @StringRes positiveButtonTextId: Int,
    @StringRes negativeButtonTextId: Int = 0,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit,
) {
    // Despite its name, this is a flag that starts false; either button sets it to true, which
    // hides the dialog for good while this call stays in composition.
    var onDismiss by remember { mutableStateOf(false) }

    if (onDismiss) {
        return
    }

    // Both actions set the flag before calling the caller's callback, the opposite order from the
    // single-button overload.
    val dialogBuilder = DialogBuilder(
        title = stringResource(id = titleId),
        message = stringResource(id = detailMessageId),
        positiveButtonTitle = stringResource(id = positiveButtonTextId),
        positiveButtonClickAction = {
            onDismiss = true
            onPositiveClick()
        },
        negativeButtonTitle = stringResource(id = negativeButtonTextId),
        negativeButtonClickAction = {
            onDismiss = true
            onNegativeClick()
        }
    )
    val alertDialogComposable = AlertDialogComposable(
        VzAlertDialogComposable(dialogBuilder),
        true,
    )

    Box {
        alertDialogComposable.ContentView()
    }
}

/**
 * Shows a two-button alert dialog that stays visible after a button is tapped;
 * hiding it is left to the caller.
 */
@Composable
fun ShowAlertDialogWoDismiss(
    @StringRes titleId: Int,
    @StringRes detailMessageId: Int,
    @StringRes positiveButtonTextId: Int,
    @StringRes negativeButtonTextId: Int,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit,
) {
    // No remembered state here; each action only forwards to the caller's callback.
    val dialogBuilder = DialogBuilder(
        title = stringResource(id = titleId),
        message = stringResource(id = detailMessageId),
        positiveButtonTitle = stringResource(id = positiveButtonTextId),
        positiveButtonClickAction = {
            onPositiveClick()
        },
        negativeButtonTitle = stringResource(id = negativeButtonTextId),
        negativeButtonClickAction = {
            onNegativeClick()
        }
    )
    val alertDialogComposable = AlertDialogComposable(
        VzAlertDialogComposable(dialogBuilder),
        true,
    )

    // ContentView is drawn inside a Box, the same as in the two-button overload.
    Box {
        alertDialogComposable.ContentView()
    }
}
