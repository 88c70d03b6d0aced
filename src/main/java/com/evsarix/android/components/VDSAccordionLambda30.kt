package com.evsarix.android.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.evsarix.android.theme.VDSSurface

/**
 * This file contains the composable lambda content for stacking Accordion progress items in a column.
 */
internal val VDSAccordionLambda30: @Composable ColumnScope.() -> Unit = {
    VDSAccordion(
        title = "Daily Tasks",
        content = VDSAccordionLambda27,
        variant = VDSAccordionVariant.Progress(
            progress = 0.33f,
            progressText = "2/6 completed actions"
        ),
        expanded = false,
        onExpandedChange = {},
        surface = VDSSurface.Light
    )

    VDSAccordion(
        title = "Onboarding Checklist",
        content = VDSAccordionLambda28,
        variant = VDSAccordionVariant.Progress(
            progress = 0.83f,
            progressText = "5/6 steps completed"
        ),
        expanded = true,
        onExpandedChange = {},
        surface = VDSSurface.Light
    )

    VDSAccordion(
        title = "Weekly Goals",
        content = VDSAccordionLambda29,
        variant = VDSAccordionVariant.Progress(
            progress = 0.60f,
            progressText = "3/5 goals achieved",
            false
        ),
        expanded = false,
        onExpandedChange = {},
        surface = VDSSurface.Light
    )
}
