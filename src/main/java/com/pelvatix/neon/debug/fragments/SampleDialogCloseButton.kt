/*
 * Renders a Close text button that hides the sample dialog by writing false into the visibility
 * state the caller owns.
 */
package com.pelvatix.neon.debug.fragments

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun SampleDialogCloseButton(
    showSampleDialog: MutableState<Boolean>,
) {
    TextButton(onClick = { showSampleDialog.value = false }) {
        Text(text = "Close")
    }
}
