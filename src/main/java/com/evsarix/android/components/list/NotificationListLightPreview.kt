/*
 * Tooling preview of the light notification list and the counterpart of
 * NotificationListDarkPreview: a padded Column holds one VDSList on VDSSurface.Light, filled by
 * NotificationListItemsLight.
 */
package com.evsarix.android.components.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evsarix.android.theme.VDSSurface

/**
 * Complete notification list with mixed priorities and read states
 */
@Preview
@Composable
private fun NotificationListLightPreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The list's surface here and each item's surface inside NotificationListItemsLight are
        // separate arguments, both Light, so changing only one of them mixes surfaces.
        VDSList(
            surface = VDSSurface.Light
        ) {
            NotificationListItemsLight()
        }
    }
}
