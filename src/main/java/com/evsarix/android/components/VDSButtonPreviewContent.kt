/*
 * Renders a fixed sample sheet of VDSButton in three rows: primary in large and small, secondary
 * in large and small, then disabled primary and secondary. Every click handler is an empty lambda,
 * so the content only draws the buttons and reacts to no taps. It takes no input, so each call
 * shows the same layout.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The invoke operator lets a composable caller write VDSButtonPreviewContent() as if it were an
 * ordinary composable function.
 */
internal object VDSButtonPreviewContent {
    @Composable
    operator fun invoke(
    ) {
        // The outer column pads 16dp on every side, puts 16dp between rows and aligns them to the
        // start edge. Each row puts 16dp between its buttons and aligns their tops, so a Large and
        // a Small button of different heights line up along the top.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Primary variants
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                VDSButton(
                    text = "Primary Large",
                    onClick = {},
                    size = VDSButtonSize.Large,
                    use = VDSButtonUse.Primary
                )
                VDSButton(
                    text = "Primary Small",
                    onClick = {},
                    size = VDSButtonSize.Small,
                    use = VDSButtonUse.Primary
                )
            }

            // Secondary variants
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                VDSButton(
                    text = "Secondary Large",
                    onClick = {},
                    size = VDSButtonSize.Large,
                    use = VDSButtonUse.Secondary
                )
                VDSButton(
                    text = "Secondary Small",
                    onClick = {},
                    size = VDSButtonSize.Small,
                    use = VDSButtonUse.Secondary
                )
            }

            // Disabled states
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // These two calls pass no size, so they use the default size that VDSButton
                // declares. They differ from the rows above through enabled = false.
                VDSButton(
                    text = "Disabled Primary",
                    onClick = {},
                    use = VDSButtonUse.Primary,
                    enabled = false
                )
                VDSButton(
                    text = "Disabled Secondary",
                    onClick = {},
                    use = VDSButtonUse.Secondary,
                    enabled = false
                )
            }
        }
    }
}
