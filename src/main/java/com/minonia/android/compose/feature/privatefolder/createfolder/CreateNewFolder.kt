/*
 * Builds the full-screen Compose form for naming a new private folder and passes the result to
 * CreateNewFolderState. The state object holds the typed name and the name-exists flag, and it
 * runs the cancel and save actions with the navigation controller. The form hides the app's top
 * and bottom bars while it is shown and asks for them back when it leaves composition. The name
 * field is limited to 32 characters. Save stays disabled until the trimmed name has at least one
 * character, and only that trimmed text is sent to the state.
 */
package com.minonia.android.compose.feature.privatefolder.createfolder

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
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
import androidx.compose.foundation.BorderStroke
import com.minonia.android.compose.feature.theme.VzBlack
import com.minonia.android.compose.feature.theme.VzMultiSelectBorderWidth
import com.minonia.android.compose.feature.theme.VzMultiSelectButtonHeight
import com.minonia.android.compose.feature.theme.VzSaveAsButtonHorizontal
import com.minonia.android.compose.feature.theme.VzSaveAsButtonVertical
import com.minonia.android.compose.feature.theme.VzWhite
import com.minonia.android.compose.feature.theme.VZHintTextStyle
import com.minonia.android.compose.feature.theme.VZWelcomeFeatureTextStyle
import com.minonia.android.compose.feature.theme.VZWelcomeButtonTextStyle
import com.minonia.android.compose.feature.theme.VZWhiteButtonTextStyle
import com.minonia.composables.LocalNavController
import com.minonia.android.composables.vz.R

@Composable
fun CreateNewFolder(
    createNewFolderState: CreateNewFolderState,
    fontFamily: FontFamily,
) {
    // The navigation controller comes from a composition local, so this screen must sit under a
    // provider of LocalNavController; the controller is handed to the state's cancel and save
    // handlers rather than used here.
    val navController = LocalNavController.current
    val context = LocalContext.current
    // The same requester is attached to the text field's modifier and used by the LaunchedEffect
    // further down, which moves focus into the field after the first composition.
    val focusRequester = FocusRequester()
    // This runs on every recomposition, so the bars stay hidden for as long as this screen
    // recomposes, not only when the effect below starts.
    createNewFolderState.handleTopAndBottomBarVisibility(false)

    // Keyed on the state object: onDispose runs when the screen leaves composition or a different
    // state instance is passed, and it shows the bars again. A new key then runs the hide call
    // once more.
    DisposableEffect(createNewFolderState) {
        createNewFolderState.handleTopAndBottomBarVisibility(false)
        onDispose {
            createNewFolderState.handleTopAndBottomBarVisibility(true)
        }
    }

    // The flag is read in the composable body, so a Toast is raised on any composition pass where
    // it is true; nothing in this function clears it, so resetting it is left to the state object.
    if (createNewFolderState.openDialogForFolderExist) {
        Toast.makeText(
            context,
            R.string.move_to_folder_name_exist,
            Toast.LENGTH_SHORT,
        ).show()
    }

    // The outer box covers the screen with a white background. The two inner boxes are aligned to
    // its top centre and bottom centre, which keeps the buttons pinned to the bottom whatever the
    // field holds.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                VzWhite,
            )
            .padding(
                horizontal = dimensionResource(R.dimen.suggested_upload_zero_dp),
                vertical = dimensionResource(R.dimen.suggested_upload_all_view_image_size),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(
                    horizontal = dimensionResource(R.dimen.privateFolder_24dp_padding),
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(
                        R.string.name_your_folder,
                    ),
                    fontWeight = FontWeight.W700,
                    fontFamily = fontFamily,
                    style = VZWelcomeFeatureTextStyle,
                )

                Spacer(
                    Modifier.size(dimensionResource(R.dimen.privateFolder_24dp_padding)),
                )
                Divider(
                    color = colorResource(R.color.black),
                )
                Spacer(
                    Modifier.size(dimensionResource(R.dimen.privateFolder_24dp_padding)),
                )

                // The field shows createNewFolderState.folderName and writes back to it, so the
                // state drives what is displayed; singleLine keeps Enter from adding line breaks.
                BasicTextField(
                    value = createNewFolderState.folderName,
                    onValueChange = {
                        // Folder names are limited to 32 characters
                        if (it.length <= 32) {
                            createNewFolderState.folderName = it
                        } else {
                            Toast.makeText(
                                context,
                                R.string.maximum_limit_reached_for_file_name,
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                    },
                    textStyle = VZWhiteButtonTextStyle,
                    modifier = Modifier
                        .height(VzMultiSelectButtonHeight)
                        .focusRequester(focusRequester),
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        if (createNewFolderState.folderName.isEmpty()) {
                            Text(
                                text = stringResource(
                                    R.string.folder_name_hint,
                                ),
                                fontFamily = fontFamily,
                                style = VZHintTextStyle,
                            )
                        }
                        innerTextField()
                    },
                )

                // Keyed on Unit, this runs once for as long as this part stays in composition,
                // after the requester has been attached, so focus is requested a single time
                // rather than on every recomposition.
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                }
            }
        }
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
            ) {
                Divider(color = colorResource(R.color.suggested_upload_light_grey2))

                Spacer(
                    Modifier.size(
                        dimensionResource(R.dimen.privateFolder_34dp_padding),
                    ),
                )

                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                ) {
                    Row(
                        horizontalArrangement =
                           Arrangement.spacedBy(
                                dimensionResource(
                                    R.dimen.suggested_upload_header_padding_bottom,
                                ),
                            ),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Cancel hands control to the state with the navigation controller; any
                        // navigation away happens there, and that in turn disposes the effect
                        // above, which shows the bars again.
                        Button(
                            onClick = {
                                createNewFolderState.cancelButtonClicked(navController)
                            },
                            modifier =
                                Modifier.size(
                                    VzSaveAsButtonHorizontal,
                                    VzSaveAsButtonVertical,
                                ),
                            shape = CircleShape,
                            border = BorderStroke(VzMultiSelectBorderWidth, VzBlack),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = VzWhite,
                            ),
                        ) {
                            Text(
                                text = stringResource(id = R.string.cancel_button_text),
                                fontWeight = FontWeight.W700,
                                fontFamily = fontFamily,
                                style = VZWhiteButtonTextStyle,
                            )
                        }

                        // The state's raw folderName is left untouched; only the trimmed copy goes
                        // to saveButtonClicked, so "  Trip " is saved as "Trip". Any name-exists
                        // result comes back through openDialogForFolderExist.
                        Button(
                            onClick = {
                                createNewFolderState.saveButtonClicked(
                                    navController,
                                    createNewFolderState.folderName.trim(),
                                )
                            }, modifier = Modifier
                                .size(VzSaveAsButtonHorizontal, VzSaveAsButtonVertical),
                            enabled = createNewFolderState.folderName.trim().isNotEmpty(),
                            shape = CircleShape,
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = colorResource(R.color.button_enabled_color),
                                disabledBackgroundColor = colorResource(R.color.button_disabled_color),
                            ),
                        ) {
                            Text(
                                text = stringResource(id = R.string.save_button_text),
                                fontWeight = FontWeight.W700,
                                fontFamily = fontFamily,
                                style = VZWelcomeButtonTextStyle,
                            )
                        }
                    }
                }
            }
        }
    }
}
