/*
 * Draws the centred placeholder shown in place of a log list, with an icon, a headline and a hint.
 * Each of the three texts has two versions and picks one from the shared isEnabled state. Because
 * isEnabled.value is read during composition, the whole block recomposes when another component
 * flips that state.
 */
package com.pelvatix.neon.debug.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Keeps the MutableState itself rather than a plain Boolean, so one instance can be shared with
 * the switch row and its changes show up here without rebuilding this object.
 */
data class EmptyStateContent(
    val isEnabled: MutableState<Boolean>
) {
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When enabled the icon is the empty-mailbox emoji, meaning nothing is captured yet;
            // when disabled it is a warning sign.
            Text(
                text = if (isEnabled.value) "📭" else "⚠️",
                fontSize = 32.sp
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = if (isEnabled.value) "No events captured yet" else "Debug logging is disabled",
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The enabled hint joins three bullet lines with newlines, and TextAlign.Center
            // centres each line on its own rather than the block as a whole.
            Text(
                text = if (isEnabled.value) {
                    "• Navigate around the app to trigger analytics events\n" +
                            "• Tap the Send (📨) button above to create a test event\n" +
                            "• Events will appear here automatically"
                } else {
                    "Enable the switch above to start capturing Localytics events"
                },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
