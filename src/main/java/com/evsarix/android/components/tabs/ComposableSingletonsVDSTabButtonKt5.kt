/*
 * Builds a static preview layout that shows VDSTabButton at VDSTabSize.Medium and
 * VDSTabSize.Large, first with selected set to true and then to false. The lambda is stored in an
 * object and must be invoked from a composable context. An outer Column stacks two headings, and
 * each heading is followed by an inner Column of two labeled rows. Every row pairs a fixed-width
 * label with one enabled button whose onClick is empty, so the layout holds no state and taps
 * change nothing.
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

// Size comparison preview
internal object ComposableSingletonsVDSTabButtonKt5 {
    /**
     * Preview: Size Comparison
     * Displays both Medium and Large variants for comparison.
     */
    val sizeComparison: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Selected state comparison
            Text(
                text = "Size Comparison - Selected State",
                modifier = Modifier
                    .padding(bottom = 8.dp),
                style = MaterialTheme.typography.titleMedium
            )

            // Spacing here is 16.dp, tighter than the outer 24.dp, so the two size rows group
            // visually under their heading.
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Top alignment pins the label to the top edge of the button, so the labels stay
                // level with the tops of the buttons even where the sizes differ in height.
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    // The width is applied before the padding, so the 16.dp end padding falls
                    // inside the 80.dp, leaving 64.dp for text. The button in every row therefore
                    // starts at the same horizontal offset.
                    Text(
                        text = "Medium:",
                        modifier = Modifier
                            .width(80.dp)
                            .padding(end = 16.dp),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // Selected and enabled match the Large row below, so the two rows differ only
                    // in size and title.
                    VDSTabButton(
                        title = "Medium Tab",
                        selected = true,
                        enabled = true,
                        size = VDSTabSize.Medium,
                        onClick = {}
                    )
                }

                // Same label width as the Medium row keeps both buttons left-aligned for
                // comparison.
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "Large:",
                        modifier = Modifier
                            .width(80.dp)
                            .padding(end = 16.dp),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // Large variant with the same selected and enabled values as the Medium button
                    // above.
                    VDSTabButton(
                        title = "Large Tab",
                        selected = true,
                        enabled = true,
                        size = VDSTabSize.Large,
                        onClick = {}
                    )
                }
            }

            // Unselected state comparison
            Text(
                text = "Size Comparison - Unselected State",
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 8.dp),
                style = MaterialTheme.typography.titleMedium
            )

            // Mirrors the first group with selected set to false, giving the same pair in the
            // unselected state.
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "Medium:",
                        modifier = Modifier
                            .width(80.dp)
                            .padding(end = 16.dp),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // Unselected counterpart of the first Medium button.
                    VDSTabButton(
                        title = "Medium Tab",
                        selected = false,
                        enabled = true,
                        size = VDSTabSize.Medium,
                        onClick = {}
                    )
                }

                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "Large:",
                        modifier = Modifier
                            .width(80.dp)
                            .padding(end = 16.dp),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // Unselected counterpart of the first Large button, closing the comparison.
                    VDSTabButton(
                        title = "Large Tab",
                        selected = false,
                        enabled = true,
                        size = VDSTabSize.Large,
                        onClick = {}
                    )
                }
            }
        }
    }
}
