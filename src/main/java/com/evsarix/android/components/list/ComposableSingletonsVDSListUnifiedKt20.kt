package com.evsarix.android.components.list

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.CheckBox
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.FilePresent
import androidx.compose.material.icons.filled.Forward
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Reply
import androidx.compose.runtime.Composable
import com.evsarix.android.theme.VDSSurface

/**
 * Sample rows covering each trailing action type, shown in the dark list preview.
 */
internal val listActionPreviewItems: @Composable ColumnScope.() -> Unit = {
    VDSListItem(
        title = "Single Icon Action",
        subtitle = "Tap the chevron",
        leadingIcon = Icons.Default.FilePresent,
        trailingAction = VDSListAction.Icon(Icons.Default.ChevronRight, {}),
        surface = VDSSurface.Dark,
    )
    VDSListItem(
        title = "Multiple Icons",
        subtitle = "Multiple action buttons",
        leadingIcon = Icons.Default.Email,
        trailingAction = VDSListAction.IconGroup(
            listOf(
                VDSListAction.Icon(Icons.Default.Reply, {}),
                VDSListAction.Icon(Icons.Default.Forward, {}),
                VDSListAction.Icon(Icons.Default.Delete, {}),
            )
        ),
        surface = VDSSurface.Dark,
    )
    VDSListItem(
        title = "Timestamp with Action",
        subtitle = "Complex trailing content",
        leadingIcon = Icons.Default.Call,
        trailingAction = VDSListAction.TrailingInfo("2:30 PM", VDSListAction.Icon(Icons.Default.MoreVert, {})),
        surface = VDSSurface.Dark,
    )
    VDSListItem(
        title = "Toggle Setting",
        subtitle = "Enable notifications",
        leadingIcon = Icons.Default.Notifications,
        trailingAction = VDSListAction.Toggle(true, {}),
        surface = VDSSurface.Dark,
    )
    VDSListItem(
        title = "Checkbox Selection",
        subtitle = "Multi-select item",
        leadingIcon = Icons.Default.CheckBox,
        trailingAction = VDSListAction.Checkbox(false, {}),
        surface = VDSSurface.Dark,
    )
    VDSListItem(
        title = "Text Link Action",
        subtitle = "Navigate to details",
        leadingIcon = Icons.Default.Link,
        trailingAction = VDSListAction.TextLink("View Details", {}),
        surface = VDSSurface.Dark,
    )
    VDSListItem(
        title = "No Action",
        subtitle = "Information only",
        leadingIcon = Icons.Default.Info,
        trailingAction = VDSListAction.None,
        surface = VDSSurface.Dark,
    )
}
