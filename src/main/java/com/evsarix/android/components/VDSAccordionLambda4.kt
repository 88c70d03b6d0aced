/*
 * Shows the accordion group built by VDSAccordionLambda3 on the light surface. The group sits in a
 * column with 16 dp padding, 16 dp spacing between children and start alignment.
 * VDSAccordionLambda40 uses the same layout for its own group.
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

internal object VDSAccordionLambda4: @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
            VDSAccordionGroup(content = VDSAccordionLambda3, surface = VDSSurface.Light)
        }
    }
}
