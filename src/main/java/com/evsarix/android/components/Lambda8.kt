/*
 * Defines a composable lambda that renders one VDSTitleLockup at VDSTitleLockupSize.Large with a
 * title and no subtitle argument. VDSTitleLockupSingletons exposes it as lambda8.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val noSubtitleExamples: @Composable () -> Unit =
        {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Because subtitle is left out, this call relies on whatever default the subtitle
                // parameter declares.
                VDSTitleLockup(
                    title = "Title Without Subtitle",
                    size = VDSTitleLockupSize.Large
                )
            }
        }
