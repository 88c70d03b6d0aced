/*
 * Renders a fixed, stateless showcase of VDSNotification in a vertical column. It shows one Large
 * notification of each of the four types with a title and a message, then two title-only entries,
 * one Large and one Small. Only spacing is read from the theme. Every other value is a literal, so
 * the composable takes no input and passes no callbacks.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evsarix.android.foundation.interactive.VDSInteractive

@Composable
fun NotificationLambda1() {
    // The spacing tokens come from this theme object, so padding and gaps follow the design
    // system's values rather than fixed dp.
    val theme = VDSInteractive.rememberVDSTheme()

    // spacedBy puts space3X only between children, never before the first or after the last, while
    // space4X pads all four sides of the column.
    Column(
        modifier = Modifier.padding(theme.spacing.space4X),
        verticalArrangement = Arrangement.spacedBy(theme.spacing.space3X),
        horizontalAlignment = Alignment.Start
    ) {
        VDSNotification(
            type = VDSNotificationType.Info,
            size = VDSNotificationSize.Large,
            title = "Information Notification",
            message = "Large variant with 16sp typography and 24dp icons"
        )
        
        VDSNotification(
            type = VDSNotificationType.Warning,
            size = VDSNotificationSize.Large,
            title = "Warning Notification", 
            message = "Large variant with proper spacing and layout"
        )
        
        VDSNotification(
            type = VDSNotificationType.Success,
            size = VDSNotificationSize.Large,
            title = "Success Notification",
            message = "Large variant with semantic success colors"
        )
        
        VDSNotification(
            type = VDSNotificationType.Error,
            size = VDSNotificationSize.Large,
            title = "Error Notification",
            message = "Large variant with semantic error colors"
        )
        
        // Title-only notifications
        VDSNotification(
            type = VDSNotificationType.Info,
            size = VDSNotificationSize.Large,
            title = "Title Only Information"
        )
        
        // This is the only entry that uses Small, which gives the column its one size contrast.
        VDSNotification(
            type = VDSNotificationType.Warning,
            size = VDSNotificationSize.Small,
            title = "Title Only Warning (Small)"
        )
    }
}
