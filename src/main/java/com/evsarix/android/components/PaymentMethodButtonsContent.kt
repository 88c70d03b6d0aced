/*
 * Lays out a description above a row of two buttons; AccordionGroupContent uses it as the body of
 * the payment-method accordion.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

internal object PaymentMethodButtonsContent {
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            VDSBody(
                text = "Your primary payment method for all subscriptions and purchases.",
                size = VDSBodySize.Medium,
            )
            // The row puts the primary Update Card button first and the secondary Remove button
            // 8.dp after it, top-aligned so buttons of different heights share a top edge.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Both onClick lambdas are empty, so pressing either button runs no code from this
                // object.
                VDSButton(
                    text = "Update Card",
                    use = VDSButtonUse.Primary,
                    onClick = { },
                )
                VDSButton(
                    text = "Remove",
                    use = VDSButtonUse.Secondary,
                    onClick = { },
                )
            }
        }
    }
}
