/*
 * Holds a composable lambda that draws one medium-size VDSBody text about account, password and
 * notification settings.
 */
package com.evsarix.android.components

import androidx.compose.runtime.Composable

internal object VDSAccordionLambda45 {
    val lambda: @Composable () -> Unit = {
        VDSBody(
            text = "Here you can update your personal information, change password, and manage notification preferences.",
            size = VDSBodySize.Medium
        )
    }
}
