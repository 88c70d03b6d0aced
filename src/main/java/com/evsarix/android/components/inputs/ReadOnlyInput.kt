/*
 * Shows a prefilled text input that is passed readOnly = true, with its value kept in remembered
 * state.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * Read-only Input Content
 */
internal object ReadOnlyInput {
    @Composable
    fun LazyItemScope.Content() {
        // Read-only Input Content
        var state by remember { mutableStateOf("Read-only content that cannot be changed") }
        // The change callback still writes into state, so any edit VDSTextInput reports would be
        // kept. Whether edits arrive depends on how VDSTextInput treats readOnly.
        VDSTextInput(
            value = state,
            onValueChange = { input: String -> state = input },
            label = "Read-only Input",
            supportingText = SupportingText("This input is read-only"),
            readOnly = true
        )
    }
}
