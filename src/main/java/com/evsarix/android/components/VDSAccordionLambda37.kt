/*
 * Holds a fixed composable showing one medium-size body line, with no wrapping layout.
 */
package com.evsarix.android.components

import androidx.compose.runtime.Composable

internal object VDSAccordionLambda37 {
    val lambda_37: @Composable (() -> Unit) = {
        VDSBody(
            text = "This is the standard accordion layout with title and subtitle.",
            size = VDSBodySize.Medium,
        )
    }
}
