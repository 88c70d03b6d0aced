/*
 * Hosts a Compose debug screen for push notifications: it fetches the Firebase Messaging token,
 * copies text to the clipboard, deletes the token so Firebase issues a new one, and simulates
 * server pushes. The screen keeps its state in remembered MutableState holders and passes the same
 * holders, plus this fragment, to the top bar, body and dialog composables, so a change made in
 * one is seen by the others. A simulated push is parsed from JSON into a RemoteMessage and handed
 * to ProtectFirebaseMessagingService.handleDebugRemoteMessage. onCreateView builds the screen
 * inside a ComposeView under VDSTheme.
 */
package com.pelvatix.neon.debug.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.instabug.apm.fragment.InstabugSpannableFragment
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme
import com.pelvatix.neon.notifications.ProtectFirebaseMessagingService
import kotlinx.coroutines.tasks.await
import org.json.JSONObject
import timber.log.Timber
import java.util.UUID

/**
 * Debug fragment to display and copy Firebase Messaging token for testing push notifications
 */
class PushNotificationDebugFragment : Fragment(), InstabugSpannableFragment {

    private val CHANNEL_ID = "debug_notifications"
    private val NOTIFICATION_ID = 1001

    @Composable
    internal fun PushNotificationDebugScreen(onBack: () -> Unit) {
        // The placeholder text stays until the effect below replaces it with either the token or
        // an error message, so this one string also serves as the fetch status.
        val firebaseToken = remember { mutableStateOf("Fetching token...") }
        val testTitle = remember { mutableStateOf("Test Notification") }
        val testBody = remember { mutableStateOf("This is a test notification from debug menu") }
        val selectedSampleMessage = remember { mutableStateOf("") }
        val scope = rememberCoroutineScope()
        // Shared by the top bar, the body and the server simulator dialog, so all three read and
        // write the same sending flag.
        val isSending = remember { mutableStateOf(false) }
        val showResultDialog = remember { mutableStateOf(false) }
        val showSampleDialog = remember { mutableStateOf(false) }
        val showServerSimDialog = remember { mutableStateOf(false) }

        // A Unit key runs this effect once when the screen enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            try {
                firebaseToken.value = FirebaseMessaging.getInstance().token.await()
            } catch (e: Exception) {
                Timber.e(e, "Failed to fetch Firebase token")
                // After a failure, the token state holds this error text, which is shown where the
                // token would be.
                firebaseToken.value = "Error fetching token: ${e.message}"
            }
        }

        // Sample messages picker dialog
        if (showSampleDialog.value) {
            // The dialog exists only while its flag is true, and dismissing it by tapping outside
            // clears that flag.
            AlertDialog(
                onDismissRequest = { showSampleDialog.value = false },
                confirmButton = { hideSampleDialog(showSampleDialog) },
                title = { sampleDialogTitle() },
                text = { sampleMessageContent(selectedSampleMessage, showSampleDialog) }
            )
        }

        // Server notification simulator dialog
        if (showServerSimDialog.value) {
            AlertDialog(
                onDismissRequest = { showServerSimDialog.value = false },
                confirmButton = { hideServerSimDialog(showServerSimDialog) },
                title = { serverSimDialogTitle() },
                text = { serverSimDialogContent(scope, this@PushNotificationDebugFragment, isSending, showServerSimDialog) }
            )
        }

        Scaffold(
            topBar = {
                topBarContent(onBack, scope, this@PushNotificationDebugFragment, isSending, firebaseToken)
            },
            content = { paddingValues ->
                screenBody(
                    this@PushNotificationDebugFragment,
                    paddingValues,
                    isSending,
                    firebaseToken,
                    scope,
                    testTitle,
                    testBody,
                    selectedSampleMessage,
                    showResultDialog,
                    showSampleDialog,
                    showServerSimDialog
                )
            }
        )
    }

    /**
     * Replaces the current primary clip with the given text, always under the label "Firebase
     * Token".
     */
    internal fun Context.copyToClipboard(text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Firebase Token", text)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Deletes the current FCM token and forces Firebase to generate a fresh one.
     * After deletion, calling getToken() will create a new token.
     */
    internal suspend fun refreshFirebaseToken() {
        // Only deletes the token; a new one appears only when the token is requested again. This
        // must run inside a coroutine.
        try {
            FirebaseMessaging.getInstance().deleteToken().await()
        } catch (e: Exception) {
            Timber.e(e, "Failed to delete Firebase token")
            // The failure is logged and then rethrown, so the calling coroutine still sees it.
            throw e
        }
    }

    /**
     * Simulates receiving a push notification from the server by converting
     * JSON message format into a RemoteMessage object and routing it through
     * the messaging service's debug handler.
     */
    internal fun simulateServerNotification(messageJson: JSONObject) {
        // The JSON must contain "to", a "data" object and "priority". If any of them is missing, a
        // JSONException jumps to the catch and no message is delivered.
        try {
            val to = messageJson.getString("to")
            val data = messageJson.getJSONObject("data")
            val priority = messageJson.getString("priority")

            // Build a RemoteMessage
            val builder = RemoteMessage.Builder(to)
                .setMessageId(java.util.UUID.randomUUID().toString())

            // Add data fields
            data.keys().forEach { key ->
                builder.addData(key, data.getString(key))
            }

            // Build the message
            val simulatedMessage = builder.build()

            // Hand the message to the messaging service's debug handler
            ProtectFirebaseMessagingService.handleDebugRemoteMessage(simulatedMessage)
        } catch (e: Exception) {
            // Parse and build failures are only logged, so the caller gets no sign that nothing
            // was delivered.
            Timber.e(e, "Failed to parse server notification JSON")
        }
    }

    override fun getInstabugName(): String =
        "com.pelvatix.neon.debug.fragments.PushNotificationDebugFragment"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ComposeView uses the fragment's context, so it can be created only while the
        // fragment is attached.
        return ComposeView(requireContext()).apply {
            setContent {
                VDSTheme(surface = VDSSurface.Light) {
                    PushNotificationDebugScreen(onBack = { navigateBack(this@PushNotificationDebugFragment) })
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = PushNotificationDebugFragment()
    }
}
