/*
 * Renders a debug form where a tester types a notification title and body, then sends them as a
 * local notification without any real push arriving. The button builds a Firebase RemoteMessage
 * whose data map holds the typed text and a fixed action, and passes it to the messaging service's
 * debug handler. The title, body and loading flag are MutableStates owned by the caller, so edits
 * here and the caller's view stay in sync.
 */
package com.pelvatix.neon.debug.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.google.firebase.messaging.RemoteMessage
import com.pelvatix.neon.notifications.ProtectFirebaseMessagingService

import com.evsarix.android.components.VDSButton
import com.evsarix.android.components.VDSButtonUse
import com.evsarix.android.components.VDSTitle
import com.evsarix.android.components.inputs.VDSTextArea

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The class only reads isLoading, to enable or disable the send button.
 */
class LocalNotificationContent(
    private val scope: CoroutineScope,
    private val notificationTitle: MutableState<String>,
    private val notificationBody: MutableState<String>,
    private val isLoading: MutableState<Boolean>
) {
    companion object {
        /**
         * A companion function, so a sender can be launched without building the form.
         */
        fun launchLocalNotification(
            scope: CoroutineScope,
            title: MutableState<String>,
            body: MutableState<String>
        ) {
            scope.launch {
                // The title and body are read when the coroutine runs, so they reflect the text at
                // that moment. The action entry is a JSON string carrying a fixed test action id.
                val data = mapOf(
                    "title" to title.value,
                    "body" to body.value,
                    "action" to "{\"actionID\":\"test_action_id\"}"
                )

                // A fresh random UUID per send gives each test message a distinct id.
                val fut = RemoteMessage.Builder("test@fcm.googleapis.com")
                    .setMessageId(UUID.randomUUID().toString())
                    .setData(data)
                    .build()

                // The message goes to the service's debug handler instead of arriving through
                // Firebase delivery.
                ProtectFirebaseMessagingService.handleDebugRemoteMessage(fut)
            }
        }
    }

    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            VDSTitle(text = "Local Notification Test")
            
            // Each keystroke writes into the shared state, which recomposes this field with the
            // new value.
            VDSTextArea(
                value = notificationTitle.value,
                modifier = Modifier.fillMaxWidth(),
                label = "Notification Title",
                onValueChange = { notificationTitle.value = it }
            )
            VDSTextArea(
                value = notificationBody.value,
                modifier = Modifier.fillMaxWidth(),
                label = "Notification Body",
                onValueChange = { notificationBody.value = it }
            )

            // Clicks launch without touching isLoading, so repeated taps each send another
            // message.
            VDSButton(
                "Send Local Notification",
                onClick = { launchLocalNotification(scope, notificationTitle, notificationBody) },
                enabled = !isLoading.value,
                use = VDSButtonUse.Primary,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
