/*
 * Supplies one shared composable lambda that renders a medium body paragraph saying the accordion
 * is enabled and fully interactive.
 */
package com.evsarix.android.components

import androidx.compose.runtime.Composable

@Suppress("NonSkippableComposable")
internal object ComposableSingletonsVDSAccordionKt15 {


 val lambda: @Composable (() -> Unit) = {
 com.evsarix.android.components.VDSBody(
                        text = "This accordion is enabled and fully interactive.",
                        VDSBodySize.Medium
                    )
        }
}
