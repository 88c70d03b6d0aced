/*
 * Shows one full-width secondary button for each ServerSimulationMessages entry. Each tap launches
 * a coroutine in the caller's scope that fetches the device's Firebase Cloud Messaging token and
 * puts it in place of the FIREBASE_TOKEN placeholder in the entry's JSON. The parsed object then
 * goes to the fragment's simulateServerNotification. The shared isLoading flag is set for the
 * length of this work, and the dialog closes once the attempt ends, whether it worked or not.
 */
package com.pelvatix.neon.debug.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.google.firebase.messaging.FirebaseMessaging
import com.evsarix.android.components.VDSButton
import com.evsarix.android.components.VDSButtonUse
import com.pelvatix.neon.debug.data.ServerSimulationMessages

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

import org.json.JSONObject

import timber.log.Timber

@Composable
internal fun ServerSimMessageButtons(
    scope: CoroutineScope,
    fragment: PushNotificationDebugFragment,
    isLoading: MutableState<Boolean>,
    showServerSimDialog: MutableState<Boolean>,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        ServerSimulationMessages.entries.forEach { messages ->
            VDSButton(
                text = messages.title,
                onClick = {
                    scope.launch {
                        // The flag is set before the token request, so the caller can show a
                        // loading state while the await suspends.
                        isLoading.value = true
                        try {
                            // Get the current FCM token
                            val token = FirebaseMessaging.getInstance().token.await()
                            // Replace placeholder with actual token
                            val json = messages.json.replace("FIREBASE_TOKEN", token)
                            // Simulate the server notification
                            fragment.simulateServerNotification(JSONObject(json))
                        } catch (e: Exception) {
                            // A failed token fetch, malformed JSON or an exception from the
                            // fragment is logged here rather than rethrown, so the coroutine ends
                            // normally.
                            Timber.e(e, "Failed to simulate server notification")
                        } finally {
                            // This runs on success and failure alike, so the loading flag is
                            // cleared and the dialog closes after every attempt.
                            isLoading.value = false
                            showServerSimDialog.value = false
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth(),
                use = VDSButtonUse.Secondary,
            )
        }
    }
}
