/*
 * Builds the dark-surface version of the light accordion list with three entries and leaves out
 * Critical Issues. Content comes from the lambdas in ComposableSingletonsVDSAccordionKt52 to 54,
 * in the same order. Accent colours use 400 shades, and gray600 is the second colour wherever one
 * is passed.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.tokens.color.ColorPalette

internal object ComposableSingletonsVDSAccordionKt55 {
    /**
     * remember keeps the same no-op onExpandedChange lambda across recompositions. Because that
     * lambda drops the new value, all three accordions stay at expanded = false as far as this
     * code goes.
     */
    val lambda59: @Composable ColumnScope.() -> Unit = {
        val variant0 = VDSAccordionVariant.Progress(1f, "6/6 steps completed", false, ColorPalette.green400)
        VDSAccordion(
            title = "Setup Complete",
            variant = variant0,
            expanded = false,
            onExpandedChange = remember { { _: Boolean -> } },
            surface = VDSSurface.Dark,
            content = ComposableSingletonsVDSAccordionKt52.lambda56,
        )

        val variant1 =
            VDSAccordionVariant.Progress(0.6f, "3/5 security checks completed", false, ColorPalette.orange400, ColorPalette.gray600)
        VDSAccordion(
            title = "Security Review Needed",
            variant = variant1,
            expanded = false,
            onExpandedChange = remember { { _: Boolean -> } },
            surface = VDSSurface.Dark,
            content = ComposableSingletonsVDSAccordionKt53.lambda57,
        )

        val variant2 =
            VDSAccordionVariant.Progress(0.75f, "3/4 premium features enabled", false, ColorPalette.purple400, ColorPalette.gray600)
        VDSAccordion(
            title = "Premium Features",
            variant = variant2,
            expanded = false,
            onExpandedChange = remember { { _: Boolean -> } },
            surface = VDSSurface.Dark,
            content = ComposableSingletonsVDSAccordionKt54.lambda58,
        )
    }
}
