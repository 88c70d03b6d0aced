/*
 * Defines a composable lambda that stacks four VDSTitleLockup entries vertically, one for each
 * VDSTitleLockupWeight passed here (Light, Regular, Medium and Bold), so the weights can be
 * compared side by side. VDSTitleLockupSingletons exposes it as lambda6.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * It is held as a value rather than a function, so it can be passed on as content. Each entry sits
 * 16dp in from the Column edge and 24dp from its neighbours, aligned to the start.
 */
internal val elegantWeights: @Composable () -> Unit =
        {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start
            ) {
                VDSTitleLockup(
                    title = "Light Weight",
                    subtitle = "Elegant and refined appearance",
                    weight = VDSTitleLockupWeight.Light
                )
                VDSTitleLockup(
                    title = "Regular Weight",
                    subtitle = "Balanced readability",
                    weight = VDSTitleLockupWeight.Regular
                )
                VDSTitleLockup(
                    title = "Medium Weight",
                    subtitle = "Emphasized titles",
                    weight = VDSTitleLockupWeight.Medium
                )
                VDSTitleLockup(
                    title = "Bold Weight",
                    subtitle = "Strong emphasis",
                    weight = VDSTitleLockupWeight.Bold
                )
            }
        }
