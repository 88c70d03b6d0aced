/*
 * Fills the standard sample card with a fixed title over one line of small body text, padded 16dp
 * on every side.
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
internal fun ColumnScope.StandardCardContent() {
    // The texts are laid out by this inner Column rather than the ColumnScope receiver, so the
    // 16dp padding insets them without the caller adding any.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VDSTitle(
            text = "Standard Card",
            size = VDSTitleSize.Small,
            color = VDSTextColor.Primary
        )
        VDSBody(
            text = "Default elevation for general content grouping",
            size = VDSBodySize.Small,
            color = VDSTextColor.Primary
        )
    }
}
