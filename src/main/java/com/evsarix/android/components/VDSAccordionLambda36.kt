/*
 * Wraps the two progress accordions from lambda_35 in a dark accordion group, inside a column with
 * 16 dp padding on every side.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evsarix.android.theme.VDSSurface

internal object VDSAccordionLambda36 {
    val lambda_36: @Composable (() -> Unit) = {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // lambda_35 is passed as a value, so its receiver type must fit the group's content
            // parameter.
            VDSAccordionGroup(surface = VDSSurface.Dark, content = VDSAccordionLambda35.lambda_35)
        }
    }
}
