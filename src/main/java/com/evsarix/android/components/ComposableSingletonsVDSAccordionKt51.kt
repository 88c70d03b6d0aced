/*
 * Shows the light accordion set from ComposableSingletonsVDSAccordionKt50 inside a padded column.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.theme.VDSSurface

internal object ComposableSingletonsVDSAccordionKt51 {
    /**
     * Column pads its content by 16dp on every side and leaves 16dp between children.
     */
    val lambda55: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // lambda54 has a ColumnScope receiver, so VDSAccordionGroup must accept content of
            // that type.
            VDSAccordionGroup(
                surface = VDSSurface.Light,
                content = ComposableSingletonsVDSAccordionKt50.lambda54,
            )
        }
    }
}
