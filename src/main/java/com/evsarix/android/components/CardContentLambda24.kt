/*
 * Supplies the body of a settings card: an icon and a title side by side in a padded row. It is a
 * ColumnScope lambda, so the card that receives it places it in its column.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Content with icon
internal val settingsCardContent: @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon comes first so it leads the title; spacedBy puts 12 dp between them, and
        // CenterVertically lines up their different heights.
        VDSIconEnhanced(
            imageVector = Icons.Default.Settings,
            contentDescription = "Settings",
            size = VDSIconSize.Medium,
            color = VDSIconColor.Primary
        )
        VDSTitle(
            text = "Settings Card",
            size = VDSTitleSize.Medium,
            color = VDSTextColor.Primary
        )
    }
}
