/*
 * Shows a text input that starts empty and is marked as an error. Its text lives in remembered
 * state, and the change callback overwrites it on every edit.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * Empty Error Input Content
 */
internal object EmptyErrorInput {
    @Composable
    fun LazyItemScope.Content() {
        // Empty Error Input Content
        var state by remember { mutableStateOf("") }
        // isError is a constant true, not derived from state, so nothing here clears the error
        // marking once text is entered.
        VDSTextInput(
            value = state,
            onValueChange = { input: String -> state = input },
            label = "Empty Error Input",
            supportingText = SupportingText(
                "This field is required and cannot be empty",
                isError = true
            ),
            placeholder = "Required field"
        )
    }
}
