/*
 * Renaming screen that hands text entry, validation and saving to SaveAsView. It tells the caller
 * when it enters and leaves composition, sends back presses to navigateBack, and shows a
 * duplicate-name toast when the caller sets the flag.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.rename.view

import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.ShowToast
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.saveasscreen.view.SaveAsView

@Composable
fun RenameItemView(
    existingName: String,
    isSaveButtonEnabled: Boolean,
    showDuplicityToast: Boolean = false,
    @StringRes textFieldLabelResId: Int,
    @StringRes textFieldHintResId: Int,
    @StringRes charLimitToastMessageResId: Int,
    @StringRes invalidNameAlertMessageResId: Int,
    @StringRes duplicateItemMessageResId: Int = R.string.private_folder_duplicate_folder_name_message,
    navigateBack: () -> Unit,
    disposableAction: (Boolean) -> Unit,
    validateName: (String) -> Boolean,
    onNameUpdated: (String) -> Unit,
    onSaveClick: (String) -> Unit,
) {
    // Keyed on Unit, so it runs once per entry into composition. It passes false on entry and true
    // on disposal, which lets the caller track whether this screen is showing.
    DisposableEffect(Unit) {
        disposableAction(false)

        onDispose {
            disposableAction(true)
        }
    }

    // Back presses go to the caller's navigateBack instead of the default system handling.
    BackHandler {
        navigateBack()
    }

    SaveAsView(
        existingName,
        isSaveButtonEnabled,
        textFieldLabelResId,
        textFieldHintResId,
        charLimitToastMessageResId,
        invalidNameAlertMessageResId,
        validateName,
        onNameUpdated,
        onSaveClick,
    )
    // The toast depends only on this flag, so the caller decides when a duplicate name was
    // detected.
    if (showDuplicityToast) {
        ShowToast(duplicateItemMessageResId)
    }
}
