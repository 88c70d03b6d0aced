/*
 * Wraps the sample accordion pair in a padded column and a dark-surface VDSAccordionGroup, then
 * passes the group's receiver scope into AccordionGroupContent.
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

internal object PaddedAccordionGroupContent {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            VDSAccordionGroup(
                surface = VDSSurface.Dark,
            ) {
                // Here, this is the receiver of the group's content lambda, so it must be a
                // ColumnScope for this call to compile.
                AccordionGroupContent(this)
            }
        }
    }
}
