/*
 * Renders the inside of one debug option card: the option's title in 18sp bold text above its
 * description in 14sp, with a 4dp spacer between them. It implements a composable (ColumnScope) ->
 * Unit, so an instance can fill a card's content slot. The received scope is unused, and the
 * layout comes from its own Column. Text colours are read from MaterialTheme's onSurface and
 * onSurfaceVariant, so they follow the current theme.
 */
package com.pelvatix.neon.debug.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class DebugOptionCard2(private val option: DebugMenuActivity.DebugOption) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(@Suppress("UNUSED_PARAMETER") columnScope: ColumnScope) {
        // The column fills the card's width and adds 16dp padding on every side. Its children
        // stack from the top, aligned to the start edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = option.title,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = option.description,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp
            )
        }
    }
}
