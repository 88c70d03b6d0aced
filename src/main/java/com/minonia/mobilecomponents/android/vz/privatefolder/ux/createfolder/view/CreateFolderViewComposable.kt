package com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder.view

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.saveasscreen.view.SaveAsView
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzMinCharLengthAllowedForName

/**
 * CreateFolderViewComposable composable for creating a new folder.
 *
 * This composable displays a text field for entering the new folder name.
 * It provides validation for folder name length and disallowed characters.
 * A "Save" button is enabled when the trimmed folder name has the minimum allowed length.
 * Clicking the "Save" button triggers the [onSaveClicked] callback.
 *
 *
 * @param [onSaveClicked] A callback invoked when the "Save" button is clicked.
 * It receives the entered folder name as a string
 * @param [validateInput] A lambda function that receives a string (the input to validate)
 * and returns a boolean indicating if the input is valid.
 */
@Composable
internal fun CreateFolderScreenComposable(
    onSaveClicked: (String) -> Unit,
    validateInput: (String) -> Boolean,
    navigateBack: () -> Unit,
    disposableAction: (Boolean) -> Unit,
) {
    val showKeyboard = remember { mutableStateOf(true) }
    val focusRequester = remember { FocusRequester() }
    var enableSaveButton by remember { mutableStateOf(false) }
    val keyboard = LocalSoftwareKeyboardController.current
    // With enabled set to false this handler never intercepts back presses, so navigateBack is not
    // called from here.
    BackHandler(
        enabled = false,
        onBack = { navigateBack() },
    )

    // Reports false to disposableAction when the screen enters composition and true when it
    // leaves, so the caller can track whether this screen is showing.
    DisposableEffect(Unit) {
        disposableAction.invoke(false)
        onDispose {
            disposableAction.invoke(true)
        }
    }

    // Keyed on focusRequester, which is remembered, so this runs once per composition entry: it
    // requests focus and opens the soft keyboard.
    LaunchedEffect(focusRequester) {
        if (showKeyboard.value) {
            focusRequester.requestFocus()
            keyboard?.show()
        }
    }

    SaveAsView(
        existingName = "",
        isSaveButtonEnabled = enableSaveButton,
        textFieldLabelResId = R.string.private_folder_text_field_folder_name_label,
        textFieldHintResId = R.string.private_folder_text_field_folder_name_label,
        charLimitToastMessageResId = R.string.private_folder_folder_name_max_limit_message,
        invalidNameAlertMessageResId = R.string.private_folder_disallowed_folder_name_message,
        isValidName = validateInput,
        onNameUpdated = { value ->
            enableSaveButton = value.trim().length >= VzMinCharLengthAllowedForName
        },
        onSaveClick = onSaveClicked,
    )
}
