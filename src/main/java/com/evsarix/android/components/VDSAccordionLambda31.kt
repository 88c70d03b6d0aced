package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.theme.VDSSurface

/**
 * This file contains the composable lambda content for progress Accordion items in a group.
 */
internal val VDSAccordionLambda31: @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The group gets the three progress items from VDSAccordionLambda30. Each carries its own
        // surface, and the group's VDSSurface.Light matches them. Outer padding of 16.dp keeps the
        // group away from the screen edges.
        VDSAccordionGroup(
            surface = VDSSurface.Light,
            content = VDSAccordionLambda30
        )
    }
}
