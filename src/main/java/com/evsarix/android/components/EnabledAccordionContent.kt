/*
 * Supplies one medium-size body text line as accordion content, invoked like a function.
 */
package com.evsarix.android.components

import androidx.compose.runtime.Composable

internal object EnabledAccordionContent {
    @Composable
    operator fun invoke() {
        VDSBody(
            text = "This accordion is enabled and fully interactive.",
            size = VDSBodySize.Medium,
        )
    }
}
