package com.evsarix.android.components.list

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.LocalHospital
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import com.evsarix.android.theme.VDSSurface

/**
 * Sample contact rows shown inside the light contact list preview.
 */
internal val contactListPreviewItems: @Composable ColumnScope.() -> Unit = {
    VDSContactListItem(
        title = "John Doe",
        phoneNumber = "(555) 123-4567",
        trailingText = "2 hours ago",
        leadingIcon = Icons.Default.Person,
        surface = VDSSurface.Light,
    )
    VDSContactListItem(
        title = "Sarah Johnson",
        phoneNumber = "(555) 987-6543",
        subtitle = "New York, NY",
        trailingText = "Yesterday",
        leadingIcon = Icons.Default.Person,
        trailingIcon = Icons.Default.MoreVert,
        onClick = {},
        surface = VDSSurface.Light,
    )
    VDSContactListItem(
        title = "Unknown Caller",
        phoneNumber = "(555) 000-0000",
        subtitle = "Suspicious Location",
        trailingText = "5 mins ago",
        leadingIcon = Icons.Default.Warning,
        showBadge = true,
        trailingIcon = Icons.Default.Block,
        surface = VDSSurface.Light,
    )
    VDSContactListItem(
        title = "Emergency Contact",
        phoneNumber = "911",
        trailingText = "Available 24/7",
        leadingIcon = Icons.Default.LocalHospital,
        showBadge = true,
        surface = VDSSurface.Light,
    )
}
