/*
 * Draws a home-screen card from one BackupStatus: a background image stretched behind a column
 * that stacks a title, a subtitle and a fixed-size button from the top-left corner. The card keeps
 * no state of its own. It reads only titleText, subTitleText, buttonText and backgroundImage from
 * the value it is given. A preview function builds one sample BackupStatus to show the card in the
 * IDE.
 */
package com.minonia.android.compose.feature.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.minonia.android.composables.vz.R
import com.minonia.android.compose.feature.theme.ContactOnlyTitleTextPaddingEnd
import com.minonia.android.compose.feature.theme.SeePlansButtonHeight
import com.minonia.android.compose.feature.theme.SeePlansButtonRoundCorner
import com.minonia.android.compose.feature.theme.SeePlansButtonWidth
import com.minonia.android.compose.feature.theme.SubTitleTextFontSize
import com.minonia.android.compose.feature.theme.VzBackUpStatusEndPadding
import com.minonia.android.compose.feature.theme.VzBackupStatusCardPadding
import com.minonia.android.compose.feature.theme.VzBackupStatusTitleFontSize
import com.minonia.android.compose.views.dataclasses.BackupStatus

@Composable
fun ContactOnlyHomeCard(
    backupStatus: BackupStatus
) {
    // The Image uses matchParentSize, so it is sized after the Column and takes the Box's bounds
    // without adding to them. The background image never changes the card's size.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = backupStatus.backgroundImage),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
        )
        // Children stack from the top-left, and each carries its own start padding, so all three
        // line up on VzBackupStatusCardPadding.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With weight and fill = false, the title is measured after the subtitle and button.
            // It may shrink to fit the height they leave, but it is never stretched to fill
            // leftover space. Three lines are the most it can show.
            Text(
                text = backupStatus.titleText,
                fontSize = VzBackupStatusTitleFontSize,
                fontWeight = FontWeight.Bold,
                color = Color.Black,
                maxLines = 3,
                modifier = Modifier
                    .padding(
                        start = VzBackupStatusCardPadding,
                        top = VzBackupStatusCardPadding,
                        end = ContactOnlyTitleTextPaddingEnd
                    )
                    .weight(1f, fill = false)
            )
            // The subtitle has no maxLines, so it takes every line its text needs before the title
            // gets its share.
            Text(
                text = backupStatus.subTitleText,
                fontSize = SubTitleTextFontSize,
                modifier = Modifier
                    .padding(
                        start = VzBackupStatusCardPadding,
                        top = VzBackupStatusCardPadding,
                        end = ContactOnlyTitleTextPaddingEnd
                    )
            )
            // The width and height are fixed by theme constants, so a long buttonText never widens
            // the button.
            Button(
                onClick = { },
                modifier = Modifier
                    .padding(
                        start = VzBackupStatusCardPadding,
                        top = VzBackUpStatusEndPadding
                    )
                    .width(SeePlansButtonWidth)
                    .height(SeePlansButtonHeight),
                content = {
                    Text(text = backupStatus.buttonText, color = Color.White)
                },
                enabled = true,
                shape = RoundedCornerShape(SeePlansButtonRoundCorner),
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
    // The arguments are positional, so their order must match the BackupStatus constructor.
    ContactOnlyHomeCard(
        backupStatus = BackupStatus(
            "Upgrade to get the most out of Cloud.",
            "Get a premium plan to create photo albums, music playlists, and organize your files.",
            "",
            "See plans",
            R.drawable.composables_asset_onboarding_welcome,
            false,
            false,
            ""
        )
    )
}
