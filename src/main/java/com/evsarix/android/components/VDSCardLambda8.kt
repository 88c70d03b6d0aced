/*
 * Builds a scrollable preview of card variants on the light surface, pairing each VDSTitle caption
 * with a VDSCard, VDSElevatedCard or VDSFlatCard that shows either SampleCardContent or
 * InteractiveCardContent. The singleton exposes one no-argument composable lambda: its Box pads
 * the area, and the inner Column stacks every caption and card in order. Clickable variants
 * receive a remembered empty click handler, so the callback identity stays the same across
 * recompositions.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.theme.VDSSurface

internal object VDSCardLambda8 {
    /**
     * Unlike the sibling lambdas, this one takes no ColumnScope receiver, so it supplies its own
     * Box and Column layout.
     */
    val lambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // verticalScroll lets the stack grow past the screen height, and spacedBy inserts 16
            // dp between adjacent children, so with the header's 8 dp bottom padding the gap below
            // the header is 24 dp.
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(
                    rememberScrollState(),
                ),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                VDSFeature(
                    text = "VDSCard Variants - Light Theme",
                    size = VDSFeatureSize.Small,
                    color = VDSTextColor.Primary,
                    modifier = Modifier.padding(bottom = 8.dp),
                )

                // Standard Card
                VDSTitle(
                    text = "Standard VDSCard",
                    size = VDSTitleSize.Medium,
                    color = VDSTextColor.Primary,
                )
                // Without onClick, this card receives only surface and content, showing the
                // non-interactive style.
                VDSCard(
                    surface = VDSSurface.Light,
                ) {
                    SampleCardContent()
                }

                // Interactive Card
                VDSTitle(
                    text = "Interactive VDSCard",
                    size = VDSTitleSize.Medium,
                    color = VDSTextColor.Primary,
                )
                // remember returns the same empty lambda on every recomposition, giving the card a
                // stable onClick that does nothing when tapped.
                val noOpClickCard = remember { {} }
                VDSCard(
                    onClick = noOpClickCard,
                    surface = VDSSurface.Light,
                ) {
                    InteractiveCardContent()
                }

                // Disabled Card
                VDSTitle(
                    text = "Disabled VDSCard",
                    size = VDSTitleSize.Medium,
                    color = VDSTextColor.Primary,
                )
                val noOpClickDisableCard = remember { {} }
                // enabled = false is passed alongside a click handler, so this entry shows the
                // disabled state of an otherwise clickable card.
                VDSCard(
                    onClick = noOpClickDisableCard,
                    enabled = false,
                    surface = VDSSurface.Light,
                ) {
                    SampleCardContent()
                }

                // Elevated Card
                VDSTitle(
                    text = "VDSElevatedCard",
                    size = VDSTitleSize.Medium,
                    color = VDSTextColor.Primary,
                )
                // The elevated and flat variants below repeat the static-then-clickable pattern
                // with the same light surface and content pairing.
                VDSElevatedCard(
                    surface = VDSSurface.Light,
                ) {
                    SampleCardContent()
                }

                // Elevated Card Interactive Card
                VDSTitle(
                    text = "VDSElevatedCard Interactive",
                    size = VDSTitleSize.Medium,
                    color = VDSTextColor.Primary,
                )
                val noOpClickElevatedCard = remember { {} }
                VDSElevatedCard(
                    onClick = noOpClickElevatedCard,
                    surface = VDSSurface.Light,
                ) {
                    InteractiveCardContent()
                }

                // Flat Card
                VDSTitle(
                    text = "VDSFlatCard",
                    size = VDSTitleSize.Medium,
                    color = VDSTextColor.Primary,
                )
                VDSFlatCard(
                    surface = VDSSurface.Light,
                ) {
                    SampleCardContent()
                }

                // Flat Card Interactive Card
                VDSTitle(
                    text = "VDSFlatCard Interactive",
                    size = VDSTitleSize.Medium,
                    color = VDSTextColor.Primary,
                )
                // Each clickable card gets its own remembered handler rather than sharing one.
                val noOpClickFlatCard = remember { {} }

                VDSFlatCard(
                    onClick = noOpClickFlatCard,
                    surface = VDSSurface.Light,
                ) {
                    InteractiveCardContent()
                }
            }
        }
    }
}
