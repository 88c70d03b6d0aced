/*
 * Puts the light contact sample rows from contactListPreviewItems inside one VDSList, in a padded,
 * spaced column laid out like the dark action preview.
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
 * Light contact list preview.
 */
internal val contactListPreviewContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The list uses the Light surface to match the VDSSurface.Light that each of the four
        // contact rows passes.
        VDSList(
            surface = VDSSurface.Light,
            content = contactListPreviewItems,
        )
    }
}
