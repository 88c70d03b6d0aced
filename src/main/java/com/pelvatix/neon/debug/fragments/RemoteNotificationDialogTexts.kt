/*
 * Fixed strings for the title, message and button labels of the remote notification confirm dialog
 * that screenBody opens.
 */
package com.pelvatix.neon.debug.fragments

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Texts of the remote notification dialog of the push notification debug screen.
 */
@Composable
internal fun RemoteNotificationDialogTitle() {
    Text(text = "Send Remote Notification")
}

@Composable
internal fun RemoteNotificationDialogText() {
    Text(text = "Sends the remote data entered on the screen to the messaging service as a remote message. Blank data sends a test message.")
}

@Composable
internal fun RemoteNotificationConfirmLabel() {
    Text(text = "Send")
}

@Composable
internal fun RemoteNotificationDismissLabel() {
    Text(text = "Cancel")
}
