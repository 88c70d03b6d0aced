/*
 * Supplies the body of a clickable product card as a ColumnScope lambda, which the receiving card
 * runs inside its own column. It stacks a header row above a descriptive paragraph, 12 dp apart
 * inside 16 dp padding.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Complex content
internal val productCardContent: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The row fills the available size so SpaceBetween can split it: the title block goes to
        // the start edge, the favorite icon to the end, and both are centred vertically.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The nested column keeps the title and subtitle stacked as one child, so the row
            // spaces them as a unit against the icon.
            Column {
                VDSTitle(text = "Product Card", size = VDSTitleSize.Medium, color = VDSTextColor.Primary)
                VDSBody(
                    text = "Interactive product showcase",
                    size = VDSBodySize.Small,
                    color = VDSTextColor.Primary
                )
            }
            
            VDSIconEnhanced(
                imageVector = Icons.Default.Favorite,
                contentDescription = "Favorite",
                size = VDSIconSize.Medium,
                color = VDSIconColor.Primary
            )
        }
        
        // The outer column's 12 dp spacing sets this paragraph apart below the header row.
        VDSBody(
            text = "This card demonstrates complex content layout with multiple elements, proper spacing, and interactive behavior.",
            size = VDSBodySize.Medium,
            color = VDSTextColor.Primary
        )
    }
}
