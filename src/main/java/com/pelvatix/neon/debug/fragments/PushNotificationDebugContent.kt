/*
 * Lays out the push-notification debug screen as one scrolling column of four cards, with dividers
 * after the first two. Every piece of state is a MutableState owned by the caller and passed down,
 * so the cards and the dialog read and write the same values. isLoading goes to every card, so
 * they share one loading flag. While showRemoteNotificationDialog is true, an AlertDialog is drawn
 * over the column, and each of its exits clears that flag.
 */
package com.pelvatix.neon.debug.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSCard
import kotlinx.coroutines.CoroutineScope

/**
 * showSampleDialog and showServerSimDialog are only passed on to the cards; this function draws no
 * dialog for them.
 */
@Composable
fun PushNotificationDebugContent(
    paddingValues: PaddingValues,
    fragment: PushNotificationDebugFragment,
    isLoading: MutableState<Boolean>,
    firebaseToken: MutableState<String>,
    scope: kotlinx.coroutines.CoroutineScope,
    notificationTitle: MutableState<String>,
    notificationBody: MutableState<String>,
    remoteData: MutableState<String>,
    showRemoteNotificationDialog: MutableState<Boolean>,
    showSampleDialog: MutableState<Boolean>,
    showServerSimDialog: MutableState<Boolean>
) {
    // Order matters: the caller's insets and the 16 dp margin come before verticalScroll, so the
    // scrolling area sits inside both paddings.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        VDSCard(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Builds the content object from fragment, isLoading and firebaseToken, then calls its
            // invoke() with that object as receiver.
            with(CopyTokenColumnContent(fragment, isLoading, firebaseToken)) { invoke() }
        }

        HorizontalDivider()

        VDSCard(
            modifier = Modifier.fillMaxWidth()
        ) {
            with(LocalNotificationContent(
                scope,
                notificationTitle,
                notificationBody,
                isLoading
            )) { Content() }
        }

        HorizontalDivider()

        VDSCard(
            modifier = Modifier.fillMaxWidth()
        ) {
            // This card gets remoteData and both dialog flags, so it can set
            // showRemoteNotificationDialog and open the dialog below.
            pushNotificationDebugScreenColumnFun3(
                remoteData,
                isLoading,
                showRemoteNotificationDialog,
                showSampleDialog
            )
        }

        VDSCard(
            modifier = Modifier.fillMaxWidth()
        ) {
            pushNotificationDebugScreenColumnFun4(isLoading, showServerSimDialog)
        }
    }

    // Show remote notification configuration dialog
    if (showRemoteNotificationDialog.value) {
        // A tap outside or back only hides the dialog and keeps remoteData; only the confirm
        // button starts a send.
        AlertDialog(
            onDismissRequest = { showRemoteNotificationDialog.value = false },
            confirmButton = { RemoteNotificationConfirmButton(scope, remoteData, showRemoteNotificationDialog) },
            dismissButton = {
                RemoteNotificationDismissButton(showRemoteNotificationDialog)
            },
            title = { RemoteNotificationDialogTitle() },
            text = { RemoteNotificationDialogText() }
        )
    }

}
