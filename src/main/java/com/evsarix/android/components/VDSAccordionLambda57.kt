/*
 * Places a single dark-surface VDSAccordionGroup inside a padded column, taking the group's
 * content from ComposableSingletonsVDSAccordionKt55.lambda59 rather than from an inline block.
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

object VDSAccordionLambda57 {

    @Composable
    fun invoke() {
        // Dark surface demo
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            VDSAccordionGroup(
                surface = VDSSurface.Dark,
                content = ComposableSingletonsVDSAccordionKt55.lambda59
            )
        }
    }
}
