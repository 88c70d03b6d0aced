/*
 * Lays out one full-width secondary button for each SampleNotificationMessages entry, in a
 * vertical column with eight dp between buttons. Tapping a button copies that entry's JSON into
 * the shared remoteData state and closes the sample dialog, so the caller sees the chosen payload
 * once the dialog is gone.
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

import com.evsarix.android.components.VDSButton
import com.evsarix.android.components.VDSButtonUse
import com.pelvatix.neon.debug.data.SampleNotificationMessages

@Composable
internal fun SampleMessageButtons(
    remoteData: MutableState<String>,
    showSampleDialog: MutableState<Boolean>,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Buttons appear in the enum's declaration order, and an enum with no entries gives an
        // empty column.
        SampleNotificationMessages.entries.forEach { messages ->
            VDSButton(
                text = messages.title,
                onClick = {
                    remoteData.value = messages.json
                    showSampleDialog.value = false
                },
                modifier = Modifier
                    .fillMaxWidth(),
                use = VDSButtonUse.Secondary,
            )
        }
    }
}
