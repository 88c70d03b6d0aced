/*
 * Renders a preview grid of VDSTabButton in every combination of selected and enabled, with each
 * combination shown at Medium and Large size. The content property wraps Content so it can be
 * handed to composableLambdaInstance in ComposableSingletonsVDSTabButtonKt as a plain composable
 * block. Content lays out a title, a header row and four state rows in a 16dp-padded column. Each
 * row pairs a 120dp label with a Medium button fixed at 100dp and an unsized Large button. Every
 * onClick points at noOpClick.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Holds no mutable state, because content and Content depend only on literal values.
 */
internal object VDSTabButtonLambda6 {
    // Composable block handed to composableLambdaInstance
    val content: @Composable () -> Unit = { Content() }

    /**
     * The rows walk (selected, enabled) through (false, true), (true, true), (false, false) and
     * (true, false), so each of the four combinations appears exactly once.
     */
    @Composable
    fun Content() {
        // States matrix showing all state combinations
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text("All States Matrix", style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(bottom = 8.dp))

            // Header row with size labels
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
                modifier = Modifier.padding(bottom = 8.dp),
            ) {
                // These 120dp and 100dp widths match the label and Medium-button widths in every
                // state row, so each header sits over its column. Large is left unsized, just as
                // the Large buttons are.
                Text("State", style = MaterialTheme.typography.bodySmall, modifier = Modifier.width(120.dp))
                Text("Medium", style = MaterialTheme.typography.bodySmall, modifier = Modifier.width(100.dp))
                Text("Large", style = MaterialTheme.typography.bodySmall)
            }

            // Unselected
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Fixing the label at 120dp makes the buttons start at the same x in every row.
                // For example, "Unselected" and "Disabled Selected" differ in length but still
                // share one column edge.
                Text("Unselected", style = MaterialTheme.typography.bodySmall, modifier = Modifier.width(120.dp))
                // Forced to 100dp so the Medium column has one width in all rows. Otherwise each
                // Large button would shift with its neighbour's own measured width.
                VDSTabButton(
                    title = "Medium",
                    selected = false,
                    enabled = true,
                    size = VDSTabSize.Medium,
                    onClick = ::noOpClick,
                    modifier = Modifier.width(100.dp),
                )
                // Has no width modifier, so the Large button measures itself. As the last child,
                // its size moves nothing else in the row.
                VDSTabButton(
                    title = "Large",
                    selected = false,
                    enabled = true,
                    size = VDSTabSize.Large,
                    onClick = ::noOpClick,
                )
            }

            // Selected
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("Selected", style = MaterialTheme.typography.bodySmall, modifier = Modifier.width(120.dp))
                VDSTabButton(
                    title = "Medium",
                    selected = true,
                    enabled = true,
                    size = VDSTabSize.Medium,
                    onClick = ::noOpClick,
                    modifier = Modifier.width(100.dp),
                )
                VDSTabButton(
                    title = "Large",
                    selected = true,
                    enabled = true,
                    size = VDSTabSize.Large,
                    onClick = ::noOpClick,
                )
            }

            // Disabled
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("Disabled", style = MaterialTheme.typography.bodySmall, modifier = Modifier.width(120.dp))
                VDSTabButton(
                    title = "Medium",
                    selected = false,
                    enabled = false,
                    size = VDSTabSize.Medium,
                    onClick = ::noOpClick,
                    modifier = Modifier.width(100.dp),
                )
                VDSTabButton(
                    title = "Large",
                    selected = false,
                    enabled = false,
                    size = VDSTabSize.Large,
                    onClick = ::noOpClick,
                )
            }

            // Disabled + Selected
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Combines the two flags the earlier rows show separately, so the disabled look on
                // a selected tab can be compared with both.
                Text("Disabled Selected", style = MaterialTheme.typography.bodySmall, modifier = Modifier.width(120.dp))
                VDSTabButton(
                    title = "Medium",
                    selected = true,
                    enabled = false,
                    size = VDSTabSize.Medium,
                    onClick = ::noOpClick,
                    modifier = Modifier.width(100.dp),
                )
                VDSTabButton(
                    title = "Large",
                    selected = true,
                    enabled = false,
                    size = VDSTabSize.Large,
                    onClick = ::noOpClick,
                )
            }
        }
    }

    /**
     * Shared click handler for all eight buttons. It does nothing, so tapping an enabled button
     * changes no state and each selection stays as the literal passed in.
     */
    private fun noOpClick() {}
}
