/*
 * Fills an accordion group with two collapsed light-surface accordions, one standard and one
 * progress variant. Each accordion gets its own toggle handler, and neither handler does anything.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.evsarix.android.theme.VDSSurface

internal object VDSAccordionLambda39: @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        VDSAccordion(title = "Standard Accordion", content = VDSAccordionLambda37.lambda_37, subtitle = "Traditional subtitle text", variant = VDSAccordionVariant.Standard, expanded = false, onExpandedChange = VDSAccordionLambda39::onStandardToggle, surface = VDSSurface.Light)
        // 4 of 6 items is about 0.667, so 0.66f keeps the progress bar close to the text. Change
        // both values together.
        VDSAccordion(title = "Progress Accordion", content = VDSAccordionLambda38, subtitle = "This subtitle is ignored", variant = VDSAccordionVariant.Progress(
            progress = 0.66f,
            progressText = "4/6 items completed",
        ), expanded = false, onExpandedChange = VDSAccordionLambda39::onProgressToggle, surface = VDSSurface.Light)
    }

    /**
     * Both handlers receive the requested open state but store nothing, and expanded is passed as
     * a constant false.
     */
    private fun onStandardToggle(isOpen: Boolean) {
        // No-op in the preview.
    }

    private fun onProgressToggle(isOpen: Boolean) {
        // No-op in the preview.
    }
}
