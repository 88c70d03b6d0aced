/*
 * Draws one light-surface accordion with a progress bar as the ColumnScope content of
 * VDSAccordionLambda44's group. Its callback discards every change, so it always stays expanded.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.evsarix.android.theme.VDSSurface

internal object VDSAccordionLambda43 {
    val lambda: @Composable ColumnScope.() -> Unit = {
        VDSAccordion(
            title = "Password & Identity Manager",
            content = VDSAccordionLambda42,
            variant = VDSAccordionVariant.Progress(
                progress = 0.33f,
                progressText = "2/6 completed actions"
            ),
            expanded = true,
            onExpandedChange = {},
            surface = VDSSurface.Light
        )
    }
}
