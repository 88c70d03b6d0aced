/*
 * Draws the server-side simulation section: a title, a one-line description and a single
 * full-width button that only sets showServerSimDialog to true. Both states belong to the caller,
 * which decides what the raised flag shows and when it is cleared. While isLoading is true, the
 * button is disabled.
 */
package com.pelvatix.neon.debug.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evsarix.android.components.VDSButton
import com.evsarix.android.components.VDSButtonUse
import com.evsarix.android.components.VDSText
import com.evsarix.android.components.VDSTitle

@Composable
internal fun ColumnScope.pushNotificationDebugScreenColumnFun4(
    isLoading: MutableState<Boolean>,
    showServerSimDialog: MutableState<Boolean>
) {
    // Server-Side Notifications Section
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        VDSTitle(text = "Server-Side Notification Simulation")

        // The 8.dp bottom padding adds to the column's 16.dp spacing, so the button sits 24.dp
        // below this text.
        VDSText(
            text = "Simulate FCM notifications as if they were sent from the server",
            modifier = Modifier.padding(bottom = 8.dp)
        )

        // Nothing is sent here, and tapping again while the flag is already true changes nothing.
        VDSButton(
            text = "Simulate Server Notification",
            onClick = { showServerSimDialog.value = true },
            modifier = Modifier.fillMaxWidth(),
            use = VDSButtonUse.Primary,
            enabled = !isLoading.value
        )
    }

}
