/*
 * Renders a Close text button that hides the server simulation dialog by setting the caller-owned
 * showServerSimDialog state to false.
 */
package com.pelvatix.neon.debug.fragments

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun ServerSimDialogCloseButton(
    showServerSimDialog: MutableState<Boolean>,
) {
    TextButton(onClick = { showServerSimDialog.value = false }) {
        Text(text = "Close")
    }
}
