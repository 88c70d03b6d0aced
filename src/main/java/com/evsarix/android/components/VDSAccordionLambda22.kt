/*
 * Builds a padded column that wraps an accordion group, and fills the group with the single
 * expanded item lambda from VDSAccordionLambda21.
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

internal class VDSAccordionLambda22 {
    val grouped_accordion: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Each time this body runs, it creates a new VDSAccordionLambda21 just to read its
            // lambda, which the group receives as its content.
            VDSAccordionGroup(
                surface = VDSSurface.Light,
                content = VDSAccordionLambda21().accordion_item2
            )
        }
    }
}
