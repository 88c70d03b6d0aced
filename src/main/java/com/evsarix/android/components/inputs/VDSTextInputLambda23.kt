/*
 * Shows an empty text input with a label, placeholder and guidance helper text as a lazy list
 * item, set up like the dark default example but with different wording.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Suppress("ktlint")
object VDSTextInputLambda23 {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Starts as an empty string; typed text is stored here through onValueChange and kept by
        // remember across recompositions.
        var text by remember { mutableStateOf("") }
        VDSTextInput(
            value = text,
            onValueChange = { text = it },
            label = "Default Empty Input",
            placeholder = "Enter text...",
            supportingText = SupportingText("This is helper text for guidance"),
        )
    }
}
