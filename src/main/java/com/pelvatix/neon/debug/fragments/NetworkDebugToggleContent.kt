/*
 * Draws a full-width row with a bold title and a status line on the left and a switch on the
 * right, all driven by one shared Boolean state. Flipping the switch writes the new value into
 * that state first, which recomposes the status text and the switch. It then passes the same value
 * to the debug manager and to the network logger.
 */
package com.pelvatix.neon.debug.fragments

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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelvatix.neon.debug.DebugMenuManager
import com.pelvatix.neon.debug.logger.NetworkDebugLogger

private class NetworkDebugToggleContent(debugManager: DebugMenuManager, isEnabled: MutableState<Boolean>) {
    private val debugManager = debugManager
    private val isEnabled = isEnabled
    @Composable
    operator fun ColumnScope.invoke() {
        val debugManager = debugManager
        val isEnabled = isEnabled
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 lets the text column take all the width the switch leaves, which pushes the
            // switch to the row's end.
            Column(modifier = Modifier.weight(weight = 1f)) {
                Text(text = "Enable Network Debug Logging", fontWeight = FontWeight.Bold, fontSize = 16.sp)
                Text(
                    text = if (isEnabled.value) "✅ Active - Requests will be captured" else "❌ Disabled - No requests captured",
                    fontSize = 12.sp
                )
            }
            // All three writes happen on each toggle; leaving one out would let the UI, the
            // manager and the logger disagree about whether capture is on.
            Switch(checked = isEnabled.value, onCheckedChange = { enabled ->
                isEnabled.value = enabled
                debugManager.setNetworkLoggingEnabled(enabled)
                NetworkDebugLogger.setEnabled(enabled)
            })
        }
    }
}
