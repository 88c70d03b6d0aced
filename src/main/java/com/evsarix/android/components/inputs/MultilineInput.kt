/*
 * Shows a text area with singleLine off, prefilled with three lines of sample text. The value is
 * kept in remembered state, and the change callback overwrites it on each edit.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * Multiline Input Content
 */
internal object MultilineInput {
    @Composable
    fun LazyItemScope.Content() {
        // Multiline Input Content
        var state by remember { mutableStateOf("This is a multiline text input.\nIt can contain multiple lines of text.\nGreat for descriptions and comments.") }
        // minLines 3 and maxLines 4 bound the field's height in lines. The initial text has two
        // newlines, giving three lines, which exactly meets the minimum.
        VDSTextInput(
            value = state,
            onValueChange = { input: String -> state = input },
            label = "Multiline Text Area",
            supportingText = SupportingText("This input supports multiple lines"),
            placeholder = "Enter multiple lines...",
            maxLines = 4,
            minLines = 3,
            singleLine = false
        )
    }
}
