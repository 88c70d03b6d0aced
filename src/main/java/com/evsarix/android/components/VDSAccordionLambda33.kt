/*
 * Holds a fixed composable for the Onboarding Checklist accordion body: a medium paragraph above a
 * primary button, both inside one column.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

internal object VDSAccordionLambda33 {
    val lambda_33: @Composable (() -> Unit) = {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            VDSBody(
                text = "You're almost done! Complete the final step to finish your onboarding.",
                size = VDSBodySize.Medium,
            )
            VDSButton(
                text = "Continue Setup",
                onClick = {},
                use = VDSButtonUse.Primary,
            )
        }
    }
}
