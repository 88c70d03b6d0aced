/*
 * Holds composable lambdas as fixed values, and only the third draws anything: a labelled sample
 * sheet of VDSBadge. That lambda places a Column of three Rows inside a rounded box filled with
 * the theme's primary background. The first two rows show six colour variants, and the last shows
 * three sizes. Colours come from vdsTheme() each time it composes.
 */
package com.evsarix.android.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evsarix.android.theme.vdsTheme

/**
 * Each val here is set once, when the object is first used, so callers get the same lambda
 * instance on every access.
 */
internal object ComposableSingletonsVDSBadgeKt {

    internal val `lambda-1`: @Composable () -> Unit = { }

    internal val `lambda-2`: @Composable () -> Unit = { }

    /**
     * Lambda 3: background + radius + padding
     */
    internal val `lambda-3`: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .background(vdsTheme().colors.backgroundPrimary, RoundedCornerShape(8.dp))
                .padding(16.dp)
        ) {
            // The 16dp gap between rows matches the box's 16dp inner padding, so the edges and the
            // row gaps are even.
            Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // These calls leave out the size argument, so each badge uses VDSBadge's own
                    // default size.
                    VDSBadge("Default", variant = VDSBadgeVariant.Default)
                    VDSBadge("Orange", variant = VDSBadgeVariant.Orange)
                    VDSBadge("Red", variant = VDSBadgeVariant.Red)
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    VDSBadge("Green", variant = VDSBadgeVariant.Green)
                    VDSBadge("Blue", variant = VDSBadgeVariant.Blue)
                    VDSBadge("Warning", variant = VDSBadgeVariant.Warning)
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The variant stays Blue in this row so only the size changes between the
                    // three badges.
                    VDSBadge("S", variant = VDSBadgeVariant.Blue, size = VDSBadgeSize.Small)
                    VDSBadge("M", variant = VDSBadgeVariant.Blue, size = VDSBadgeSize.Medium)
                    VDSBadge("L", variant = VDSBadgeVariant.Blue, size = VDSBadgeSize.Large)
                }
            }
        }
    }
}
