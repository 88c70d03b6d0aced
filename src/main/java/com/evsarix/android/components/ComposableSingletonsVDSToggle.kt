package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Internal singletons to avoid recreation on recomposition
 */
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsVDSToggle {
    /**
     * Sample demonstration of VDSToggle component variants.
     *
     * Shows On/Off states, label positions, size variants, and disabled state.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val lambda1: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // On state
            VDSToggle(
                checked = true,
                onCheckedChange = {},
                label = "On",
                position = VDSToggleLabelPosition.Leading
            )

            // Off state
            VDSToggle(
                checked = false,
                onCheckedChange = {},
                label = "Off",
                position = VDSToggleLabelPosition.Leading
            )

            // Disabled state
            VDSToggle(
                checked = false,
                onCheckedChange = {},
                label = "Off",
                position = VDSToggleLabelPosition.Leading,
                state = VDSToggleState.Disabled
            )

            // Small size
            VDSToggle(
                checked = true,
                onCheckedChange = {},
                label = "Small",
                size = VDSToggleSize.Small
            )

            // Large size
            VDSToggle(
                checked = true,
                onCheckedChange = {},
                label = "Large",
                size = VDSToggleSize.Large
            )
        }
    }
}
