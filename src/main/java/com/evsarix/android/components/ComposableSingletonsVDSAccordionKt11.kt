/*
 * Keeps one shared composable lambda that renders a medium body paragraph saying the accordion has
 * no expand or collapse behavior.
 */
package com.evsarix.android.components

import androidx.compose.runtime.Composable

@Suppress("NonSkippableComposable")
internal object ComposableSingletonsVDSAccordionKt11 {


 val lambda: @Composable (() -> Unit) = {
 com.evsarix.android.components.VDSBody(
                text = "This accordion has no expand/collapse functionality.",
                VDSBodySize.Medium
            )

        }
}
