/*
 * Emits the same four notification rows as NotificationListItemsDark, but on VDSSurface.Light, so
 * the two previews can be compared side by side. Any edit to the texts, icons or flags here leaves
 * the pair out of step unless it is repeated there. Priorities run High, Medium, Normal and Low,
 * and only the first two rows are unread. Because it is a ColumnScope extension, it can be called
 * only within a column-scoped block such as the VDSList content in NotificationListLightPreview.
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
internal fun ColumnScope.NotificationListItemsLight() {
    VDSNotificationListItem(
        title = "High Priority Alert",
        message = "Critical system update available",
        timestamp = "2 min ago",
        leadingIcon = Icons.Filled.Error,
        priority = VDSNotificationPriority.High,
        isUnread = true,
        surface = VDSSurface.Light
    )
    VDSNotificationListItem(
        title = "Medium Priority",
        message = "New feature announcement",
        timestamp = "1 hour ago",
        leadingIcon = Icons.Filled.Info,
        priority = VDSNotificationPriority.Medium,
        isUnread = true,
        surface = VDSSurface.Light
    )
    VDSNotificationListItem(
        title = "Normal Message",
        message = "You have new messages waiting",
        timestamp = "3 hours ago",
        leadingIcon = Icons.Filled.Email,
        priority = VDSNotificationPriority.Normal,
        isUnread = false,
        surface = VDSSurface.Light
    )
    // Low priority with isUnread false pairs the lowest priority with the read state.
    VDSNotificationListItem(
        title = "Low Priority Info",
        message = "Weekly report is ready for review",
        timestamp = "Yesterday",
        leadingIcon = Icons.Filled.Assessment,
        priority = VDSNotificationPriority.Low,
        isUnread = false,
        surface = VDSSurface.Light
    )
}
