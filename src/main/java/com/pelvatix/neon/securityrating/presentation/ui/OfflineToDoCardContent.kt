/*
 * Lays out the body of an offline to-do card as a composable that fills the caller's column. It
 * shows a top row with the description text on the left and an offline icon pushed to the right,
 * then a bold line with the offline message below. The instance gets both strings at construction
 * and is later called as a composable function taking a ColumnScope, so it can be passed wherever
 * that kind of card content is expected.
 */
package com.pelvatix.neon.securityrating.presentation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evsarix.android.components.VDSIcon
import com.evsarix.android.components.VDSText
import com.evsarix.android.theme.vdsTheme
import com.pelvatix.neon.R

class OfflineToDoCardContent(
    private val offlineString: String,
    private val offlineDescription: String
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                VDSText(
                    text = offlineDescription
                )
                // Weight 1f gives this spacer all the width left in the row, so the icon stays at
                // the right edge however short the description is.
                Spacer(modifier = Modifier.weight(1f))
                // Height and width are fixed before padding, so the 16dp end inset comes out of
                // the 36dp box. That leaves the glyph 20dp wide and 36dp tall.
                VDSIcon(
                    icon = R.drawable.ic_offline_alerts,
                    contentDescription = "Offline Icon",
                    modifier = Modifier
                        .height(36.dp)
                        .width(36.dp)
                        .padding(
                            end = 16.dp,
                        ),
                    color = androidx.compose.ui.graphics.Color(0xFF000000)
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            VDSText(
                text = offlineString,
                bold = true
            )
        }
    }
}
