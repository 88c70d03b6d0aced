/*
 * Dismiss button of the remote-notification dialog: a tap only clears showRemoteNotificationDialog
 * and sends nothing.
 */
package com.pelvatix.neon.debug.fragments

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun RemoteNotificationDismissButton(
    showRemoteNotificationDialog: MutableState<Boolean>
) {
    TextButton(
        onClick = { showRemoteNotificationDialog.value = false }
    ) { RemoteNotificationDismissLabel() }
}
