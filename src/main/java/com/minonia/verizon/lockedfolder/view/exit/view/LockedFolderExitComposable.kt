/*
 * Shows a full-screen, stateless Compose exit screen for the locked folder, with an illustration
 * and title at the top and a single full-width button at the bottom. The system back gesture and
 * the button both call the same onClose callback, so leaving the screen always goes through the
 * caller. The caller decides what closing means, such as popping navigation or finishing an
 * activity.
 */
package com.minonia.verizon.lockedfolder.view.exit.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.minonia.mobilecomponents.android.securefolder.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.Standard16Dp
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.Standard24Dp
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.Standard48Dp
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.Standard72Dp
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.Standard8Dp
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzBlack
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzButtonHorizontal
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzButtonVertical
import com.minonia.verizon.lockedfolder.view.theme.ExitScreenOkayButtonTextStyle
import com.minonia.verizon.lockedfolder.view.theme.ExitScreenTitleTextStyle
import com.minonia.verizon.lockedfolder.view.theme.LockedFolderExitScreenImageSize

/**
 * onClose is the only output of this composable: it keeps no state and performs no navigation
 * itself.
 */
@Composable
fun LockedFolderExitView(onClose: () -> Unit){
    // With enabled set to true, this handler consumes system back while the screen is in
    // composition, so back never reaches the default handling below it. Without it, back would
    // dismiss the screen without ever calling onClose.
    BackHandler(true, onBack = {onClose()})
    // SpaceBetween with exactly two children pushes the image and title group to the top and the
    // button row to the bottom, with all spare height placed between them.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // The top group is inset 16dp at the sides and 72dp from the top, and has no bottom
        // padding.
        Column(
            modifier = Modifier.padding(
                start = Standard16Dp,
                top = Standard72Dp,
                end = Standard16Dp,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Padding is applied before fillMaxWidth, so the row spans the full width while its
            // content area is 48dp narrower. Arrangement.Center then centers the image even though
            // the parent column aligns its children at Start.
            Row(
                modifier = Modifier
                    .padding(
                        start = Standard24Dp,
                        top = Standard48Dp,
                        end = Standard24Dp,
                        bottom = Standard48Dp
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            )
            {
                // The image is a square of LockedFolderExitScreenImageSize, and ContentScale.Fit
                // keeps the drawable's aspect ratio inside it. Tests must look it up by the same
                // string resource used for the tag.
                Image(
                    painter = painterResource(R.drawable.asset_lockedfolder_exit),
                    contentDescription = stringResource(R.string.private_folder_exit_screen_image_description),
                    modifier = Modifier
                        .size(
                            width = LockedFolderExitScreenImageSize,
                            height = LockedFolderExitScreenImageSize,
                        )
                        .testTag(stringResource(R.string.private_folder_exit_screen_image_test_tag)),
                    contentScale = ContentScale.Fit
                )
            }
            // TextAlign.Center centers lines only within the Text's own measured width. A title
            // that wraps onto several lines appears centered, while a short single-line title is
            // placed at the column's Start edge.
            Text(
                text = stringResource(R.string.private_folder_exit_screen_title_text),
                modifier = Modifier
                    .padding(
                        top = Standard8Dp,
                    )
                    .testTag(stringResource(R.string.private_folder_exit_screen_title_text_test_tag)),
                style = ExitScreenTitleTextStyle,
                textAlign = TextAlign.Center
            )
        }
        // fillMaxWidth comes before padding here, so the row spans the full width and its content
        // is inset 24dp on every side.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Standard24Dp,
                    top = Standard24Dp,
                    end = Standard24Dp,
                    bottom = Standard24Dp
                ),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        )
        {
            // CircleShape gives the button fully rounded ends. A click calls onClose, the same
            // path that the back handler takes.
            Button(
                onClick = { onClose() },
                modifier = Modifier.fillMaxWidth()
                    .testTag(stringResource(R.string.private_folder_exit_screen_okay_button_test_tag)),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = VzBlack),
                contentPadding = PaddingValues(horizontal = VzButtonHorizontal, vertical = VzButtonVertical)
            ) {
                // The label takes its look from ExitScreenOkayButtonTextStyle, while the button's
                // background color comes from VzBlack above.
                Text(
                    text = stringResource(id = R.string.private_folder_exit_screen_okay_text),
                    style = ExitScreenOkayButtonTextStyle,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
