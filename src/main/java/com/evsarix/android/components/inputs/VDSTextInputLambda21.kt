/*
 * Shows a text input that starts out holding "Dark theme input with content" and has no
 * placeholder, the filled example of the dark theme section.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Suppress("ktlint")
object VDSTextInputLambda21 {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The non-empty starting value is what makes this the filled example; edits replace it
        // through onValueChange and remember keeps them across recompositions.
        var text by remember { mutableStateOf("Dark theme input with content") }
        VDSTextInput(
            value = text,
            onValueChange = { text = it },
            label = "Filled Dark Input",
            supportingText = SupportingText("Text has been entered"),
        )
    }
}
