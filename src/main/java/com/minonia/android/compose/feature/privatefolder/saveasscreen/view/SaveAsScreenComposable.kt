/*
 * Shows a screen where the user types a file name before saving, plus the yes/no dialogs that can
 * follow. SaveAsScreen reads and writes fileName on SaveAsScreenState and hides the top and bottom
 * bars while it is shown. System back and Cancel both go to cancelButtonClicked, and Save passes
 * the trimmed name to saveButtonClicked. When the state raises openDialogForFolderExist or
 * openDialogForFolderCreation, ShowAlertDialogForSaveAsScreen composes a dialog whose yes calls
 * createSuggestedUploadFolder and whose no calls uploadToRootFolder. PermanentlyDeleteDialog is a
 * separate confirm/cancel dialog driven by DeletePermanentState.
 */
package com.minonia.android.compose.feature.privatefolder.saveasscreen.view

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.minonia.android.compose.feature.dialogs.VzAlertDialogComposable
import com.minonia.android.compose.feature.privatefolder.saveasscreen.state.SaveAsScreenState
import com.minonia.android.compose.feature.theme.VZHintTextStyle
import com.minonia.android.compose.feature.theme.VZWelcomeButtonTextStyle
import com.minonia.android.compose.feature.theme.VZWelcomeFeatureTextStyle
import com.minonia.android.compose.feature.theme.VZWhiteButtonTextStyle
import com.minonia.android.compose.feature.theme.VzBlack
import com.minonia.android.compose.feature.theme.VzSaveAsButtonHorizontal
import com.minonia.android.compose.feature.theme.VzSaveAsButtonVertical
import com.minonia.android.compose.feature.theme.VzWhite
import com.minonia.android.compose.views.dialog.AlertDialogComposable
import com.minonia.android.compose.views.dialog.DeletePermanentState
import com.minonia.android.compose.views.dialog.DialogBuilder
import com.minonia.android.composables.vz.R
import com.minonia.composables.LocalNavController

/**
 * Composes nothing while isShowAlertDialog is false, so the caller opens and closes the dialog
 * only through that flag.
 */
@Composable
fun PermanentlyDeleteDialog(deletePermanentState: DeletePermanentState) {
  if (deletePermanentState.isShowAlertDialog) {
      // The four texts and two lambdas are passed by position: the lambda after the confirm-click
      // text forwards to onPositiveClicked, and the one after the cancel-click text forwards to
      // onNegativeClicked.
      val dialogBuilder = DialogBuilder(
          stringResource(R.string.move_to_delete_alert_dialog),
          stringResource(R.string.move_to_delete_alert_dialog_desc),
          stringResource(R.string.move_to_delete_confirm_click),
          {
              deletePermanentState.onPositiveClicked()
          },
          stringResource(R.string.move_to_delete_cancel_click),
          {
              deletePermanentState.onNegativeClicked()
          },
          showAlertDialog = deletePermanentState.isShowAlertDialog,
      )
      // A constant true is passed as the second argument here, whereas
      // ShowAlertDialogForSaveAsScreen passes the builder's showAlertDialog value.
      AlertDialogComposable(VzAlertDialogComposable(dialogBuilder),true).ContentView()
  }
}

/**
 * SaveAs Screen which asks the user to give a file name to further upload it to PrivateFolder.
 * @param saveAsScreenState Contains all the logic, variables & functionality for SaveAs Screen
 * @param fontFamily Font family for styling the text
 */

