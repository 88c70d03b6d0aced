/*
 * Shows the group from VDSAccordionLambda39, which holds the standard and progress accordions, on
 * the light surface. It uses a column with 16 dp padding, 16 dp gaps and start alignment, the same
 * layout as VDSAccordionLambda4.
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

internal object VDSAccordionLambda40: @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
            VDSAccordionGroup(content = VDSAccordionLambda39, surface = VDSSurface.Light)
        }
    }
}
