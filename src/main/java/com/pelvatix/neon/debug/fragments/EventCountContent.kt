/*
 * Draws a single status row showing how many log entries the shared list holds, plus a
 * live-monitoring label that appears only while logging is enabled. Both values come from
 * MutableState reads, so the row recomposes whenever the list is replaced or the toggle changes.
 */
package com.pelvatix.neon.debug.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.pelvatix.neon.debug.logger.LocalyticsDebugLogger

data class EventCountContent(
    val logs: MutableState<List<LocalyticsDebugLogger.LogEntry>>,
    val isEnabled: MutableState<Boolean>
) {
    @Composable
    fun ColumnScope.Content() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The count is the size of the list held in this state, not the logger's own store:
            // once the switch clears it to emptyList, this reads 0 even if the logger still holds
            // entries.
            Text(
                text = "📊 Events Captured: ${logs.value.size}",
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium
            )

            // When disabled, the label is left out of the layout entirely, and SpaceBetween then
            // has only the count to place, leaving it at the start.
            if (isEnabled.value) {
                Text(
                    text = "🔄 Live monitoring...",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
