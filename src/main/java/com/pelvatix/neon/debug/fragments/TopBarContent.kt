/*
 * Builds a top app bar with a back button, which calls onBackPressed, and a refresh action. The
 * refresh runs a coroutine in the supplied scope. It sets the loading flag, asks the fragment to
 * refresh the token, waits for the token FirebaseMessaging now reports and writes it into the
 * token state. On failure it writes an error text into that state instead. The loading flag is
 * cleared at the end whether the refresh succeeds or fails.
 */
package com.pelvatix.neon.debug.fragments

import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class TopBarContent(
    private val onBackPressed: () -> Unit,
    private val scope: CoroutineScope,
    private val fragment: PushNotificationDebugFragment,
    private val isLoading: MutableState<Boolean>,
    private val firebaseToken: MutableState<String>
) {
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        TopAppBar(
            title = { },
            navigationIcon = {
                IconButton(onClick = onBackPressed) {

                }
            },
            actions = {
                IconButton(
                    onClick = {
                        // Refresh the token, then show the one Firebase now reports
                        scope.launch {
                            // Set before the first suspension so the button disables at once,
                            // which blocks a second refresh from this button.
                            isLoading.value = true
                            try {
                                fragment.refreshFirebaseToken()
                                // await suspends until the Task completes. A failed task throws
                                // here, and the catch below handles it.
                                firebaseToken.value = FirebaseMessaging.getInstance().token.await()
                            } catch (e: Exception) {
                                Timber.e(e, "Failed to refresh token")
                                // The error text replaces the token in the same state, so anything
                                // that displays or copies the token gets this message.
                                firebaseToken.value = "Error refreshing token: ${e.message}"
                            } finally {
                                // Runs on success and on failure alike, so the refresh button is
                                // enabled again.
                                isLoading.value = false
                            }
                        }
                    },
                    enabled = !isLoading.value
                ) {

                }
            }
        )
    }
}
