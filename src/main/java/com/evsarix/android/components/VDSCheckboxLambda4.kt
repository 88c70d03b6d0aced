/*
 * Builds a two-line title-and-body block in a start-aligned column, matching the content passed to
 * the label-less checkbox in VDSCheckboxLambda18.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

@Composable
private fun VDSCheckboxLambda4() {
        // Arrangement.Top packs the two lines from the top with no spacing, unlike the 4dp gap
        // used in VDSCheckboxLambda17.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            VDSBody(
                text = "Custom Content Title",
                size = VDSBodySize.Medium,
                color = VDSTextColor.Primary,
                bold = true
            )
            VDSBody(
                text = "This checkbox uses only the children parameter for custom content layout.",
                size = VDSBodySize.Small,
                color = VDSTextColor.Secondary
            )
        }
}
