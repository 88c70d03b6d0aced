/*
 * Renders one text input from remembered local state with readOnly = true and a fixed starting
 * text, label and supporting line.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@Composable
fun LazyItemScope.ReadOnlyDarkInputItem() {
    var readOnlyText by remember { mutableStateOf("Read-only content in dark theme") }
    // The callback still writes back to state, so any change VDSTextInput reports is stored.
    VDSTextInput(
        value = readOnlyText,
        onValueChange = { readOnlyText = it },
        label = "Read-only Input (Dark)",
        supportingText = SupportingText("This input is read-only in dark theme"),
        readOnly = true
    )
}
