/*
 * Draws the row holding the logging toggle and keeps three pieces of state in step when it
 * changes: the shared isEnabled flag, the debugManager setting and the shared logs list that other
 * content reads. The label column takes up the free width so the Switch ends up at the right edge.
 */
package com.pelvatix.neon.debug.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelvatix.neon.debug.DebugMenuManager
import com.pelvatix.neon.debug.logger.LocalyticsDebugLogger

data class LoggingSwitchContent(
    val debugManager: DebugMenuManager,
    val isEnabled: MutableState<Boolean>,
    val logs: MutableState<List<LocalyticsDebugLogger.LogEntry>>
) {
    @Composable
    fun ColumnScope.Content() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) makes this column fill all the width left beside the Switch, which pushes
            // the Switch to the end even though the row uses Arrangement.Start.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Enable Localytics Debug Logging",
                    color = Color.White,
                    fontSize = 16.sp
                )
                Text(
                    text = if (isEnabled.value) "✅ Active - Events will be captured" else "❌ Disabled - No events captured",
                    color = Color.White.copy(alpha = 0.8f),
                    fontSize = 12.sp
                )
            }

            // The Switch is controlled: checked only mirrors isEnabled, so the callback must write
            // the new value back, or the thumb will not move. It then copies the value to
            // debugManager and swaps the logs list: off sets an empty list, so the count shows 0
            // and the empty state shows its disabled text, while on loads
            // LocalyticsDebugLogger.logs again.
            Switch(
                checked = isEnabled.value,
                onCheckedChange = { enabled ->
                    isEnabled.value = enabled
                    debugManager.localyticsLoggingEnabled = enabled

                    if (!enabled) {
                        // Clear logs when disabled
                        logs.value = emptyList()
                    } else {
                        // Show existing logs when enabled
                        logs.value = LocalyticsDebugLogger.logs
                    }
                }
            )
        }
    }
}