@Composable
fun SaveAsScreen(saveAsScreenState: SaveAsScreenState, fontFamily: FontFamily) {

    // The nav controller comes from a composition local and is handed to every state action, so
    // the state does the navigation itself.
    val navController = LocalNavController.current
    val context = LocalContext.current
    // The focus requester is attached to the name field below and is used by the LaunchedEffect to
    // focus that field.
    val focusRequester = FocusRequester()

    // This runs during composition, so it repeats on every recomposition; the DisposableEffect
    // below hides the bars again on start and is the only place that shows them.
    saveAsScreenState.handleTopAndBottomBarVisibility(false)

    // Back is always intercepted, so leaving by the system back gesture takes the same path as the
    // Cancel button.
    BackHandler(true) { saveAsScreenState.cancelButtonClicked(navController) }

    // Keyed on the state object: if a different state instance is passed in, onDispose runs for
    // the old one before the effect starts for the new one. Leaving the screen always restores the
    // bars and sets refreshUi.
    DisposableEffect(saveAsScreenState) {
        saveAsScreenState.handleTopAndBottomBarVisibility(false)
        onDispose {
            saveAsScreenState.handleTopAndBottomBarVisibility(true)
            saveAsScreenState.refreshUi = true
        }
    }

    // The body is formatted with the trimmed file name and folderName, so "  report " appears as
    // "report". If both flags are true, two dialogs are composed.
    if (saveAsScreenState.openDialogForFolderExist) {
        ShowAlertDialogForSaveAsScreen(saveAsScreenState, navController,stringResource(R.string.add_to_an_existing_folder), stringResource(R.string.add_to_an_existing_folder_body, saveAsScreenState.fileName.trim().toString(), saveAsScreenState.folderName))
    }

    // Only the trimmed folderName goes into this body; the file name is not shown.
    if (saveAsScreenState.openDialogForFolderCreation) {
        ShowAlertDialogForSaveAsScreen(saveAsScreenState, navController,stringResource(R.string.create_a_new_folder),stringResource(R.string.create_a_new_folder_body, saveAsScreenState.folderName.trim().toString()))
    }

    // The outer box fills the screen in white. The two inner boxes align to its top and bottom,
    // which keeps the name field at the top and the buttons at the bottom.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(VzWhite)
            .padding(
                    horizontal = dimensionResource(id = R.dimen.suggested_upload_zero_dp),
                    vertical = dimensionResource(id = R.dimen.suggested_upload_all_view_image_size)
            )
    ) {

        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(horizontal = dimensionResource(id = R.dimen.privateFolder_24dp_padding))
        ) {
            // Title, a black divider and the name field are stacked top-down, with a 24dp spacer
            // on each side of the divider.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,

                ) {

                Text(
                    text = stringResource(R.string.name_your_file),
                    modifier = Modifier,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily,
                    style = VZWelcomeFeatureTextStyle
                )

                Spacer(
                    modifier = Modifier
                            .size(
                                    dimensionResource(id = R.dimen.privateFolder_24dp_padding)
                            )
                )

                Divider(
                    color = colorResource(id = R.color.black),
                )

                Spacer(
                    modifier = Modifier
                            .size(
                                    dimensionResource(id = R.dimen.privateFolder_24dp_padding)
                            )
                )

                // The edit is accepted only if the new text has at most 32 characters, counted as
                // UTF-16 chars. Otherwise the old value stays and a toast is shown. For example,
                // typing a 33rd character or pasting text that would make 40 leaves the field
                // exactly as it was.
                BasicTextField(
                    value = saveAsScreenState.fileName,
                    onValueChange = {  if (it.length <= 32) saveAsScreenState.fileName = it else Toast.makeText(context, R.string.maximum_limit_reached_for_file_name, Toast.LENGTH_SHORT).show() },
                    modifier = Modifier
                        .focusRequester(focusRequester),
                    textStyle = VZWhiteButtonTextStyle,
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        if (saveAsScreenState.fileName.isEmpty()) {
                            // The hint appears only while fileName is empty, so a name of only
                            // spaces hides the hint even though Save stays disabled.
                            Text(
                                text = stringResource(R.string.provide_your_file_name),
                                fontFamily = fontFamily,
                                style = VZHintTextStyle
                            )
                        }
                        innerTextField()
                    },
                )

                // Keyed on Unit, this runs once when the field enters composition. It runs after
                // composition, by which point the focusRequester modifier is attached, so the
                // field gets focus on first display.
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                }
            }
        }

        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
        ) {

            // Bottom area: a light grey divider, a 34dp spacer, then the centred button row.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,

                ) {

                Divider(
                    color = colorResource(id = R.color.suggested_upload_light_grey2),
                )

                Spacer(
                    modifier = Modifier
                            .size(
                                    dimensionResource(id = R.dimen.privateFolder_34dp_padding)
                            )
                )

                Box(
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                ) {

                    // Cancel and Save sit side by side. Save is enabled only when the trimmed name
                    // has at least one character: "   " leaves it disabled, while " a " enables it
                    // and saves "a".
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.suggested_upload_header_padding_bottom)),
                        verticalAlignment = Alignment.Top,
                    ) {

                        //Cancel Button
                        Button(
                            onClick = {
                                saveAsScreenState.cancelButtonClicked(navController)
                            },
                            modifier = Modifier.size(width = VzSaveAsButtonHorizontal, height = VzSaveAsButtonVertical),
                            shape = CircleShape,
                            border = BorderStroke(width = 1.dp, color = VzBlack),
                            colors = ButtonDefaults.buttonColors(backgroundColor = VzWhite),
                        ) {
                            // The Cancel button is drawn white with a 1dp black border, the
                            // inverse of the black Save button.
                            Text(
                                text = stringResource(R.string.cancel_button_text),
                                fontWeight = FontWeight.Bold,
                                fontFamily = fontFamily,
                                style = VZWhiteButtonTextStyle
                            )
                        }

                        //Save Button
                        Button(
                            onClick = {
                                saveAsScreenState.saveButtonClicked(navController, saveAsScreenState.fileName.trim().toString())
                            },
                            modifier = Modifier.size(width = VzSaveAsButtonHorizontal, height = VzSaveAsButtonVertical),
                            enabled = saveAsScreenState.fileName.trim().toString().length >= 1,
                            shape = CircleShape,
                            colors = ButtonDefaults.buttonColors(backgroundColor = VzBlack),
                        ) {
                            Text(
                                text = stringResource(R.string.save_button_text),
                                fontWeight = FontWeight.Bold,
                                fontFamily = fontFamily,
                                style = VZWelcomeButtonTextStyle
                            )
                        }
                    }

                }
            }
        }
    }
}

