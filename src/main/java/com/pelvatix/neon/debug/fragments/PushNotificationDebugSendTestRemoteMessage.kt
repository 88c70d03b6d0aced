/*
 * Builds a Firebase RemoteMessage from the JSON text in remoteData and hands it straight to
 * ProtectFirebaseMessagingService.handleDebugRemoteMessage, without any network delivery. Only the
 * state's value is read. Any exception from building or handling the message is logged and
 * swallowed, so callers never see it.
 */
package com.pelvatix.neon.debug.fragments

import androidx.compose.runtime.MutableState

import com.google.firebase.messaging.RemoteMessage
import com.pelvatix.neon.notifications.ProtectFirebaseMessagingService

import java.util.UUID

import org.json.JSONObject

import timber.log.Timber

internal suspend fun sendTestRemoteMessage(remoteData: MutableState<String>) {
    try {
        // Parse the remote data JSON
        val dataMap = if (remoteData.value.isBlank()) {
            mapOf(
                "title" to "Test Remote Message",
                "body" to "This is a test remote message",
                "timestamp" to System.currentTimeMillis().toString()
            )
        } else {
            try {
                val jsonObject = JSONObject(remoteData.value)
                // Only top-level keys are kept, and getString turns each value into text, so
                // {"a":1} becomes a to "1".
                jsonObject.keys().asSequence().associateWith { jsonObject.getString(it) }
            } catch (e: Exception) {
                // Malformed input is not rejected, and the handler still receives a message whose
                // data holds an error entry and the raw text.
                mapOf(
                    "error" to "Invalid JSON: ${e.message}",
                    "rawData" to remoteData.value
                )
            }
        }

        // Create and send the test remote message
        val remoteMessage = RemoteMessage.Builder("test@fcm.googleapis.com")
            .setMessageId(UUID.randomUUID().toString())
            .setData(dataMap)
            .build()

        ProtectFirebaseMessagingService.handleDebugRemoteMessage(remoteMessage)

    } catch (e: Exception) {
        Timber.e(e, "Failed to send test remote message")
    }
}
