/*
 * Stacks a payment-method description above a row of two buttons, start-aligned with 12.dp between
 * them. Neither button's click does anything.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

internal object VDSAccordionLambda5 {
    val lambda: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            VDSBody(
                text = "Your primary payment method for all subscriptions and purchases.",
                size = VDSBodySize.Medium
            )
            // Keeps the two buttons 8.dp apart and aligns them by their top edges, so buttons of
            // different heights still start level.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The Primary use marks Update Card as the main action of the pair.
                VDSButton(
                    text = "Update Card",
                    onClick = {},
                    use = VDSButtonUse.Primary
                )
                // The Secondary use sets Remove apart from the primary button. Only the text and
                // the use value differ between the two calls.
                VDSButton(
                    text = "Remove",
                    onClick = {},
                    use = VDSButtonUse.Secondary
                )
            }
        }
    }
}
