/*
 * Provides one shared composable lambda for a privacy section, with a body paragraph stacked above
 * a secondary-use button in a start-aligned column.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

@Suppress("NonSkippableComposable")
internal object ComposableSingletonsVDSAccordionKt12 {


 /**
  * spacedBy(12.dp) places a fixed 12 dp gap only between the paragraph and the button, with
  * nothing added above or below them.
  */
 val lambda: @Composable (() -> Unit) = {
 Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                com.evsarix.android.components.VDSBody(
                    text = "Customize who can see your information and how your data is used.",
                    VDSBodySize.Medium
                )
                // onClick is an empty lambda, so tapping the button triggers no action.
                com.evsarix.android.components.VDSButton(
                    text = "Manage Privacy",
                    onClick = { },
                    use = com.evsarix.android.components.VDSButtonUse.Secondary
                )
            }

        }
}
