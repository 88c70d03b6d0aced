/*
 * Holds composable lambdas that lay out fixed text samples in padded, left-aligned Columns. The
 * first steps through each size of the Feature, Title, Body and Label styles plus Micro. The
 * second varies color, bold and strikethrough on VDSBody. The third interleaves body lines with
 * VDSText entries marked superscript. The lambdas share no state.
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

internal object VDSTextLambdas {
    /**
     * Twelve children with spacedBy(8.dp) give eleven 8dp gaps, 88dp in all, inside 16dp of
     * padding on every side.
     */
    @Suppress("NonAsciiCharacters", "ClassName", "TopLevelComposableFunctions", "ktlint")
    internal val `lambda1`: @Composable () -> Unit = {
        Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                VDSFeature("Feature Large", size = VDSFeatureSize.Large)
                VDSTitle("Title Large", size = VDSTitleSize.Large)
                VDSTitle("Title Medium", size = VDSTitleSize.Medium)
                VDSTitle("Title Small", size = VDSTitleSize.Small)
                VDSBody("Body Large", size = VDSBodySize.Large)
                VDSBody("Body Medium", size = VDSBodySize.Medium)
                VDSBody("Body Small", size = VDSBodySize.Small)
                VDSLabel("Label Large", size = VDSLabelSize.Large)
                VDSLabel("Label Medium", size = VDSLabelSize.Medium)
                VDSLabel("Label Small", size = VDSLabelSize.Small)
                // VDSMicro takes no size here, so one plain call and one bold call are the only
                // Micro variants shown.
                VDSMicro("Micro Text")
                VDSMicro("Micro Bold Text", bold = true)
            }
    }

    /**
     * Five children leave four 8dp gaps, 32dp in total between the first and last lines.
     */
    @Suppress("NonAsciiCharacters", "ClassName", "TopLevelComposableFunctions", "ktlint")
    internal val `lambda2`: @Composable () -> Unit = {
        Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                VDSBody("Primary Text", color = VDSTextColor.Primary)
                VDSBody("Secondary Text", color = VDSTextColor.Secondary)
                VDSBody("Disabled Text", color = VDSTextColor.Disabled)
                // Bold and strikethrough are set without a color, so these two lines use the color
                // VDSBody falls back to when none is passed.
                VDSBody("Bold Text", bold = true)
                VDSBody("Strikethrough Text", strikethrough = true)
            }
    }

    /**
     * The Row holds a single Column, so its 16dp spacedBy adds no gap, and only the 16dp padding
     * affects placement.
     */
    @Suppress("NonAsciiCharacters", "ClassName", "TopLevelComposableFunctions", "ktlint")
    internal val `lambda3`: @Composable () -> Unit = {
        Row(
                    modifier = Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                // Left-aligned column
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // These eight children sit in a Column, so each superscript VDSText goes on
                    // its own line below its body text, not beside it. The seven 8dp gaps add up
                    // to 56dp.
                    VDSBody("Temperature: 72")
                    VDSText(text = "°F", superscript = true)
                    VDSBody("Speed: 25")
                    VDSText(text = "mph", superscript = true)
                    VDSBody("Size: 10")
                    VDSText(text = "2", superscript = true)
                    VDSBody("Footnote")
                    VDSText(text = "1234567890", superscript = true)
                }

            }
    }
}
