/*
 * Lays out a status card made of a fixed-size colored box and an outlined rounded button, side by
 * side in a row. The box holds a bold title and a subtitle of at most two lines. The title,
 * subtitle and button label come from the given BackupStatus. All sizes, paddings and the box
 * color come from theme constants. The preview builds a BackupStatus from literal sample values to
 * render the card in the IDE.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.minonia.android.composables.vz.R
import com.minonia.android.compose.feature.theme.VzBackupStatusNothingSelected
import com.minonia.android.compose.feature.theme.VzFlashbacksTitleTextPadding
import com.minonia.android.compose.feature.theme.VzNsBoxHt
import com.minonia.android.compose.feature.theme.VzNsBoxWd
import com.minonia.android.compose.feature.theme.VzNsColHt
import com.minonia.android.compose.feature.theme.VzNsColWd
import com.minonia.android.compose.feature.theme.spacerPadding
import com.minonia.android.compose.feature.theme.VzTextPadding
import com.minonia.android.compose.feature.theme.VzNsfontsize
import com.minonia.android.compose.feature.theme.VzBackupProgressContainerEndMargin
import com.minonia.android.compose.feature.theme.VzFlashbacksMonFontSize
import com.minonia.android.compose.feature.theme.VzFlashbacksColmStart
import com.minonia.android.compose.feature.theme.VzButtonPadding
import com.minonia.android.compose.feature.theme.VzButtonPaddngtop
import com.minonia.android.compose.feature.theme.VzBtnHt
import com.minonia.android.compose.feature.theme.VzBtnWd
import com.minonia.android.compose.views.dataclasses.BackupStatus

@Composable
fun NothingSelected(backupStatus: BackupStatus) {
    // The row places the card and the button from the start edge and aligns their tops. Each then
    // drops down by its own top padding: VzFlashbacksTitleTextPadding for the card and
    // VzButtonPaddngtop for the button.
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // The padding comes before background, so the top strip stays uncolored. The height and
        // width that follow fix the colored area itself at VzNsBoxHt by VzNsBoxWd.
        Box(
            modifier =
                Modifier.padding(0.dp, VzFlashbacksTitleTextPadding, 0.dp, 0.dp)
                    .background(VzBackupStatusNothingSelected)
                    .height(VzNsBoxHt)
                    .width(VzNsBoxWd),
            contentAlignment = Alignment.TopStart,
        ) {
            // The size is set before the padding, so the padding shrinks the content inside
            // VzNsColHt by VzNsColWd instead of adding to the outer size.
            Column(
                modifier =
                    Modifier.height(VzNsColHt)
                        .width(VzNsColWd)
                        .padding(
                            VzFlashbacksTitleTextPadding,
                            VzFlashbacksTitleTextPadding,
                            0.dp,
                            0.dp,
                        ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The title is the only weighted child of the column, so the value 700 does not
                // change its share. It may take up to all the height the subtitle leaves, and with
                // fill set to false it is never stretched to fill that space.
                Text(
                    text = backupStatus.titleText,
                    color = Color.Black,
                    modifier = Modifier.padding(spacerPadding, VzTextPadding, 0.dp, 0.dp).weight(700f, fill = false),
                    fontWeight = FontWeight.Bold,
                    fontSize = VzNsfontsize,
                )
                // maxLines = 2 cuts off longer subtitles after the second line. The end padding
                // keeps the text clear of the column's end edge.
                Text(
                    modifier = Modifier.padding(start = spacerPadding, end = VzBackupProgressContainerEndMargin),
                    fontSize = VzFlashbacksMonFontSize,
                    text = backupStatus.subTitleText,
                    maxLines = 2,
                )
            }
        }
        // The width comes from VzBtnHt and the height from VzBtnWd. The border thickness is
        // VzFlashbacksColmStart. outlinedButtonColors sets the content color to black, and the
        // label also sets black on its own.
        Button(
            onClick = { },
            enabled = true,
            modifier =
                Modifier.padding(VzButtonPadding, VzButtonPaddngtop, 0.dp, 0.dp).width(VzBtnHt).height(VzBtnWd),
            shape = RoundedCornerShape(20.dp),
            border = BorderStroke(VzFlashbacksColmStart, Color.Black),
            colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.Black),
            content = {
                Text(text = backupStatus.buttonText, color = Color.Black, fontSize = 11.sp)
            },
        )
    }
}

/**
 * Renders the card in the IDE preview with sample values. Of BackupStatus, NothingSelected reads
 * only titleText, subTitleText and buttonText.
 */
@Preview(showBackground = true)
@Composable
fun DrawVzBackupStatusPreview() {
    NothingSelected(
        BackupStatus(
            "Select Synced.",
            "Currently, no files are syncing automatically.",
            "",
            "Select files",
            R.drawable.composables_asset_backup_status_complete,
            false,
            false,
            "",
        ),
    )
}
