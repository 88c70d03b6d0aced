/*
 * Builds four light-surface accordions, each with a Progress variant, a title, a fixed expanded
 * flag and a content lambda from VDSAccordionLambda46 to 49. The lambda has a ColumnScope
 * receiver, so it must run inside a column-style parent such as the group in
 * ComposableSingletonsVDSAccordionKt51.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.tokens.color.ColorPalette

/**
 * The lambda is held in an object property, so every caller shares one instance that is created
 * once.
 */
internal object ComposableSingletonsVDSAccordionKt50 {
    /**
     * The first Progress argument matches the ratio in each label: 6/6 gives 1, 3/5 gives 0.6 and
     * 1/5 gives 0.2. Only Critical Issues starts expanded. Each onExpandedChange is a remembered
     * callback that drops its Boolean, so nothing here changes expanded.
     */
    val lambda54: @Composable ColumnScope.() -> Unit = {
        val variant0 = VDSAccordionVariant.Progress(1f, "6/6 steps completed", false, ColorPalette.green600)
        VDSAccordion(
            title = "Setup Complete",
            variant = variant0,
            expanded = false,
            onExpandedChange = remember { { _: Boolean -> } },
            surface = VDSSurface.Light,
            content = VDSAccordionLambda46.lambda,
        )

        val variant1 =
            VDSAccordionVariant.Progress(0.6f, "3/5 security checks completed", false, ColorPalette.orange600, ColorPalette.orange100)
        VDSAccordion(
            title = "Security Review Needed",
            variant = variant1,
            expanded = false,
            onExpandedChange = remember { { _: Boolean -> } },
            surface = VDSSurface.Light,
            content = VDSAccordionLambda47.lambda,
        )

        val variant2 =
            VDSAccordionVariant.Progress(0.2f, "1/5 critical issues resolved", false, ColorPalette.red)
        VDSAccordion(
            title = "Critical Issues Found",
            variant = variant2,
            expanded = true,
            onExpandedChange = remember { { _: Boolean -> } },
            surface = VDSSurface.Light,
            content = VDSAccordionLambda48.lambda,
        )

        val variant3 =
            VDSAccordionVariant.Progress(0.75f, "3/4 premium features enabled", false, ColorPalette.purple600, ColorPalette.purple200)
        VDSAccordion(
            title = "Premium Features",
            variant = variant3,
            expanded = false,
            onExpandedChange = remember { { _: Boolean -> } },
            surface = VDSSurface.Light,
            content = VDSAccordionLambda49.lambda,
        )
    }
}
