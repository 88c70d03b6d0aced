/*
 * Confirm button of the remote-notification dialog: a tap starts sendTestRemoteMessage in the
 * given scope and then closes the dialog.
 */
package com.pelvatix.neon.debug.fragments

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun RemoteNotificationConfirmButton(
    scope: CoroutineScope,
    remoteData: MutableState<String>,
    showRemoteNotificationDialog: MutableState<Boolean>
) {
    TextButton(
        onClick = {
            launchRemoteNotification(
                scope = scope,
                remoteData = remoteData,
                showRemoteNotificationDialog = showRemoteNotificationDialog
            )
        }
    ) { RemoteNotificationConfirmLabel() }
}

/**
 * The coroutine is launched and not awaited, so the dialog closes at once while the send may still
 * be running. The send gets the remoteData state holder itself, not a string read at tap time.
 */
private fun launchRemoteNotification(
    scope: CoroutineScope,
    remoteData: MutableState<String>,
    showRemoteNotificationDialog: MutableState<Boolean>
) {
    scope.launch {
        sendTestRemoteMessage(remoteData)
    }
    showRemoteNotificationDialog.value = false
}
