/*
 * Renders a compact preview of one log entry's parameters inside a Compose column. The class holds
 * a single LogEntry and exposes Content as a ColumnScope extension, so callers must invoke it from
 * within a Column or similar scope. It shows the first three key/value pairs in the map's
 * iteration order, separates them with thin lines, and adds a trailing count line when more pairs
 * exist.
 */
package com.pelvatix.neon.debug.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelvatix.neon.debug.logger.LocalyticsDebugLogger

/**
 * Wraps one entry and keeps no state of its own, so each composition reads the entry's current
 * parameters.
 */
internal class LogEntryContent(
    private val log: LocalyticsDebugLogger.LogEntry
) {
    /**
     * The ColumnScope receiver only limits where this can be called; the body lays out its own
     * padded Column and uses nothing from the scope.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Show first few parameters
            val displayedParams = log.parameters.entries.take(3)
            // Each Map.Entry is destructured into key and value; the index drives the divider
            // check, e.g. with three shown pairs, dividers follow indices 0 and 1 but not 2.
            displayedParams.forEachIndexed { index, (key, value) ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(4.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = key, // Key
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // Values are capped at three lines with an ellipsis, so one long value cannot
                    // stretch the preview.
                    Text(
                        text = value, // Value
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 11.sp,
                        fontFamily = FontFamily.Monospace,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3
                    )
                }
                // Add divider if it's not the last item
                if (index < displayedParams.size - 1) {
                    // A full-width 1dp line tinted with the outline color at 30% opacity, drawn
                    // only between pairs.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .padding(vertical = 4.dp)
                            .background(
                                MaterialTheme.colorScheme.outline.copy(alpha = 0.3f)
                            )
                    )
                }
            }

            // Show count if there are more parameters
            if (log.parameters.size > 3) {
                // With five parameters, three are shown and this reads "... and 2 more"; with
                // three or fewer, this line is omitted.
                Text(
                    text = "... and ${log.parameters.size - 3} more",
                    modifier = Modifier.padding(top = 2.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 10.sp,
                    fontStyle = FontStyle.Italic
                )
            }
        }
    }
}
