/*
 * Supplies one shared composable lambda that renders a medium body paragraph stating that the
 * accordion is disabled and not interactive.
 */
package com.evsarix.android.components

import androidx.compose.runtime.Composable

@Suppress("NonSkippableComposable")
internal object ComposableSingletonsVDSAccordionKt10 {


 val lambda: @Composable (() -> Unit) = {
 com.evsarix.android.components.VDSBody(
                        text = "This accordion is disabled and not interactive.",
                        VDSBodySize.Medium
                    )
        }
}
