/*
 * Draws a single text button labelled with the cancel string; tapping it only calls onDismiss, so
 * any closing behaviour lives in that callback.
 */
package com.pelvatix.neon.debug.activity

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pelvatix.neon.R

class EnvironmentSelectionContent(
    private val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke() {
        TextButton(onClick = onDismiss) {
            Text(
                text = stringResource(R.string.button_cancel),
            )
        }
    }
}
