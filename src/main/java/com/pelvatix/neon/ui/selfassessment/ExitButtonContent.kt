package com.pelvatix.neon.ui.selfassessment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Label of the exit text button, sized with nonscalableSp like the other self assessment buttons.
 */
@Composable
internal fun RowScope.ExitButtonContent(text: String) {
    Text(
        text = text,
        fontSize = 16.dp.nonscalableSp(),
        fontWeight = FontWeight.Bold,
        fontFamily = VdsNhgEdsFontFamily,
    )
}
