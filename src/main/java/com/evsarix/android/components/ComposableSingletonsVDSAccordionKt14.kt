/*
 * Provides one shared composable lambda that shows the enabled, disabled and static accordion
 * samples inside a light-surface accordion group, padded 16 dp in a start-aligned column.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.theme.VDSSurface

@Suppress("NonSkippableComposable")
internal object ComposableSingletonsVDSAccordionKt14 {


 val lambda: @Composable (() -> Unit) = {
 Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The group's content receiver is passed explicitly as this to
                // ComposableSingletonsVDSAccordionKt13.lambda, which needs a ColumnScope receiver
                // to emit its three accordions.
                VDSAccordionGroup(
                    surface = VDSSurface.Light
                ) {
                    // Enabled, disabled and static accordions
                    ComposableSingletonsVDSAccordionKt13.lambda(this)
                }
            }

        }
}
