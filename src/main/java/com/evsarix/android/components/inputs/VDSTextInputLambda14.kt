/*
 * Holds a lazy-list item that shows a text input set up with a 10-character limit. Its text is
 * kept in remembered state, and the input's change callback overwrites that state.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

internal object VDSTextInputLambda14 {
    val lambda: @Composable LazyItemScope.() -> Unit = {
        val maxCharInput: MutableState<String> = remember { mutableStateOf("") }
        VDSTextInput(value = maxCharInput.value,
            onValueChange = { it: String ->
                maxCharInput.value = it
                Unit
            },
            label = "Limited Input (10 chars)",
            placeholder = "Max 10 chars",
            maxLength = 10,
            supportingText = SupportingText("Maximum 10 characters allowed"))
    }
}
