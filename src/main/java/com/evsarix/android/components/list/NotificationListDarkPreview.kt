/*
 * Tooling preview of the dark notification list: a Column padded by 16.dp wraps one VDSList on
 * VDSSurface.Dark, and its content block calls NotificationListItemsDark for the rows.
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
private fun NotificationListDarkPreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        VDSList(
            surface = VDSSurface.Dark
        ) {
            // Must run inside the VDSList content block because NotificationListItemsDark is a
            // ColumnScope extension.
            NotificationListItemsDark()
        }
    }
}
