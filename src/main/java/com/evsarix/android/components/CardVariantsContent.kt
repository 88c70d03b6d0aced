/*
 * Shows the three card wrappers one below another for comparison: VDSFlatCard, VDSCard and
 * VDSElevatedCard, each under a heading whose text names its elevation. All three sit on
 * VDSSurface.Light and hold fixed sample content.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.theme.VDSSurface

@Composable
private fun CardVariantsContent() {
    // The 20dp spacedBy gap sits between every child, so each heading is 20dp from the card above
    // it. The feature heading's extra 8dp bottom padding makes the first gap 28dp.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        VDSFeature(
            text = "VDSCard Elevation Variants",
            size = VDSFeatureSize.Small,
            color = VDSTextColor.Primary,
            modifier = Modifier.padding(bottom = 8.dp)
        )

        VDSTitle(
            text = "VDSFlatCard (0dp + border)",
            size = VDSTitleSize.Medium,
            color = VDSTextColor.Primary
        )
        // Every card uses the same Light surface, so the wrapper is the only card setting that
        // changes between the three.
        VDSFlatCard(surface = VDSSurface.Light) {
            VDSCardLambda18()
        }

        VDSTitle(
            text = "VDSCard (2dp elevation)",
            size = VDSTitleSize.Medium,
            color = VDSTextColor.Primary
        )
        VDSCard(surface = VDSSurface.Light) {
            StandardCardContent()
        }

        VDSTitle(
            text = "VDSElevatedCard (6dp elevation)",
            size = VDSTitleSize.Medium,
            color = VDSTextColor.Primary
        )
        VDSElevatedCard(surface = VDSSurface.Light) {
            ElevatedCardContent()
        }
    }
}
