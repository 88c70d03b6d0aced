/*
 * Builds a fixed gallery of badges that takes no input and keeps no state, so every recomposition
 * emits the same tree. One outer Column stacks section headings, each made with VDSLabel at its
 * Large size, and each heading is followed by the group of badges it names. The order of calls
 * inside the Column is the top-to-bottom order on screen, so a new section goes in wherever it
 * should appear.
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
 * Sample content showing the badge variants, sizes, specialized badges and long texts.
 */
@Composable
internal fun VDSBadgeLambda() {
    // The 24dp spacing falls between every pair of direct children, so it separates each heading
    // from its own group as well as one group from the next. The 16dp padding is applied after
    // fillMaxWidth and so insets the content inside the full width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        VDSLabel(
            text = "Badge Variants - Medium Size",
            size = VDSLabelSize.Large,
        )

        // The six colour variants are split into two rows of three, all at Medium size, so that
        // within this section only the variant changes from badge to badge.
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
        )

        // The variant stays at Default and only the size changes. CenterVertically lines up badges
        // of different heights on a shared centre line, not along their top edges.
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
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
        )

        // This repeats the size sweep with the Orange variant, so the same three sizes can be
        // compared across two variants.
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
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
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The three specialized badges share one row. VDSFraudBadge is called with no
            // arguments, and the two VDSStatusBadge calls differ only in their text and in the
            // positive flag, so both values of that flag are shown side by side.
            VDSFraudBadge()
            VDSStatusBadge(text = "Success", positive = true)
            VDSStatusBadge(text = "Failed", positive = false)
        }

        VDSLabel(
            text = "Long Text Examples",
            size = VDSLabelSize.Large,
        )

        // A nested Column with tighter 8dp spacing places each long-text badge on its own line, so
        // no badge shares horizontal space with another. Each badge pairs a different variant with
        // a different size.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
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
            VDSBadge(
                text = "UPPERCASE BADGE",
                variant = VDSBadgeVariant.Warning,
                size = VDSBadgeSize.Small
            )
        }
    }
}
