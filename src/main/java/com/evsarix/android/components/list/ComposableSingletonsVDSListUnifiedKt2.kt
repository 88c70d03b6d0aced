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
        name = "John Doe",
        phoneNumber = "(555) 123-4567",
        callTime = "2 hours ago",
        avatarIcon = Icons.Default.Person,
        surface = VDSSurface.Light,
    )
    VDSContactListItem(
        name = "Sarah Johnson",
        phoneNumber = "(555) 987-6543",
        location = "New York, NY",
        callTime = "Yesterday",
        avatarIcon = Icons.Default.Person,
        trailingIcon = Icons.Default.MoreVert,
        onItemClick = {},
        surface = VDSSurface.Light,
    )
    VDSContactListItem(
        name = "Unknown Caller",
        phoneNumber = "(555) 000-0000",
        location = "Suspicious Location",
        callTime = "5 mins ago",
        avatarIcon = Icons.Default.Warning,
        isSpam = true,
        trailingIcon = Icons.Default.Block,
        surface = VDSSurface.Light,
    )
    VDSContactListItem(
        name = "Emergency Contact",
        phoneNumber = "911",
        callTime = "Available 24/7",
        avatarIcon = Icons.Default.LocalHospital,
        isEmergency = true,
        surface = VDSSurface.Light,
    )
}
