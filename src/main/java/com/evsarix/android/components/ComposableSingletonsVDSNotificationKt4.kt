/*
 * Renders a fixed showcase of five VDSNotification samples stacked in a Column, covering all four
 * types (Warning, Info, Success, Error), both sizes (Small, Large), the default and FullBleed
 * layouts, a close button and action buttons. Outer padding and the gap between cards come from
 * the theme read at the top of invoke, not from fixed dp values. Each callback is an empty lambda
 * kept by remember, so recomposition passes the same instance every time. The object is used as a
 * function through operator invoke, which lambda_4 in ComposableSingletonsVDSNotificationKt calls
 * as ComposableSingletonsVDSNotificationKt4().
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evsarix.android.foundation.interactive.VDSInteractive

/**
 * Individual notification showcase:
 * - All 4 semantic types (Success, Info, Warning, Error)
 * - Feature combinations (close button, actions)
 * - Layout variants (default and FullBleed)
 * - Size variants (Small, Large)
 */
internal object ComposableSingletonsVDSNotificationKt4 {
    /**
     * Because this is an operator invoke, the object itself can be called like a composable
     * function. It must run inside a composition, since it reads the theme and calls remember.
     */
    @Composable
    operator fun invoke() {
        // The theme is read once per composition. Its space4X sets the padding around the whole
        // column and its space3X sets the gap between cards.
        val theme = VDSInteractive.rememberVDSTheme()

        // spacedBy places space3X only between neighbouring cards, so five cards get four gaps and
        // none at the ends. Alignment.Start pins any card narrower than the column to its leading
        // edge.
        Column(
            modifier = Modifier.padding(theme.spacing.space4X),
            verticalArrangement = Arrangement.spacedBy(theme.spacing.space3X),
            horizontalAlignment = Alignment.Start,
        ) {
            // Small WARNING (tighter spacing)
            VDSNotification(
                type = VDSNotificationType.Warning,
                size = VDSNotificationSize.Small,
                title = "Compact Warning",
                message = "Dark theme small variant with tighter spacing",
            )

            // Large INFO with close button (generous spacing)
            VDSNotification(
                type = VDSNotificationType.Info,
                size = VDSNotificationSize.Large,
                title = "Large with Close Button",
                message = "Dark theme large variant with close functionality",
                dismissible = true,
                onDismiss = remember { {} },
            )

            // Large SUCCESS with actions
            VDSNotification(
                type = VDSNotificationType.Success,
                size = VDSNotificationSize.Large,
                title = "Dark Action Notification",
                message = "Large variant with action buttons in dark theme",
                hasActions = true,
                acceptLabel = "Continue",
                dismissLabel = "Cancel",
                onAccept = remember { {} },
                onDismissAction = remember { {} },
            )

            // Small WARNING FullBleed with actions
            VDSNotification(
                type = VDSNotificationType.Warning,
                size = VDSNotificationSize.Small,
                layout = VDSNotificationLayout.FullBleed,
                title = "Full-Bleed Dark Theme",
                message = "Compact full-bleed notification in dark theme",
                hasActions = true,
                acceptLabel = "OK",
                dismissLabel = "Later",
                onAccept = remember { {} },
                onDismissAction = remember { {} },
            )

            // Small ERROR with all features
            VDSNotification(
                type = VDSNotificationType.Error,
                size = VDSNotificationSize.Small,
                title = "Dark Full Featured",
                message = "Small variant with all features in dark theme",
                dismissible = true,
                onDismiss = remember { {} },
                hasActions = true,
                acceptLabel = "Retry",
                dismissLabel = "Dismiss",
                onAccept = remember { {} },
                onDismissAction = remember { {} },
            )
        }
    }
}
