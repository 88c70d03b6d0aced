/*
 * Places the progress accordion from VDSAccordionLambda43 inside a light-surface
 * VDSAccordionGroup, wrapped in a padded column. The group takes that ColumnScope lambda as its
 * content.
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

/**
 * ## Progress Accordion
 * Use to show completion status with progress indicators.
 */
internal object VDSAccordionLambda44 {
    /**
     * The 16.dp padding surrounds the group. spacedBy(16.dp) only adds gaps between children, so
     * with one child it has no effect.
     */
    val lambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The Light surface here matches the surface set on the inner accordion.
            VDSAccordionGroup(
                surface = VDSSurface.Light,
                content = VDSAccordionLambda43.lambda
            )
        }
    }
}
