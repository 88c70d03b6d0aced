/*
 * Holds a composable lambda that shows a medium-size VDSBody warning about critical security
 * issues.
 */
package com.evsarix.android.components

import androidx.compose.runtime.Composable

internal object VDSAccordionLambda48 {
    val lambda: @Composable () -> Unit = {
        VDSBody(
            text = "Immediate attention required for these critical security issues.",
            size = VDSBodySize.Medium
        )
    }
}
