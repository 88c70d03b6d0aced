/*
 * Supplies a column-scoped composable lambda that draws one light-surface accordion with fixed
 * text and placeholder content.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.evsarix.android.theme.VDSSurface

internal class VDSAccordionLambda21 {
    /**
     * The onExpandedChange handler does nothing, so taps never collapse this item and expanded
     * stays true.
     */
    val accordion_item2: @Composable ColumnScope.() -> Unit = {
        VDSAccordion(
            title = "Account Overview",
            content = { AccordionContent() },
            subtitle = "View all account details",
            expanded = true,
            onExpandedChange = {},
            surface = VDSSurface.Light
        )
    }
}
