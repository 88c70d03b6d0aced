/*
 * Emits four sample VDSNotificationListItem rows on VDSSurface.Dark, using the priorities High,
 * Medium, Normal and Low in that order. Read state follows priority: the first two rows pass
 * isUnread = true and the last two pass false, so the preview never shows, for example, an unread
 * low-priority row. Apart from the surface argument, the rows match NotificationListItemsLight
 * exactly.
 */
package com.evsarix.android.components.list

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Assessment
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import com.evsarix.android.theme.VDSSurface

/**
 * Notification items with different priorities and read states
 */
@Composable
internal fun ColumnScope.NotificationListItemsDark() {
    VDSNotificationListItem(
        title = "High Priority Alert",
        message = "Critical system update available",
        timestamp = "2 min ago",
        leadingIcon = Icons.Filled.Error,
        priority = VDSNotificationPriority.High,
        isUnread = true,
        surface = VDSSurface.Dark
    )
    // Medium keeps isUnread = true, so unread styling can be compared across two different
    // priorities.
    VDSNotificationListItem(
        title = "Medium Priority",
        message = "New feature announcement",
        timestamp = "1 hour ago",
        leadingIcon = Icons.Filled.Info,
        priority = VDSNotificationPriority.Medium,
        isUnread = true,
        surface = VDSSurface.Dark
    )
    // First read row; from here on isUnread is false.
    VDSNotificationListItem(
        title = "Normal Message",
        message = "You have new messages waiting",
        timestamp = "3 hours ago",
        leadingIcon = Icons.Filled.Email,
        priority = VDSNotificationPriority.Normal,
        isUnread = false,
        surface = VDSSurface.Dark
    )
    VDSNotificationListItem(
        title = "Low Priority Info",
        message = "Weekly report is ready for review",
        timestamp = "Yesterday",
        leadingIcon = Icons.Filled.Assessment,
        priority = VDSNotificationPriority.Low,
        isUnread = false,
        surface = VDSSurface.Dark
    )
}
