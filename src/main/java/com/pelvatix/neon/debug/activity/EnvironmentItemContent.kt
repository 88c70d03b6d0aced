/*
 * Renders one environment's name in upper case as a bold, 16dp-padded label. The current
 * environment gets a " (Current)" suffix and the theme's primary colour instead of onSurface, e.g.
 * an environment named qa that is current shows QA (Current).
 */
package com.pelvatix.neon.debug.activity

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.pelvatix.neon.debug.model.AppEnvironment

class EnvironmentItemContent(
    private val isCurrent: Boolean,
    private val env: AppEnvironment
){
    /**
     * As a ColumnScope extension, this can only be called where a ColumnScope receiver is in
     * scope.
     */
    @Composable
    fun ColumnScope.invoke() {
        Text(
            text = if (isCurrent) "${env.name.uppercase()} (Current)" else env.name.uppercase(),
            modifier = Modifier.Companion.padding(16.dp),
            color = if (isCurrent) MaterialTheme.colorScheme.primary
            else MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Companion.Bold
        )
    }
}
