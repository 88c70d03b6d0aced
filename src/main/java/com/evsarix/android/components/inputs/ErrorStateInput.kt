/*
 * Shows a text input prefilled with sample text and marked as an error. The value is held in
 * remembered state, so each edit replaces it and recomposes the field.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * With Error Input Content
 */
internal object ErrorStateInput {
    @Composable
    fun LazyItemScope.Content() {
        // With Error Input Content
        var state by remember { mutableStateOf("Invalid input") }
        // The error flag is always true and is never checked against the current text, so
        // valid-looking input still carries the error message.
        VDSTextInput(
            value = state,
            onValueChange = { input: String -> state = input },
            label = "Error Input with Content",
            supportingText = SupportingText("This field contains an error", isError = true),
            placeholder = "Enter valid text..."
        )
    }
}
