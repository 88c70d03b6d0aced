/*
 * Shows the product content in a clickable card and the settings content in a flat card, one above
 * the other. This lambda has no ColumnScope receiver, so it can be called directly as standalone
 * composable content.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.theme.VDSSurface

/**
 * Card examples with custom content
 */
internal val cardCustomContentExamples: @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The 8 dp bottom padding adds to the column's 16 dp spacing, leaving 24 dp before the
        // first card.
        VDSFeature(
            text = "VDSCard Custom Content Examples",
            size = VDSFeatureSize.Small,
            color = VDSTextColor.Primary,
            modifier = Modifier.padding(bottom = 8.dp)
        )
        
        // Clickable card with product content
        VDSCard(
            onClick = {},
            surface = VDSSurface.Light,
            content = productCardContent
        )
        
        // Flat card with icon and title
        VDSFlatCard(
            surface = VDSSurface.Light,
            content = settingsCardContent
        )
    }
}
