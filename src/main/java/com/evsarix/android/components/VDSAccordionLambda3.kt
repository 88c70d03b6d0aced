/*
 * Builds a ColumnScope lambda that stacks two light-surface VDSAccordion items: a collapsed
 * "Payment Method" entry whose content shows the card line and a button, then an expanded
 * "Auto-renewal" entry with empty content. Each uses ToggleTextAction with its own labels. Both
 * pass a no-op onExpandedChange and literal expanded values, so neither item changes state when
 * tapped.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.evsarix.android.theme.VDSSurface

/**
 * This file contains the composable lambda content for stacking Accordion items in a column.
 */
internal val VDSAccordionLambda3: @Composable ColumnScope.() -> Unit = {
    VDSAccordion(
        title = "Payment Method",
        content = {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // This text repeats the accordion's subtitle string, so edits to the card label
                // must be made in both places.
                VDSBody(
                    text = "Visa ending in 1234",
                    size = VDSBodySize.Medium
                )

                // Unlike the other accordion buttons, this one sets both a Secondary use and an
                // explicit Large size.
                VDSButton(
                    text = "Update Payment Method",
                    onClick = { /* Payment method update */ },
                    use = VDSButtonUse.Secondary,
                    size = VDSButtonSize.Large
                )
            }
        },
        subtitle = "Visa ending in 1234",
        action = VDSAccordionAction.ToggleTextAction(expandedText = "Cancel", collapsedText = "Change"),
        expanded = false,
        onExpandedChange = {},
        surface = VDSSurface.Light
    )

    VDSAccordion(
        title = "Auto-renewal",
        content = {},
        subtitle = "Renews monthly on the 15th",
        action = VDSAccordionAction.ToggleTextAction(expandedText = "Close", collapsedText = "Manage"),
        expanded = true,
        onExpandedChange = {},
        surface = VDSSurface.Light
    )
}
