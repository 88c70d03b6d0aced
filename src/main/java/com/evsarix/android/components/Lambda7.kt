/*
 * Defines a composable lambda that shows VDSTitleLockup with each of the three
 * VDSTitleLockupAlignment values used here (Start, Center and End), one above the other.
 * VDSTitleLockupSingletons exposes it as lambda7.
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
 * The Column places every child at its start edge with 24dp between them, so the only thing that
 * differs between the three calls is the alignment argument given to each lockup.
 */
internal val allAlignments: @Composable () -> Unit =
        {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start
            ) {
                VDSTitleLockup(
                    title = "Start Aligned",
                    subtitle = "Left-aligned text content",
                    alignment = VDSTitleLockupAlignment.Start
                )
                VDSTitleLockup(
                    title = "Center Aligned",
                    subtitle = "Center-aligned for hero sections",
                    alignment = VDSTitleLockupAlignment.Center
                )
                VDSTitleLockup(
                    title = "End Aligned",
                    subtitle = "Right-aligned for special layouts",
                    alignment = VDSTitleLockupAlignment.End
                )
            }
        }
