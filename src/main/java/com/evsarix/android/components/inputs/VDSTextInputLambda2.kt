/*
 * Shows a text input that is disabled and already holds "Disabled input with content", with a
 * label and helper text, as a lazy list item.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Suppress("ktlint")
object VDSTextInputLambda2 {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // remember keeps the text across recompositions, and the non-empty start lets the disabled
        // look be seen with content in it.
        var text by remember { mutableStateOf("Disabled input with content") }
        VDSTextInput(
            value = text,
            onValueChange = { text = it },
            label = "Disabled Input",
            supportingText = SupportingText("This input is disabled"),
            enabled = false,
        )
    }
}
