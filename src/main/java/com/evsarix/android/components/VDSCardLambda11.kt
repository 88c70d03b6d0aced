/*
 * Pairs a private column-scoped composable, which shows a small "Disabled" title over
 * "Non-interactive" body text, with an internal object whose lambda is a column-scoped composable
 * that calls InteractiveCardContent.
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
private fun ColumnScope.VDSCardLambda11() {
    // The Top arrangement packs the title and body at the top of a 12 dp inset, in call order, and
    // the Start alignment lines both up on the leading edge.
    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        VDSTitle(text = "Disabled", size = VDSTitleSize.Small, color = VDSTextColor.Primary)
        VDSBody(text = "Non-interactive", size = VDSBodySize.Small, color = VDSTextColor.Primary)
    }
}

internal object VDSCardLambda11 {
    val lambda: @Composable ColumnScope.() -> Unit = {
        InteractiveCardContent()
    }
}
