/*
 * Mirrors the first showcase's structure: four Large notifications with a title and a message, one
 * per type, followed by two Small title-only entries for Success and Error. The messages mention a
 * dark theme, but the function selects no theme itself. It reads only spacing from
 * rememberVDSTheme, so any dark styling depends on what that call and VDSNotification provide.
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
fun NotificationLambda3() {
    // Only spacing tokens are used here: the same space4X padding and space3X gaps as the other
    // showcases.
    val theme = VDSInteractive.rememberVDSTheme()

    Column(
        modifier = Modifier.padding(theme.spacing.space4X),
        verticalArrangement = Arrangement.spacedBy(theme.spacing.space3X),
        horizontalAlignment = Alignment.Start
    ) {
        VDSNotification(
            type = VDSNotificationType.Info,
            size = VDSNotificationSize.Large,
            title = "Information Notification",
            message = "Dark theme large variant with semantic info colors"
        )
        
        VDSNotification(
            type = VDSNotificationType.Warning,
            size = VDSNotificationSize.Large,
            title = "Warning Notification",
            message = "Dark theme large variant with warning semantics"
        )
        
        VDSNotification(
            type = VDSNotificationType.Success,
            size = VDSNotificationSize.Large,
            title = "Success Notification",
            message = "Dark theme large variant with success semantics"
        )
        
        VDSNotification(
            type = VDSNotificationType.Error,
            size = VDSNotificationSize.Large,
            title = "Error Notification",
            message = "Dark theme large variant with error semantics"
        )
        
        // Title-only small variants
        VDSNotification(
            type = VDSNotificationType.Success,
            size = VDSNotificationSize.Small,
            title = "Title Only Success (Small)"
        )
        
        // The closing pair differs from the first showcase in type, Success and Error instead of
        // Info and Warning, and both entries are Small.
        VDSNotification(
            type = VDSNotificationType.Error,
            size = VDSNotificationSize.Small,
            title = "Title Only Error (Small)"
        )
    }
}
