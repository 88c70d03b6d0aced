/*
 * Shows the light trailing-action rows by passing VDSListUnifiedLambda18 as a VDSList's content,
 * inside a Column padded and spaced by 16.dp.
 */
package com.evsarix.android.components.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evsarix.android.theme.VDSSurface

internal val VDSListUnifiedLambda19: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The list surface is Light, matching the surface given to all seven rows in
            // VDSListUnifiedLambda18.
            VDSList(surface = VDSSurface.Light, content = VDSListUnifiedLambda18)
        }
    }
