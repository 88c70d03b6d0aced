/*
 * Builds the outer layer of a nested dark-surface accordion sample: a padded column holding a
 * VDSAccordionGroup whose content calls VDSAccordionLambda58, which in turn uses
 * VDSAccordionLambda56 for its expanded item.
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

object VDSAccordionLambda59 {

    @Composable
    fun invoke() {
        // Dark surface in nested container
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The group and each accordion in VDSAccordionLambda58 all receive VDSSurface.Dark, so
            // the surface setting agrees at every level.
            VDSAccordionGroup(
                surface = VDSSurface.Dark,
                content = { VDSAccordionLambda58.invoke() }
            )
        }
    }
}
