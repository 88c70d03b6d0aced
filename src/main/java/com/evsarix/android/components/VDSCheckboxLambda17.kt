/*
 * Lays out two small-text lines in a start-aligned column. This is the same block that the Terms
 * and Conditions checkbox in VDSCheckboxLambda18 passes as its content.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

@Composable
private fun VDSCheckboxLambda17() {
        // With two children, spacedBy(4.dp) leaves one 4dp gap between them and adds nothing above
        // or below.
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            VDSBody(
                text = "I agree to the terms of service and privacy policy.",
                size = VDSBodySize.Small,
                color = VDSTextColor.Secondary
            )
            VDSBody(
                text = "Required for account creation",
                size = VDSBodySize.Small,
                color = VDSTextColor.Primary,
                bold = true
            )
        }
}
