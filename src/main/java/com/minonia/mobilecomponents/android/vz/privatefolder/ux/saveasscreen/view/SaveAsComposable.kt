/*
 * Renders a name-entry screen with a labeled outlined text field at the top and a full-width save
 * button pinned to the bottom under a divider. Typed text lives in local remembered state, and
 * each accepted edit is reported through onNameUpdated. Length and validity problems appear as a
 * toast or an alert dialog, each driven by its own boolean state flag. Pressing save runs
 * isValidName on the current text and then either opens the alert or passes the trimmed text to
 * onSaveClick. Whether the button is enabled is decided by the caller through isSaveButtonEnabled.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.saveasscreen.view

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.ShowAlertDialog
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.ShowToast
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.Standard16Dp
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.Standard2Dp
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.Standard32Dp
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.Standard48Dp
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.Standard4Dp
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VZDoneButtonTextStyle
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VZTextFieldHintTextStyle
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzBlack
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzMaxCharLengthAllowedForName
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzRowDividerColor
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzWhite

/**
 * Save as  view.
 *
 * @param existingName [String]
 * @param isSaveButtonEnabled [Boolean]
 * @param textFieldLabelResId [Int]
 * @param textFieldHintResId [Int]
 * @param charLimitToastMessageResId [Int]
 * @param invalidNameAlertMessageResId [Int]
 * @param isValidName [(String) -> Boolean]
 * @param onNameUpdated [(String) -> Unit ]
 * @param onSaveClick [(String) -> Unit]
 */
@Composable
fun SaveAsView(
    existingName: String,
    isSaveButtonEnabled: Boolean,
    @StringRes textFieldLabelResId: Int = R.string.private_folder_text_field_file_name_label,
    @StringRes textFieldHintResId: Int = R.string.private_folder_text_field_file_name_label,
    @StringRes charLimitToastMessageResId: Int = R.string.private_folder_file_name_max_limit_message,
    @StringRes invalidNameAlertMessageResId: Int = R.string.private_folder_disallowed_file_name_message,
    isValidName: (String) -> Boolean,
    onNameUpdated: (String) -> Unit,
    onSaveClick: (String) -> Unit,
) {
    // Attached to the text field below through the focusRequester modifier. It is remembered so
    // the same requester survives recomposition.
    val autoFocusRequester = remember {
        // Initializing Focus requester
        FocusRequester()
    }
    // Seeded from existingName only on first composition. Because remember has no key, a later
    // existingName from the caller does not replace what the user has already typed.
    var userEnteredName by remember {
        mutableStateOf(existingName)
    }

    // Set by the save button when isValidName rejects the text, and cleared only by the dialog's
    // action button.
    var showInvalidTextAlert by remember { mutableStateOf(false) }

    // Raised when an edit is rejected for length. It stays true across later edits until a
    // shortening edit recomputes it.
    var showMaxTextLimitToast by remember { mutableStateOf(false) }

    val keyBoardManager = LocalSoftwareKeyboardController.current

    // The toast composable is emitted on every composition while the flag is true.
    if (showMaxTextLimitToast) {
        ShowToast(charLimitToastMessageResId)
    }

    // Tapping the dialog's action button clears the flag, which removes the dialog on the next
    // composition.
    if (showInvalidTextAlert) {
        ShowAlertDialog(titleResId = R.string.private_folder_warning_alert_dialog_title,
            messageResId = invalidNameAlertMessageResId,
            onActionButtonTapped = {
                showInvalidTextAlert = false
            })
    }

    /**
     * Column of save as content
     */
    Column(
        Modifier
            .fillMaxSize()
            .background(VzWhite),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Column(
            Modifier
                .align(alignment = Alignment.Start)
                .padding(
                    start = Standard16Dp, top = Standard32Dp, end = Standard16Dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = textFieldLabelResId), style = VZTextFieldHintTextStyle
            )

            Spacer(modifier = Modifier.size(Standard2Dp))

            // The Done IME action only hides the keyboard. The controller from
            // LocalSoftwareKeyboardController can be null, hence the ?. call.
            OutlinedTextField(modifier = Modifier
                .fillMaxWidth()
                .focusRequester(autoFocusRequester),
                value = userEnteredName,
                onValueChange = {
                            if (it.length < userEnteredName.length) {
                                // Shorter text is always accepted, so deletions work even at the
                                // limit. The toast flag then stays raised only while the remaining
                                // length still exceeds VzMaxCharLengthAllowedForName.
                                userEnteredName = it
                                onNameUpdated(userEnteredName)
                                showMaxTextLimitToast = it.length > VzMaxCharLengthAllowedForName
                            } else if (it.length <= 32) {
                                // Text of the same or greater length is accepted up to 32
                                // characters. For example, a 32-character name can have a
                                // character replaced but cannot take one more.
                                userEnteredName = it
                                onNameUpdated(userEnteredName)
                            } else {
                                // Over-long input is dropped: userEnteredName keeps its old value,
                                // onNameUpdated is not called, and the field keeps showing the
                                // previous text. Typing a 33rd character leaves the 32-character
                                // name in place and raises the toast flag. Deleting one character
                                // then gives 31 characters, which the first branch accepts.
                                showMaxTextLimitToast = true
                            }
                },
                singleLine = false,
                maxLines = 1,
                placeholder = {
                    Text(
                        text = stringResource(id = textFieldHintResId),
                        style = VZTextFieldHintTextStyle
                    )
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    keyBoardManager?.hide()
                }),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = VzBlack
                )
            )
        }

        // This weighted spacer takes all leftover height in the outer column, pushing the divider
        // and the save button to the bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))

        Column(
            Modifier
                .align(alignment = Alignment.End)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = VzRowDividerColor)
            Button(
                modifier = Modifier.padding(Standard16Dp).height(Standard48Dp).fillMaxWidth(),
                        onClick = {
                            if (!isValidName(userEnteredName)) {
                                // Validation runs on the untrimmed text, so isValidName sees any
                                // leading or trailing spaces.
                                showInvalidTextAlert = true
                            } else {
                                // Only the save callback receives trimmed text; onNameUpdated
                                // always gets the name exactly as typed.
                                onSaveClick(userEnteredName.trim())
                            }
                        }, enabled = isSaveButtonEnabled,
                        colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(id = R.color.button_enabled_color),
                    disabledContainerColor = colorResource(id = R.color.button_disabled_color)
                        )
            ) {
                Text(
                    stringResource(id = R.string.private_folder_save_button),
                    Modifier.padding(horizontal = Standard4Dp),
                    style = VZDoneButtonTextStyle
                )
            }
        }
    }
}