/**
 * One dialog serves both folder cases; the caller supplies the header and body, and the state
 * flags pick what yes does.
 */
@Composable
fun ShowAlertDialogForSaveAsScreen(
    saveAsScreenState: SaveAsScreenState,
    navController: NavHostController,
    header : String,
    body : String
) {

    // The builder is rebuilt on every composition, so its texts and callbacks follow the current
    // header, body and state.
    val dialogBuilder = DialogBuilder(
        header,
        body,
        stringResource(R.string.yes_button_text),
        {
            // The flags are read when yes is clicked, not when the dialog was composed. An
            // existing folder calls createSuggestedUploadFolder with false and a folder to create
            // calls it with true; if both flags are set, both calls run in that order.
            if (saveAsScreenState.openDialogForFolderExist)
                saveAsScreenState.createSuggestedUploadFolder(navController, false)
            if (saveAsScreenState.openDialogForFolderCreation)
                saveAsScreenState.createSuggestedUploadFolder(navController, true)

        },
        stringResource(R.string.no_button_text),
        {
            // No ignores both flags and always sends the upload to the root folder.
            saveAsScreenState.uploadToRootFolder(navController)
        },
        showAlertDialog = saveAsScreenState.openDialogForFolderExist,
    )

    // The dialog is shown through the shared AlertDialogComposable wrapper around
    // VzAlertDialogComposable, as in PermanentlyDeleteDialog.
    AlertDialogComposable(VzAlertDialogComposable(dialogBuilder),
        dialogBuilder.showAlertDialog).ContentView()
}
