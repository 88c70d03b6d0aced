/*
 * Puts the dark action sample rows from listActionPreviewItems inside one VDSList, which sits in a
 * column with 16 dp padding and 16 dp spacing between children.
 */
package com.evsarix.android.components.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.theme.VDSSurface

/**
 * Dark list preview showing every list action type.
 */
internal val listActionPreviewContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The list uses the Dark surface to match the surface that every row in
        // listActionPreviewItems sets for itself.
        VDSList(
            surface = VDSSurface.Dark,
            content = listActionPreviewItems,
        )
    }
}
