/*
 * Stacks three sample cards on the Dark surface, 12 dp apart. Each card holds a padded column with
 * a small title over body text. The cards differ only in the arguments they pass: none, an empty
 * onClick, or an empty onClick with enabled set to false.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun VDSCardLambda16() {
  // spacedBy(12.dp) puts 12 dp between neighbouring cards only, with no gap before the first card
  // or after the last.
  Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
    // No onClick or enabled argument is given here, so both take whatever defaults VDSCard
    // declares.
    VDSCard(
        surface = com.evsarix.android.theme.VDSSurface.Dark,
    ) {
      Column(
          modifier = Modifier.padding(16.dp),
          verticalArrangement = Arrangement.Top,
      ) {
        VDSTitle(
            text = "Flat Card",
            size = VDSTitleSize.Small,
            color = VDSTextColor.Primary,
        )
        VDSBody(
            text = "Minimal elevation with border for subtle grouping",
            color = VDSTextColor.Primary,
        )
      }
    }

    VDSCard(
        onClick = {},
        surface = com.evsarix.android.theme.VDSSurface.Dark,
    ) {
      Column(
          modifier = Modifier.padding(16.dp),
          verticalArrangement = Arrangement.Top,
      ) {
        VDSTitle(
            text = "Elevated Card",
            size = VDSTitleSize.Small,
            color = VDSTextColor.Primary,
        )
        VDSBody(
            text = "Higher elevation for emphasis, click to interact",
            color = VDSTextColor.Primary,
        )
      }
    }

    // Same empty handler as the card above, plus enabled = false; this is the only card in the
    // stack that sets enabled.
    VDSCard(
        onClick = {},
        enabled = false,
        surface = com.evsarix.android.theme.VDSSurface.Dark,
    ) {
      Column(
          modifier = Modifier.padding(16.dp),
          verticalArrangement = Arrangement.Top,
      ) {
        VDSTitle(
            text = "Outlined Card",
            size = VDSTitleSize.Small,
            color = VDSTextColor.Primary,
        )
        VDSBody(
            text = "Border outline with transparent background",
            color = VDSTextColor.Primary,
        )
      }
    }
  }
}
