/*
 * Holds a composable lambda that shows a medium-size VDSBody message saying account setup is
 * complete.
 */
package com.evsarix.android.components

import androidx.compose.runtime.Composable

internal object VDSAccordionLambda46 {
    val lambda: @Composable () -> Unit = {
        VDSBody(
            text = "Congratulations! Your account setup is now complete.",
            size = VDSBodySize.Medium
        )
    }
}
