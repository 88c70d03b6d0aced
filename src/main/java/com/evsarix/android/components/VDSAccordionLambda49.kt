/*
 * Holds a composable lambda that shows a medium-size VDSBody message offering additional premium
 * features.
 */
package com.evsarix.android.components

import androidx.compose.runtime.Composable

internal object VDSAccordionLambda49 {
    val lambda: @Composable () -> Unit = {
        VDSBody(
            text = "Unlock additional premium features to enhance your experience.",
            size = VDSBodySize.Medium
        )
    }
}
