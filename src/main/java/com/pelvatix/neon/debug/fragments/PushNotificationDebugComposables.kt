/*
 * Holds the pieces of the push notification debug screen, each taking the fragment, a coroutine
 * scope or the MutableState values the screen owns. topBarContent refreshes the Firebase token in
 * the given scope and writes the outcome into firebaseToken, while isLoading disables the button.
 * screenBody stacks the token, local notification, remote message and server simulation sections
 * in one scrolling column. The helpers for the sample and server simulation dialogs forward to the
 * composables that draw their buttons and titles, and the remote message dialog is drawn whenever
 * showRemoteNotificationDialog is true.
 */
package com.pelvatix.neon.debug.fragments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/** Leaves the push notification screen for the debug menu. */
internal fun navigateBack(fragment: PushNotificationDebugFragment) {
    // Pops the fragment from its parent's back stack, returning to the debug menu.
    fragment.parentFragmentManager.popBackStack()
}

/**
 * Dismiss button of the sample dialog; it receives the dialog's visibility flag.
 */
@Composable
internal fun hideSampleDialog(showSampleDialog: MutableState<Boolean>) {
    SampleDialogCloseButton(showSampleDialog)
}

@Composable
internal fun sampleDialogTitle() {
    Text(text = "Sample Messages")
}

/** One button per sample message; a tap puts its JSON into the remote message field. */
@Composable
internal fun sampleMessageContent(remoteData: MutableState<String>, showSampleDialog: MutableState<Boolean>) {
    // remoteData is the text field state that the chosen sample's JSON is written into.
    SampleMessageButtons(remoteData, showSampleDialog)
}

@Composable
internal fun hideServerSimDialog(showServerSimDialog: MutableState<Boolean>) {
    // Dismiss button of the server simulation dialog; it receives the dialog's visibility flag.
    ServerSimDialogCloseButton(showServerSimDialog)
}

@Composable
internal fun serverSimDialogTitle() {
    Text(text = "Simulate Server Notification")
}

/** One button per server message; a tap delivers it as if the server had sent it. */
@Composable
internal fun serverSimDialogContent(
    scope: CoroutineScope,
    fragment: PushNotificationDebugFragment,
    isLoading: MutableState<Boolean>,
    showServerSimDialog: MutableState<Boolean>
) {
    ServerSimMessageButtons(scope, fragment, isLoading, showServerSimDialog)
}

/** Top bar: back, and a token refresh that shows the new token once Firebase reports it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun topBarContent(
    onBack: () -> Unit,
    scope: CoroutineScope,
    fragment: PushNotificationDebugFragment,
    isLoading: MutableState<Boolean>,
    firebaseToken: MutableState<String>
) {
    TopAppBar(
        title = { Text(text = "Push Notifications") },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
        },
        actions = {
            IconButton(
                onClick = {
                    scope.launch {
                        // Set before any work, so the button is disabled at once and a second tap
                        // cannot start a parallel refresh.
                        isLoading.value = true
                        try {
                            fragment.refreshFirebaseToken()
                            // await suspends until the token Task completes and throws if the Task
                            // fails, which lands in the catch below.
                            firebaseToken.value = FirebaseMessaging.getInstance().token.await()
                        } catch (e: Exception) {
                            Timber.e(e, "Failed to refresh token")
                            // The error text replaces the token in the same field, so the failure
                            // is visible on screen.
                            firebaseToken.value = "Error refreshing token: ${e.message}"
                        } finally {
                            // finally re-enables the button whether the refresh succeeded or
                            // failed.
                            isLoading.value = false
                        }
                    }
                },
                enabled = !isLoading.value
            ) {
                Icon(Icons.Default.Refresh, contentDescription = "Refresh token")
            }
        }
    )
}

/**
 * The screen's sections in order: the token with its copy button, the local notification test,
 * the remote message test and the server simulation. The remote message is sent from a confirm
 * dialog that showRemoteNotificationDialog opens.
 */
@Composable
internal fun screenBody(
    fragment: PushNotificationDebugFragment,
    paddingValues: PaddingValues,
    isLoading: MutableState<Boolean>,
    firebaseToken: MutableState<String>,
    scope: CoroutineScope,
    notificationTitle: MutableState<String>,
    notificationBody: MutableState<String>,
    remoteData: MutableState<String>,
    showRemoteNotificationDialog: MutableState<Boolean>,
    showSampleDialog: MutableState<Boolean>,
    showServerSimDialog: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .verticalScroll(rememberScrollState())
    ) {
        // Each section is a content object whose drawing function runs with that object as its
        // receiver.
        with(CopyTokenColumnContent(fragment, isLoading, firebaseToken)) { invoke() }
        with(LocalNotificationContent(scope, notificationTitle, notificationBody, isLoading)) { Content() }
        pushNotificationDebugScreenColumnFun3(remoteData, isLoading, showRemoteNotificationDialog, showSampleDialog)
        pushNotificationDebugScreenColumnFun4(isLoading, showServerSimDialog)
    }

    // Drawn after the column, so the dialog sits over the scrolled content; a dismiss request from
    // outside the dialog clears the flag.
    if (showRemoteNotificationDialog.value) {
        AlertDialog(
            onDismissRequest = { showRemoteNotificationDialog.value = false },
            confirmButton = { RemoteNotificationConfirmButton(scope, remoteData, showRemoteNotificationDialog) },
            dismissButton = { RemoteNotificationDismissButton(showRemoteNotificationDialog) },
            title = { RemoteNotificationDialogTitle() },
            text = { RemoteNotificationDialogText() }
        )
    }
}
