/*
 * Shows two fixed sample accordions on the dark surface: a collapsed payment-method one and an
 * expanded auto-renewal one, each with its own body.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.evsarix.android.theme.VDSSurface

/**
 * Callers invoke the object like a function and pass a ColumnScope, as PaddedAccordionGroupContent
 * does from inside VDSAccordionGroup.
 */
internal object AccordionGroupContent {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope,
    ) {
        // The body of this collapsed accordion comes from PaymentMethodButtonsContent, which
        // defines its text and buttons.
        VDSAccordion(
            title = "Payment Method",
            subtitle = "Visa ending in 1234",
            action = VDSAccordionAction.ToggleTextAction("Cancel", "Change"),
            expanded = false,
            onExpandedChange = { },
            surface = VDSSurface.Dark,
            content = { PaymentMethodButtonsContent() },
        )
        // This accordion is passed expanded = true, so its body text is shown from the start.
        VDSAccordion(
            title = "Auto-renewal",
            subtitle = "Renews monthly on the 15th",
            action = VDSAccordionAction.ToggleTextAction("Close", "Manage"),
            expanded = true,
            onExpandedChange = { },
            surface = VDSSurface.Dark,
            content = {
            VDSBody(
                text = "Your subscription will renew automatically each month.",
                size = VDSBodySize.Medium,
            )
        })
    }
}
