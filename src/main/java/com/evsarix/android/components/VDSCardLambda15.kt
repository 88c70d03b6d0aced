/*
 * Renders a small "Disabled" title and "Non-interactive" body text as a private composable on
 * ColumnScope.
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
private fun ColumnScope.VDSCardLambda15() {
    // The inner Column adds a 12 dp inset and stacks the title and then the body from the top,
    // both aligned to the leading edge.
    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        VDSTitle(text = "Disabled", size = VDSTitleSize.Small, color = VDSTextColor.Primary)
        VDSBody(text = "Non-interactive", size = VDSBodySize.Small, color = VDSTextColor.Primary)
    }
}
