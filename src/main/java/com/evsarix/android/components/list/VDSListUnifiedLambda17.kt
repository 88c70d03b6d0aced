/*
 * Shows the dark text-hierarchy rows by passing VDSListUnifiedLambda16 as a VDSList's content,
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

internal val VDSListUnifiedLambda17: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The list surface is Dark, matching the surface that each row in
            // VDSListUnifiedLambda16 is given.
            VDSList(surface = VDSSurface.Dark, content = VDSListUnifiedLambda16)
        }
    }
