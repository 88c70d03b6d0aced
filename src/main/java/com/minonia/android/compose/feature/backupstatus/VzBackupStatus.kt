/*
 * Draws a backup-status card in Jetpack Compose from one BackupStatus value, plus an IDE preview
 * that feeds it a finished-backup sample. The card is a padded Row holding a full-width rounded
 * Surface, split into a left text column and a right image-and-status column. The flags
 * isScanningProgress and isBackupProgress choose the extra widgets: scanning adds a gray spinner
 * beside the texts, and backup adds a ring around the image. Nothing is stored between calls, so
 * the output depends only on the BackupStatus passed in.
 */
package com.minonia.android.compose.feature.backupstatus

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.minonia.android.composables.vz.R
import com.minonia.android.compose.feature.theme.VZCardTitleTextStyle
import com.minonia.android.compose.feature.theme.CircularProgressIndicatorSize
import com.minonia.android.compose.feature.theme.CircularProgressIndicatorTopPadding
import com.minonia.android.compose.feature.theme.spacerPadding
import com.minonia.android.compose.feature.theme.VzBackUpStatusEndPadding
import com.minonia.android.compose.feature.theme.VzBackUpStatusImageSize
import com.minonia.android.compose.feature.theme.VzBackUpStatusTopPadding
import com.minonia.android.compose.feature.theme.VzBackupProgressContainerEndMargin
import com.minonia.android.compose.feature.theme.VzBackupProgressContainerTopMargin
import com.minonia.android.compose.feature.theme.VzBackupStatusCardPadding
import com.minonia.android.compose.feature.theme.VzBackupStatusCardRowPadding
import com.minonia.android.compose.feature.theme.VzBackupStatusCardShape
import com.minonia.android.compose.feature.theme.VzBackupStatusTextSize
import com.minonia.android.compose.feature.theme.VzBackupStatusTitleFontSize
import com.minonia.android.compose.feature.theme.VzBackupTextSize
import com.minonia.android.compose.feature.theme.VzSyncProgressColor
import com.minonia.android.compose.views.dataclasses.BackupStatus

/**
 * showBackground gives the preview a plain background so the card's elevation shadow is visible.
 */
@Preview(
    showBackground = true
)
@Composable
fun DefaultPreview() {
    // Both flags are false here, so the preview shows neither spinner nor progressText and only
    // exercises the completed layout.
    val backupStatus = BackupStatus(
        titleText = "Your Files are Synced.",
        subTitleText = "All files are synced and encrypted",
        statusText = "Complete",
        progressText = "",
        backgroundImage = R.drawable.composables_asset_backup_status_complete,
        isBackupProgress = false,
        isScanningProgress = false,
        buttonText = "",
    )
    VzBackupStatusCard(backupStatus)
}

/**
 * Builds the whole card in one composition from the given BackupStatus; callers recompose it by
 * passing a new value.
 */
@Composable
fun VzBackupStatusCard(backupStatus: BackupStatus){
    val shape1 = RoundedCornerShape(VzBackupStatusCardShape)
    // The corner radius value is also used as the card elevation, so changing
    // VzBackupStatusCardShape changes both the rounding and the shadow depth.
    val vzBackupStatusCardShape1 = VzBackupStatusCardShape
    // The outer Row only supplies the outer margin around the Surface.
    Row(
        modifier = Modifier.padding(VzBackupStatusCardRowPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        // fillMaxWidth makes the card span the Row's width, so the inner weights split that full
        // width.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = shape1,
            elevation = vzBackupStatusCardShape1
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // With weights 1.5 and 1 the left column gets 1.5 / 2.5 = 60% of the card width
                // and the right column 40%. There is no end padding here because the right column
                // supplies its own.
                Column(
                    modifier = Modifier
                        .weight(1.5f)
                        .padding(start = VzBackupStatusCardPadding, top = VzBackupStatusCardPadding, bottom = VzBackupStatusCardPadding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    // weight(1f, fill = false) lets the title take leftover height in the column
                    // without being forced to fill it. The width(700.dp) request is clamped to the
                    // column's incoming constraints, so the title stays inside the 60% column
                    // however wide that is.
                    Text(
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .width(700.dp),
                        text = backupStatus.titleText,
                        fontSize = VzBackupStatusTitleFontSize,
                        style = VZCardTitleTextStyle
                    )
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The indeterminate spinner (no progress argument) shows only while
                        // scanning and sits to the left of the text column in this Row.
                        if (backupStatus.isScanningProgress) {

                            CircularProgressIndicator(
                                modifier = Modifier
                                    .padding(top = CircularProgressIndicatorTopPadding)
                                    .size(CircularProgressIndicatorSize),
                                color = Color.Gray
                            )
                            // The Spacer has no size of its own, so its start padding alone
                            // becomes the horizontal gap between spinner and text.
                            Spacer(modifier = Modifier.padding(start = spacerPadding))
                        }
                        Column(
                            modifier = Modifier.padding(top = VzBackupProgressContainerTopMargin),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // progressText is shown when either flag is true, and both branches
                            // render the same style. For example, isBackupProgress = true with
                            // isScanningProgress = false shows the bold progress line but no left
                            // spinner.
                            if (backupStatus.isBackupProgress) {
                                Text(
                                    text = backupStatus.progressText,
                                    color = Color.Black,
                                    fontSize = VzBackupTextSize,
                                    fontWeight = FontWeight.Bold
                                )
                            } else if (backupStatus.isScanningProgress) {
                                Text(
                                    text = backupStatus.progressText,
                                    color = Color.Black,
                                    fontSize = VzBackupTextSize,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                            // The subtitle is drawn in every state, below progressText when that
                            // is present.
                            Text(
                                text = backupStatus.subTitleText,
                                fontSize = VzBackupTextSize,
                            )
                        }
                    }

                }

                // Alignment.End pushes the image box and status text to the right edge of the
                // card.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = VzBackupProgressContainerTopMargin, end = VzBackupProgressContainerEndMargin),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End,
                ) {
                    // TopStart alignment matters only if the ring and image differ in size; here
                    // both share one size, so they overlap fully.
                    Box(
                        modifier = Modifier.padding(top = VzBackupStatusCardPadding, end = VzBackupStatusCardPadding),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        if (backupStatus.isBackupProgress) {
                            // This ring is determinate with a fixed progress of 0.25, so it always
                            // draws a quarter arc whatever the real backup progress is. It is
                            // placed before the Image, so the Image draws on top of it.
                            CircularProgressIndicator(
                                progress = 0.25f,
                                modifier = Modifier.size(VzBackUpStatusImageSize),
                                color = VzSyncProgressColor
                            )
                        }
                        // The Box stacks its children, and both the ring and the image use
                        // VzBackUpStatusImageSize, so the image sits exactly inside the ring when
                        // backup is in progress.
                        Image(
                            modifier = Modifier.size(VzBackUpStatusImageSize),
                            painter = painterResource(backupStatus.backgroundImage),
                            contentDescription = "",
                        )
                    }
                    // The status text sits under the image in every state. Its own top and end
                    // padding set it apart from the image box.
                    Text(
                        modifier = Modifier.padding(top = VzBackUpStatusTopPadding, end = VzBackUpStatusEndPadding),
                        text = backupStatus.statusText,
                        color = Color.Black,
                        fontSize = VzBackupStatusTextSize,
                        fontWeight = FontWeight.Bold
                    )
                }

            }
        }
    }
}
