/*
 * Stacks a small secondary-colored description above a bold, primary-colored price, as the content
 * slot of the preview's premium plan option.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable

/**
 * Description and price shown under the premium plan preview option.
 */
internal object VDSRadioButtonLambda8 {
    @Composable
    operator fun invoke() {
        // spacedBy adds 4 dp only between the two lines, with no gap above the first or below the
        // last.
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            VDSBody(
                text = "Includes all basic features plus advanced security options.",
                size = VDSBodySize.Small,
                color = VDSTextColor.Secondary,
            )
            // Bold weight and primary color set the price apart from the description above it.
            VDSBody(
                text = "$29.99/month",
                size = VDSBodySize.Small,
                color = VDSTextColor.Primary,
                bold = true,
            )
        }
    }
}
