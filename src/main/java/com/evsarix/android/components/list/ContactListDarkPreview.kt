/*
 * Tooling preview of the dark contact list: a Column padded by 16.dp holds one VDSList on
 * VDSSurface.Dark, and its content block calls ContactListItemsDark to emit the sample rows.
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
 * Complete contact list with different contact types
 */
@Preview
@Composable
private fun ContactListDarkPreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        VDSList(
            surface = VDSSurface.Dark
        ) {
            // ContactListItemsDark is a ColumnScope extension, so it compiles only inside a block
            // that has a ColumnScope receiver, as this VDSList content block does.
            ContactListItemsDark()
        }
    }
}
