/*
 * Draws the remote-notification test section of a push debug screen: a JSON text area bound to
 * remoteData and a row of three buttons. The buttons only set caller-owned MutableState values,
 * raising a dialog flag or clearing the text, and never send anything themselves. The caller owns
 * all four states and decides what the dialog flags lead to. While isLoading is true, every button
 * is disabled but the text area stays editable.
 */
package com.pelvatix.neon.debug.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evsarix.android.components.VDSButton
import com.evsarix.android.components.VDSButtonUse
import com.evsarix.android.components.VDSTitle
import com.evsarix.android.components.inputs.VDSTextArea

/**
 * The ColumnScope receiver is not used here, because the inner Column and Row supply their own
 * scopes for the modifiers below.
 */
@Composable
internal fun ColumnScope.pushNotificationDebugScreenColumnFun3(
    remoteData: MutableState<String>,
    isLoading: MutableState<Boolean>,
    showRemoteNotificationDialog: MutableState<Boolean>,
    showSampleDialog: MutableState<Boolean>
) {
    // Remote Notification Test Section
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        VDSTitle(text = "Remote Notification Test")

        // Remote Message Data Input
        VDSTextArea(
            value = remoteData.value,
            onValueChange = { remoteData.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = "Remote Message Data (JSON)"
        )

        // Action Buttons Row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Sets a flag instead of sending, and the flag stays true until some other code resets
            // it.
            VDSButton(
                text = "Test Remote Message",
                onClick = { showRemoteNotificationDialog.value = true },
                modifier = Modifier.weight(1f),
                use = VDSButtonUse.Primary,
                enabled = !isLoading.value
            )
            // Like the other buttons it only raises a flag, and this composable never writes any
            // sample content into remoteData.
            VDSButton(
                text = "Sample JSON",
                onClick = { showSampleDialog.value = true },
                modifier = Modifier.weight(1f),
                use = VDSButtonUse.Secondary,
                enabled = !isLoading.value
            )
            // Weights 1, 1 and 0.5 sum to 2.5, so Clear gets 20% of the row width left after the
            // two 8.dp gaps and each other button gets 40%. A blank remoteData passed to
            // sendTestRemoteMessage selects its default payload.
            VDSButton(
                text = "Clear",
                onClick = { remoteData.value = "" },
                modifier = Modifier.weight(0.5f),
                use = VDSButtonUse.Secondary,
                enabled = !isLoading.value
            )
        }
    }

}
