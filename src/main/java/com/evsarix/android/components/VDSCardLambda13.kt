/*
 * Holds a private column-scoped composable that renders an "Enabled" title above "Standard card"
 * body text, and an internal object whose composable lambda runs inside a ColumnScope and calls
 * InteractiveCardContent.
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

@Composable
private fun ColumnScope.VDSCardLambda13() {
    // The nested Column adds its own 12 dp padding on every side, so the caller's ColumnScope does
    // not decide this spacing; the title comes first and the body sits under it, both on the
    // leading edge.
    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        VDSTitle(text = "Enabled", size = VDSTitleSize.Small, color = VDSTextColor.Primary)
        VDSBody(text = "Standard card", size = VDSBodySize.Small, color = VDSTextColor.Primary)
    }
}

internal object VDSCardLambda13 {
    val lambda: @Composable ColumnScope.() -> Unit = {
        InteractiveCardContent()
    }
}
