/*
 * Shows a text input labelled as the dark theme error example, starting with "Error content" and
 * carrying an error message as its supporting text.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Suppress("ktlint")
object VDSTextInputLambda22 {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        var text by remember { mutableStateOf("Error content") }
        // Apart from its texts, this call differs from the dark default example only by passing
        // true as SupportingText's second argument.
        VDSTextInput(
            value = text,
            onValueChange = { text = it },
            label = "Error Input (Dark)",
            placeholder = "Enter valid text...",
            supportingText = SupportingText("This field contains an error in dark theme", true),
        )
    }
}
