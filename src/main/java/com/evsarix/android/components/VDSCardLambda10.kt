/*
 * Provides a card body with a small title above small body text, both in the Primary text color,
 * inside a column padded by 12.dp.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val VDSCardLambda10: @Composable ColumnScope.() -> Unit = @Composable {
    // Arrangement.Top packs the title and body at the top with no extra gap between them.
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VDSTitle("Interactive", size = VDSTitleSize.Small, color = VDSTextColor.Primary)
        VDSBody("Clickable card", size = VDSBodySize.Small, color = VDSTextColor.Primary)
    }
}
