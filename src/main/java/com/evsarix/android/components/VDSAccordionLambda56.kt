/*
 * Renders the body of the expanded Privacy Settings accordion in VDSAccordionLambda58: a medium
 * body paragraph followed by a secondary button, stacked in one column.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

object VDSAccordionLambda56 {

    @Composable
    fun invoke() {
        // The 12 dp spacing goes only between children, so the text and the button are separated
        // by a single 12 dp gap.
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            VDSBody(
                text = "Customize who can see your information and how your data is used.",
                size = VDSBodySize.Medium
            )
            VDSButton(
                text = "Manage Privacy",
                onClick = {},
                use = VDSButtonUse.Secondary
            )
        }
    }
}
