/*
 * Renders an upload progress card driven entirely by an UploadProgressState, drawing nothing when
 * the state's showUploadProgress flag is false. When it is shown, a padded column holds a header
 * with a close icon, a rounded linear bar, and a row with a file-count label and a percentage
 * label, followed by a spacer and divider. Every value is read from the state on each composition,
 * and the composable keeps no state of its own. Tapping the close icon shows a short toast and
 * then calls cancelProgress on the state, so the card stays on screen until the state's flag turns
 * false.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.view

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.minonia.mobilecomponents.android.privatefolder.ux.uploadprogress.state.UploadProgressState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VZUploadProgressbarDescriptionTextSize
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VZUploadProgressbarDividerSize
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VZUploadProgressbarHeaderTextSize
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VZUploadProgressbarHorizontalPadding
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VZUploadProgressbarImageSize
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VZUploadProgressbarStrokeHeight
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VZUploadProgressbarVerticalPadding
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.Standard4Dp
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.Standard8Dp
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzBlack
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzLinearProgressBarBlueColor
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzwFonts
import com.minonia.android.compose.feature.theme.VzLightGray

/**
 * Upload Progress Card
 */
@Composable
fun UploadProgressCard(uploadProgressState: UploadProgressState) {
    // The context is read here, during composition, because the click lambda below runs later as
    // an event handler, where composition locals such as LocalContext cannot be read.
    val context: Context = LocalContext.current
    // Show the upload progress bar only when requested, otherwise render nothing
    if (uploadProgressState.showUploadProgress) {
        // The horizontal and vertical padding applies only to this column's content. The spacer
        // and divider after it are emitted outside the column, so they are not indented.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = VZUploadProgressbarHorizontalPadding,
                    vertical = VZUploadProgressbarVerticalPadding
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween keeps the header text at the start edge and the close icon at the end
            // edge, however long the translated header is.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.private_folder_upload_progress_bar_header),
                    modifier = Modifier
                        .padding(bottom = Standard8Dp),
                    style = TextStyle(
                        fontFamily = VzwFonts,
                        fontWeight = FontWeight.ExtraBold,
                        fontSize = VZUploadProgressbarHeaderTextSize,
                        color = VzBlack
                    )
                )

                Image(
                    painter = painterResource(id = R.drawable.asset_close),
                    contentDescription = null,
                    modifier = Modifier
                        .size(VZUploadProgressbarImageSize)
                        .clickable {
                            // The toast is shown before cancelling, and cancellation is delegated
                            // to the state. Nothing here hides the card directly.
                            Toast
                                .makeText(
                                    context,
                                    R.string.private_folder_upload_canceled,
                                    Toast.LENGTH_SHORT
                                )
                                .show()
                            uploadProgressState.cancelProgress()
                        }
                )
            }
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Standard8Dp)
            )
            // Maps a 0–100 percentage to the 0–1 fraction the indicator expects, for example 45
            // becomes 0.45. Converting to Float before dividing keeps the fraction; whole-number
            // division would turn 45 / 100 into 0.
            LinearProgressIndicator(
                progress = uploadProgressState.progressPercentage.toFloat() / 100,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(VZUploadProgressbarStrokeHeight),
                color = VzLinearProgressBarBlueColor,
                backgroundColor = VzLightGray,
                strokeCap = StrokeCap.Round
            )

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Standard4Dp)
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Both branches use the same plural resource. Only the quantity that selects the
                // plural form differs. A positive count, for example 3, is both the quantity and
                // the format argument. Otherwise the quantity is forced to 0 while the raw count
                // is still passed as the argument, so 0 gives quantity 0 with argument 0, and -2
                // gives quantity 0 with argument -2.
                val fileCountText = if (uploadProgressState.remainingFileCount > 0) {
                    pluralStringResource(
                        R.plurals.private_folder_upload_progress_bar_file_uploaded_count,
                        uploadProgressState.remainingFileCount,
                        uploadProgressState.remainingFileCount
                    )
                } else {
                    pluralStringResource(
                        R.plurals.private_folder_upload_progress_bar_file_uploaded_count,
                        0,
                        uploadProgressState.remainingFileCount
                    )
                }

                // With SpaceBetween in this row, the file-count label sits at the start and the
                // percentage at the end, mirroring the header row above.
                Text(
                    text = fileCountText,
                    style = TextStyle(
                        fontFamily = VzwFonts,
                        fontWeight = FontWeight.Normal,
                        fontSize = VZUploadProgressbarDescriptionTextSize,
                        color = VzBlack
                    )
                )

                // The raw percentage value is shown with a percent sign, for example 45 becomes
                // "45%". It is the same number that drives the bar, so the label and the bar
                // always agree.
                Text(
                    text = "${uploadProgressState.progressPercentage}%",
                    style = TextStyle(
                        fontFamily = VzwFonts,
                        fontWeight = FontWeight.Normal,
                        fontSize = VZUploadProgressbarDescriptionTextSize,
                        color = VzBlack
                    )
                )
            }
        }
        // This spacer and the divider are emitted directly into the caller's layout rather than
        // into the column above. Their position therefore depends on the container that hosts this
        // composable.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(Standard4Dp)
        )
        Divider(
            color = VzLightGray,
            modifier = Modifier
                .fillMaxWidth()
                .height(VZUploadProgressbarDividerSize)
        )
    }
}
