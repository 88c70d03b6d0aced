/*
 * Holds a composable lambda that shows a medium-size VDSBody prompt to review the security
 * settings.
 */
package com.evsarix.android.components

import androidx.compose.runtime.Composable

internal object VDSAccordionLambda47 {
    val lambda: @Composable () -> Unit = {
        VDSBody(
            text = "Please review your security settings to ensure optimal protection.",
            size = VDSBodySize.Medium
        )
    }
}
