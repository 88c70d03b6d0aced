/*
 * Builds a static Compose screen that lays out sample badges for visual comparison, under
 * headings. One outer Column stacks five headed sections: two rows covering six variants at Medium
 * size, two rows sweeping Small, Medium and Large for the Default and Orange variants, one row of
 * specialized badges, and a vertical stack of long-text badges. Nothing here holds state or takes
 * input, so every recomposition draws the same output. Display order follows call order inside the
 * Column.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Takes no parameters and returns nothing, so callers can only place it, not configure it.
 */
@Composable
fun BadgeShowcase() {
    // Arrangement.spacedBy(24.dp) adds the gap between every pair of children, including each
    // heading and the row under it. The 11 direct children therefore get 10 gaps, or 240dp of
    // spacing, inside the 16dp padding on each side.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Each VDSLabel heading is a sibling of its rows in the outer Column, not a wrapper around
        // them, so moving a section means moving the heading and its rows together.
        VDSLabel(
            text = "Badge Variants - Medium Size",
            size = VDSLabelSize.Large,
            bold = true
        )
        
        // All variants with medium size
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            VDSBadge(
                text = "Default",
                variant = VDSBadgeVariant.Default,
                size = VDSBadgeSize.Medium
            )
            VDSBadge(
                text = "Orange",
                variant = VDSBadgeVariant.Orange,
                size = VDSBadgeSize.Medium
            )
            VDSBadge(
                text = "Red",
                variant = VDSBadgeVariant.Red,
                size = VDSBadgeSize.Medium
            )
        }
        
        // Together with the row above, this row shows six variants, three per row, all at Medium
        // size so that only the variant differs.
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            VDSBadge(
                text = "Green",
                variant = VDSBadgeVariant.Green,
                size = VDSBadgeSize.Medium
            )
            VDSBadge(
                text = "Blue",
                variant = VDSBadgeVariant.Blue,
                size = VDSBadgeSize.Medium
            )
            VDSBadge(
                text = "Warning",
                variant = VDSBadgeVariant.Warning,
                size = VDSBadgeSize.Medium
            )
        }
        
        VDSLabel(
            text = "Badge Sizes - Default Variant",
            size = VDSLabelSize.Large,
            bold = true
        )
        
        // All sizes with default variant
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The variant stays fixed while the size steps up, and CenterVertically lines the
            // badges of different heights up on a shared centre line.
            VDSBadge(
                text = "Small",
                variant = VDSBadgeVariant.Default,
                size = VDSBadgeSize.Small
            )
            VDSBadge(
                text = "Medium",
                variant = VDSBadgeVariant.Default,
                size = VDSBadgeSize.Medium
            )
            VDSBadge(
                text = "Large",
                variant = VDSBadgeVariant.Default,
                size = VDSBadgeSize.Large
            )
        }
        
        VDSLabel(
            text = "Badge Sizes - Orange Variant",
            size = VDSLabelSize.Large,
            bold = true
        )
        
        // All sizes with orange variant
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Repeats the size sweep with the Orange variant, so the sizes can be checked on a
            // second variant.
            VDSBadge(
                text = "Small",
                variant = VDSBadgeVariant.Orange,
                size = VDSBadgeSize.Small
            )
            VDSBadge(
                text = "Medium",
                variant = VDSBadgeVariant.Orange,
                size = VDSBadgeSize.Medium
            )
            VDSBadge(
                text = "Large",
                variant = VDSBadgeVariant.Orange,
                size = VDSBadgeSize.Large
            )
        }
        
        VDSLabel(
            text = "Specialized Badges",
            size = VDSLabelSize.Large,
            bold = true
        )
        
        // Specialized badges
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Called with no arguments, so it shows whatever its own defaults produce.
            VDSFraudBadge()
            // The two status badges differ only in the positive flag, which puts both values of
            // that flag side by side.
            VDSStatusBadge(
                text = "Success",
                positive = true
            )
            VDSStatusBadge(
                text = "Failed",
                positive = false
            )
        }
        
        VDSLabel(
            text = "Long Text Examples",
            size = VDSLabelSize.Large,
            bold = true
        )
        
        // Long text badges
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // These badges sit in a nested Column with an 8dp gap. Each one gets the full width on
            // its own line, because a Row would not wrap longer text onto a new line.
            VDSBadge(
                text = "Very Long Badge Text",
                variant = VDSBadgeVariant.Blue,
                size = VDSBadgeSize.Large
            )
            VDSBadge(
                text = "Badge with Numbers 123",
                variant = VDSBadgeVariant.Green,
                size = VDSBadgeSize.Medium
            )
            // The uppercase text is passed exactly as written, at the Small size.
            VDSBadge(
                text = "UPPERCASE BADGE",
                variant = VDSBadgeVariant.Warning,
                size = VDSBadgeSize.Small
            )
        }
    }
}
