package com.evsarix.android.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.evsarix.android.theme.VDSSurface

internal object VDSAccordionLambda35 {
    /**
     * Receives ColumnScope because the group calls it as its content, so the items stack
     * vertically.
     */
    val lambda_35: @Composable (ColumnScope.() -> Unit) = {
        VDSAccordion(
            title = "Daily Tasks",
            content = VDSAccordionLambda32.lambda_32,
            variant = VDSAccordionVariant.Progress(fraction = 0.33f, label = "2/6 completed actions"),
            isExpanded = false,
            onToggle = {},
            surface = VDSSurface.Dark,
        )
        VDSAccordion(
            title = "Onboarding Checklist",
            content = VDSAccordionLambda33.lambda_33,
            variant = VDSAccordionVariant.Progress(fraction = 0.83f, label = "5/6 steps completed"),
            isExpanded = true,
            onToggle = {},
            surface = VDSSurface.Dark,
        )
    }
}
