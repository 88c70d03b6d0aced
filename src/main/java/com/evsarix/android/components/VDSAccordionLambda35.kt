/*
 * Supplies a ColumnScope content block with two dark-surface progress accordions whose bodies come
 * from lambda_32 and lambda_33, so lambda_36 can hand it to an accordion group as it is.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.evsarix.android.theme.VDSSurface

internal object VDSAccordionLambda35 {
    val lambda_35: @Composable (ColumnScope.() -> Unit) = {
        VDSAccordion(
            title = "Daily Tasks",
            content = VDSAccordionLambda32.lambda_32,
            variant = VDSAccordionVariant.Progress(progress = 0.33f, progressText = "2/6 completed actions"),
            expanded = false,
            onExpandedChange = {},
            surface = VDSSurface.Dark,
        )
        VDSAccordion(
            title = "Onboarding Checklist",
            content = VDSAccordionLambda33.lambda_33,
            variant = VDSAccordionVariant.Progress(progress = 0.83f, progressText = "5/6 steps completed"),
            expanded = true,
            onExpandedChange = {},
            surface = VDSSurface.Dark,
        )
    }
}
