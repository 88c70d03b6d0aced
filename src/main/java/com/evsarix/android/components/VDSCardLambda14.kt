/*
 * Declares a private composable on ColumnScope that shows an "Interactive" title with "Clickable
 * card" beneath it, plus an internal object whose ColumnScope composable lambda calls
 * SampleCardContent.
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
private fun ColumnScope.VDSCardLambda14() {
    // The title and body are wrapped in their own padded Column, so they keep a 12 dp inset and
    // top-start placement whatever arrangement the caller's column uses.
    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        VDSTitle(text = "Interactive", size = VDSTitleSize.Small, color = VDSTextColor.Primary)
        VDSBody(text = "Clickable card", size = VDSBodySize.Small, color = VDSTextColor.Primary)
    }
}

internal object VDSCardLambda14 {
    val lambda: @Composable ColumnScope.() -> Unit = {
        SampleCardContent()
    }
}
