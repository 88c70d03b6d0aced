/*
 * Emits four sample contact rows for the dark contact list preview, each a VDSContactListItem on
 * VDSSurface.Dark, with the optional parameters combined differently from row to row. As a
 * ColumnScope extension it must be called from a column-scoped content block, and the rows appear
 * in call order.
 */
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
 * Sample contact items of different types, shown inside the dark contact list preview
 */
@Composable
internal fun ColumnScope.ContactListItemsDark() {
    // Baseline row: leading person icon, phone number and trailing text only, with no subtitle,
    // badge or trailing icon.
    VDSContactListItem(
        title = "John Doe",
        phoneNumber = "(555) 123-4567",
        trailingText = "2 hours ago",
        leadingIcon = Icons.Filled.Person,
        surface = VDSSurface.Dark
    )
    // Adds a subtitle and a MoreVert trailing icon whose onTrailingIconClick is an empty lambda,
    // so tapping the icon does nothing.
    VDSContactListItem(
        title = "Sarah Johnson",
        phoneNumber = "(555) 987-6543",
        subtitle = "New York, NY",
        trailingText = "Yesterday",
        leadingIcon = Icons.Filled.Person,
        trailingIcon = Icons.Filled.MoreVert,
        onTrailingIconClick = {},
        surface = VDSSurface.Dark
    )
    // Sets showBadge and a Block trailing icon, but passes no onTrailingIconClick, unlike the row
    // above.
    VDSContactListItem(
        title = "Unknown Caller",
        phoneNumber = "(555) 000-0000",
        subtitle = "Suspicious Location",
        trailingText = "5 mins ago",
        leadingIcon = Icons.Filled.Warning,
        showBadge = true,
        trailingIcon = Icons.Filled.Block,
        surface = VDSSurface.Dark
    )
    // Badge without subtitle or trailing icon, the fourth combination.
    VDSContactListItem(
        title = "Emergency Contact",
        phoneNumber = "911",
        trailingText = "Available 24/7",
        leadingIcon = Icons.Filled.LocalHospital,
        showBadge = true,
        surface = VDSSurface.Dark
    )
}
