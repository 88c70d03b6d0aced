/*
 * Draws a modal media dialog in Jetpack Compose with a title, a row of four thumbnails with an
 * overflow counter, and a negative and a positive button. ShowMediaDialog checks
 * MediaDialogState.showDialog and opens a Dialog. That Dialog hosts PopupDialog's full-screen
 * backdrop, which centers DialogContent. Every label, content description, bitmap and click
 * callback is read from the shared MediaDialogState, so callers show, hide or update the dialog by
 * changing that state. getRoboto turns CustomTypefaceSpan's robotoBold into the title's font
 * family.
 */
package com.minonia.mobilecomponents.android.common.ux.mediadialog.compose

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.minonia.mobilecomponents.android.common.ux.mediadialog.state.MediaDialogState
import com.minonia.mobilecomponents.android.common.ux.style.BLUE_BUTTON_DIALOG
import com.minonia.mobilecomponents.android.common.ux.style.DIALOG_BLACK_SCREEN_COLOR
import com.minonia.mobilecomponents.android.common.ux.style.FIFTEEN_SP
import com.minonia.mobilecomponents.android.common.ux.style.FORTY_FIVE_DP
import com.minonia.mobilecomponents.android.common.ux.style.FOUR_DP
import com.minonia.mobilecomponents.android.common.ux.style.SIXTEEN_DP
import com.minonia.mobilecomponents.android.common.ux.style.SIXTY_DP
import com.minonia.mobilecomponents.android.common.ux.style.TEN_DP
import com.minonia.mobilecomponents.android.common.ux.style.THIRTY_DP
import com.minonia.mobilecomponents.android.common.ux.style.TWENTY_DP
import com.minonia.mobilecomponents.android.common.ux.style.TWO_HUNDRED_EIGHTY_FIVE_DP
import com.minonia.mobilecomponents.android.common.ux.style.TWO_HUNDRED_SIXTY_DP
import com.minonia.mobilecomponents.android.common.ux.style.WHITE
import com.minonia.mobilecomponents.android.common.ux.style.mediaDialogTextStyle
import com.minonia.mobilecomponents.android.common.ux.util.CustomTypefaceSpan

/**
 * Lays out the dialog body inside a card of fixed height and width, so the thumbnails and buttons
 * must fit that box whatever the screen size.
 */
