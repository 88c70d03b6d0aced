/*
 * Previews two large tab buttons, one selected and one not, side by side on a black background
 * beneath a white heading.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.evsarix.android.theme.VDSSurface

/**
 * Selected and unselected large tab buttons with a top indicator on a dark surface.
 */
@Composable
fun VDSTabButtonDarkContent() {
    // Background comes before padding in the modifier chain, so the 16dp inset is painted black
    // too.
    Column(
        modifier = Modifier
            .background(Color.Black)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The colour is set to white so the heading reads against the black background.
        Text(
            text = "Top Indicator - Dark Theme",
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(bottom = 8.dp),
            color = Color.White
        )

        // Top alignment keeps both buttons' top edges level even if their heights differ.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // The bare true fills the third parameter by position, which Kotlin accepts only
            // because title and selected sit in their own positions.
            VDSTabButton(
                title = "Selected",
                selected = true,
                true,
                onClick = {},
                size = VDSTabSize.Large,
                surface = VDSSurface.Dark,
                indicatorPosition = VDSTabIndicatorPosition.Top
            )

            // The arguments match the first button except selected, so the two buttons differ only
            // in selection state.
            VDSTabButton(
                title = "Unselected",
                selected = false,
                true,
                onClick = {},
                size = VDSTabSize.Large,
                surface = VDSSurface.Dark,
                indicatorPosition = VDSTabIndicatorPosition.Top
            )
        }
    }
}
