/*
 * Shows a padded column with a title, a progress bar while loading, the current token text and a
 * button that copies that text to the clipboard. It only reads the loading and token states it is
 * given and never writes them, so whatever code owns those states decides what appears. The copy
 * path goes from the button's click through the companion's static helper to the fragment's
 * copyToClipboard extension.
 */
package com.pelvatix.neon.debug.fragments

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSButton
import com.evsarix.android.components.VDSButtonUse
import com.evsarix.android.components.VDSText
import com.evsarix.android.components.VDSTitle

/**
 * Reading the .value of these MutableState holders inside the composable makes the UI recompose
 * whenever the holders change.
 */
class CopyTokenColumnContent(
    private val fragment: PushNotificationDebugFragment,
    private val isLoading: MutableState<Boolean>,
    private val firebaseToken: MutableState<String>
) {
    @Composable
    @Suppress("LongMethod")
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            VDSTitle("Firebase Instance ID")

            // The bar is added above the token rather than replacing it, so the old token stays
            // visible during a refresh.
            if (isLoading.value) {
                LinearProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp)
                )
            }

            // An empty string renders as empty text. An error message written into this state is
            // shown just like a real token.
            val token = firebaseToken.value
            VDSText(
                text = token,
                modifier = Modifier.padding(top = 8.dp)
            )

            // This button is not disabled while loading, so a click during a refresh copies
            // whatever value the state holds at that moment.
            VDSButton(
                text = "Copy Token",
                onClick = { copyTokenToClipboard(fragment, firebaseToken) },
                use = VDSButtonUse.Secondary,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
            )
        }
    }

    companion object {
        /**
         * requireContext throws IllegalStateException when the fragment is not attached to a
         * context, so a click after detachment fails here.
         */
        fun copyTokenToClipboard(fragment: PushNotificationDebugFragment, firebaseToken: MutableState<String>) {
            val context: Context = fragment.requireContext()
            // with(fragment) brings copyToClipboard, an extension on Context declared as a member
            // of the fragment, into scope.
            with(fragment) { context.copyToClipboard(firebaseToken.value) }
        }
    }
}
