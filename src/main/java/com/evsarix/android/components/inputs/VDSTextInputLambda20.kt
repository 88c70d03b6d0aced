/*
 * Shows an empty labelled text input with a placeholder and helper text, the default example of
 * the dark theme section, as a lazy list item.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Suppress("ktlint")
object VDSTextInputLambda20 {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Starts empty; each edit goes through onValueChange into this remembered state, which
        // recomposes the input with the new value.
        var text by remember { mutableStateOf("") }
        VDSTextInput(
            value = text,
            onValueChange = { text = it },
            label = "Default Dark Input",
            placeholder = "Enter text...",
            supportingText = SupportingText("This is helper text in dark theme"),
        )
    }
}
