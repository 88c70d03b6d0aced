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
            progressValue = 0.33f,
            trailingText = "2/6 completed actions"
        ),
        expanded = false,
        onToggle = {},
        surface = VDSSurface.Light
    )

    VDSAccordion(
        title = "Onboarding Checklist",
        content = VDSAccordionLambda28,
        variant = VDSAccordionVariant.Progress(
            progressValue = 0.83f,
            trailingText = "5/6 steps completed"
        ),
        expanded = true,
        onToggle = {},
        surface = VDSSurface.Light
    )

    VDSAccordion(
        title = "Weekly Goals",
        content = VDSAccordionLambda29,
        variant = VDSAccordionVariant.Progress(
            progressValue = 0.60f,
            trailingText = "3/5 goals achieved",
            false
        ),
        expanded = false,
        onToggle = {},
        surface = VDSSurface.Light
    )
}
