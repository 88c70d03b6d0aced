/*
 * Builds a comparison screen with a small feature heading above a row of two equal-width columns.
 * The left column shows three cards on the Light surface, again varying only onClick and enabled.
 * The right column reuses VDSCardLambda16 inside a Dark VDSTheme. Spacing goes 16 dp in the outer
 * column and 12 dp in the row and in each inner column.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.theme.VDSTheme

@Composable
fun VDSCardLambda17() {
  Column(
      modifier = Modifier.padding(16.dp),
      verticalArrangement = Arrangement.spacedBy(16.dp),
  ) {
    // The 8 dp bottom padding adds to the outer Column's 16 dp spacing, so the heading sits 24 dp
    // above the row.
    VDSFeature(
        text = "VDSCard States Comparison",
        size = VDSFeatureSize.Small,
        color = VDSTextColor.Primary,
        modifier = Modifier.padding(bottom = 8.dp),
    )

    // Side-by-side comparison: Light vs Dark themes
    Row(
        modifier = Modifier.fillMaxSize(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
      // Light theme column
      Column(
          modifier = Modifier.weight(1f),
          verticalArrangement = Arrangement.spacedBy(12.dp),
      ) {
        VDSTitle(
            text = "Light Theme",
            size = VDSTitleSize.Medium,
            color = VDSTextColor.Primary,
        )
        VDSCard(
            surface = com.evsarix.android.theme.VDSSurface.Light,
        ) {
          // The padding is on the body text rather than on a wrapping column, so content is inset
          // 18 dp here against 16 dp in VDSCardLambda16.
          VDSBody(
              text = "Flat - minimal shadow",
              color = VDSTextColor.Primary,
              modifier = Modifier.padding(18.dp))
        }
        VDSCard(
            onClick = {},
            surface = com.evsarix.android.theme.VDSSurface.Light,
        ) {
          VDSBody(
              text = "Elevated - strong shadow",
              color = VDSTextColor.Primary,
              modifier = Modifier.padding(18.dp))
        }
        VDSCard(
            onClick = {},
            enabled = false,
            surface = com.evsarix.android.theme.VDSSurface.Light,
        ) {
          VDSBody(
              text = "Outlined - no shadow",
              color = VDSTextColor.Primary,
              modifier = Modifier.padding(18.dp))
        }
      }

      // Dark theme column
      Column(
          modifier = Modifier.weight(1f),
          verticalArrangement = Arrangement.spacedBy(12.dp),
      ) {
        VDSTitle(
            text = "Dark Theme",
            size = VDSTitleSize.Medium,
            color = VDSTextColor.Primary,
        )
        // The cards inside VDSCardLambda16 pass VDSSurface.Dark themselves, so they do not depend
        // on this wrapper for their surface.
        VDSTheme(surface = com.evsarix.android.theme.VDSSurface.Dark) {
          // The reused stack brings its own 12 dp spacing, which matches the gap between cards in
          // the Light column.
          VDSCardLambda16()
        }
      }
    }
  }
}