@Composable
fun DialogContent(customTypefaceSpan: CustomTypefaceSpan, mediaAlertDialogState: MediaDialogState) {
    Card(
        modifier = Modifier.height(
            TWO_HUNDRED_EIGHTY_FIVE_DP
        ).width(
            TWO_HUNDRED_SIXTY_DP
        ),
    ) {
        // The column fills the card minus its inner padding and centers its children vertically,
        // so the title, the thumbnails and the buttons sit as one centered block.
        Column(
            Modifier.fillMaxSize().padding(
                SIXTEEN_DP
            ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = mediaAlertDialogState.dialogTitle,
                modifier = Modifier.fillMaxWidth(
                ).wrapContentHeight(
                ).semantics(mergeDescendants = false) {
                    // The accessibility description is set apart from the visible title, so screen
                    // readers announce dialogTitleContentDescription instead of dialogTitle.
                    contentDescription = mediaAlertDialogState.dialogTitleContentDescription
                },
                // Use custom Roboto font
                fontFamily = getRoboto(customTypefaceSpan),
                // Use the predefined style for the title
                style = mediaDialogTextStyle
            )
            Spacer(Modifier.height(TWENTY_DP))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each thumbnail box gets a quarter of the screen width after 180 dp is taken off.
                // For a 360 dp screen, (360 - 180) / 4 = 45 dp per box. The start padding then
                // leaves 35 dp for the image.
                val itemTotalWidth =
                    calculateItemWidth(
                        LocalConfiguration.current.screenWidthDp,
                        180
                    )
                // To display four thumbnail with the precalculated width
                (0..3).forEach { index ->
                    Box(
                        modifier = Modifier.height(
                            SIXTY_DP
                        ).width(
                            itemTotalWidth.dp
                        ).padding(start = TEN_DP), contentAlignment = Alignment.Center
                            ) {
                        // Indexes 0 to 3 are read and cast to Bitmap, so thumbnailItem must hold
                        // at least four entries, and the first four must be Bitmaps.
                        Image(
                            // Display the loaded thumbnail
                            bitmap = (mediaAlertDialogState.thumbnailItem[index] as Bitmap).asImageBitmap(),
                            contentScale = ContentScale.Fit,
                            contentDescription = "",
                            modifier = Modifier.fillMaxSize(),
                        )
                        // Adding counter only to the fourth item and
                        // only when more than four thumbnails remain beyond the shown ones
                        val thumbnailCount = mediaAlertDialogState.thumbnailItem.size
                        // The counter shows only when the list has more than eight items. With 9
                        // items it shows "5+" on the fourth box. With 8 or fewer it shows nothing.
                        if (index == 3 && thumbnailCount - 4 > 4) {
                            // The text sits over the image because Box stacks its children and
                            // centers them with contentAlignment.
                            Text(
                                text = (thumbnailCount - 4).toString() + "+",
                                // Text color as white
                                color = WHITE
                            )
                        }
                        // Spacing between two thumbnails should be four dp
                        Spacer(Modifier.width(FOUR_DP))
                    }
                }
            }
            Spacer(Modifier.height(THIRTY_DP))
            // align(Alignment.End) pushes the button row to the right edge of the column. Without
            // it, the column's centered horizontal alignment would center the row.
            Row(
                modifier = Modifier.align(Alignment.End),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // The negative button comes first in the row, so it appears to the left of the
                // positive button. Its click only calls onNegativeClicked. Closing the dialog
                // depends on what that callback does to the state.
                Button(
                    onClick = {
                        mediaAlertDialogState.onNegativeClicked()
                    },
                    modifier = Modifier
                        .background(
                            Color.Transparent
                        )
                        .height(
                            FORTY_FIVE_DP
                        ).semantics(mergeDescendants = false) {
                            // This overrides the label announced for the button, so screen readers
                            // use negativeContentDescription in place of negativeButtonText.
                            contentDescription = mediaAlertDialogState.negativeContentDescription
                        }.wrapContentWidth(),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Transparent
                    )
                ) {
                    Text(
                        text = mediaAlertDialogState.negativeButtonText,
                        color = BLUE_BUTTON_DIALOG,
                        fontSize = FIFTEEN_SP,
                        textAlign = TextAlign.End,
                        fontWeight = FontWeight.Bold
                    )
                }
                // The positive button uses the same transparent look as the negative one and
                // forwards its click to onPositiveClicked on the state.
                Button(
                    onClick = {
                        // Handle positive button click
                        mediaAlertDialogState.onPositiveClicked()
                    },
                    modifier = Modifier
                        .background(
                            Color.Transparent
                        ).semantics(mergeDescendants = false) {
                            contentDescription = mediaAlertDialogState.positiveButtonContentDescription
                        }
                        .height(FORTY_FIVE_DP),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Transparent
                    )
                ) {
                    Text(
                        text = mediaAlertDialogState.positiveButtonText,
                        color = BLUE_BUTTON_DIALOG,
                        fontSize = FIFTEEN_SP,
                        textAlign = TextAlign.Start,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}

/**
 * Fills the whole dialog window with the dimming color and centers the card on it. This needs the
 * dialog window to span the screen, which ShowMediaDialog sets up.
 */
@Composable
fun PopupDialog(customTypefaceSpan: CustomTypefaceSpan, dialogState: MediaDialogState) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(DIALOG_BLACK_SCREEN_COLOR),
        contentAlignment = Alignment.TopStart
    ) {
        // wrapContentSize lets this inner box shrink to the card's fixed size, so the center
        // alignment places the card in the middle of the backdrop.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.Center),
            contentAlignment = Alignment.TopStart
        ) {
            DialogContent(customTypefaceSpan, dialogState)
        }
    }
}

/**
 * Entry point for callers. It composes nothing while showDialog is false, and shows the dialog as
 * soon as the state flips to true.
 */
@Composable
fun ShowMediaDialog(customTypefaceSpan: CustomTypefaceSpan, dialogState: MediaDialogState) {
    if (dialogState.showDialog) {
        // onDismissRequest does nothing, so a back press or an outside tap does not change
        // showDialog. Only the state decides whether the dialog stays shown.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false // Allows custom sizing
            )
        ) {
            // Turning off the platform default width lets PopupDialog's fillMaxSize backdrop cover
            // the whole window instead of a narrowed dialog frame.
            PopupDialog(customTypefaceSpan, dialogState)
        }
    }
}

/**
 * Returns the width of one of four equal slots after the given padding is taken off the device
 * width. Both values are in dp.
 */
private fun calculateItemWidth(deviceWidth: Int, padding: Int): Int {
    // Integer division drops the remainder. For example, (375 - 180) / 4 = 48, and the leftover 3
    // dp stays unused.
    val itemTotalWidth = (deviceWidth - padding) / 4
    return itemTotalWidth
}

// Function to load Roboto font
fun getRoboto(customTypefaceSpan: CustomTypefaceSpan): FontFamily {
    // Wraps the span's robotoBold value in a single-member FontFamily, so the title always renders
    // in that one face whatever weight the style asks for.
    val robotoBold = customTypefaceSpan.robotoBold
    return FontFamily(robotoBold)
}
