/*
 * Lists VDSNotification combinations that turn on interactive options. The list covers a compact
 * entry with only a title and message, a dismissible one, one with accept and dismiss action
 * labels, and a FullBleed layout entry. It ends with a Small error notification that enables both
 * dismissal and actions. Every callback passed is an empty lambda, so no state changes when one is
 * invoked. The only layout argument appears on the FullBleed entry; the others rely on
 * VDSNotification's default. The column uses the same space4X padding and space3X gaps as the
 * other showcases.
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
fun NotificationLambda2() {
    val theme = VDSInteractive.rememberVDSTheme()

    Column(
        modifier = Modifier.padding(theme.spacing.space4X),
        verticalArrangement = Arrangement.spacedBy(theme.spacing.space3X),
        horizontalAlignment = Alignment.Start
    ) {
        VDSNotification(
            type = VDSNotificationType.Info,
            size = VDSNotificationSize.Small,
            title = "Compact Info",
            message = "Small variant with 12sp text and 16dp icons"
        )
        
        // dismissible is passed together with onDismiss, and the other dismissible entries below
        // set both in the same way.
        VDSNotification(
            type = VDSNotificationType.Success,
            size = VDSNotificationSize.Small,
            title = "With Close Button",
            message = "Small variant with close functionality",
            dismissible = true,
            onDismiss = {}
        )
        
        // hasActions is paired with acceptLabel, dismissLabel, onAccept and onDismissAction.
        // onDismissAction is a separate parameter from onDismiss, and the final entry sets both.
        VDSNotification(
            type = VDSNotificationType.Warning,
            size = VDSNotificationSize.Large,
            title = "Action Required",
            message = "Large variant with action buttons",
            hasActions = true,
            acceptLabel = "Accept",
            dismissLabel = "Dismiss",
            onAccept = {},
            onDismissAction = {}
        )
        
        // Different layouts examples
        VDSNotification(
            type = VDSNotificationType.Info,
            size = VDSNotificationSize.Large,
            layout = VDSNotificationLayout.FullBleed,
            title = "Full-Bleed Layout",
            message = "Edge-to-edge notification with no rounded corners",
            dismissible = true,
            onDismiss = {}
        )
        
        // This is the only entry that combines dismissible with hasActions. It supplies the close
        // callback and both action callbacks at Small size, with Retry and Cancel as the labels.
        VDSNotification(
            type = VDSNotificationType.Error,
            size = VDSNotificationSize.Small,
            title = "Full Featured Compact",
            message = "Small variant with all features enabled",
            dismissible = true,
            onDismiss = {},
            hasActions = true,
            acceptLabel = "Retry",
            dismissLabel = "Cancel",
            onAccept = {},
            onDismissAction = {}
        )
    }
}
