/*
 * Holds a lazy-list item that shows a text input given only a value, a change callback and a
 * placeholder.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

internal object VDSTextInputLambda17 {
    val lambda: @Composable LazyItemScope.() -> Unit = {
        val minimalInput: MutableState<String> = remember { mutableStateOf("") }
        VDSTextInput(value = minimalInput.value,
            onValueChange = { it: String ->
                minimalInput.value = it
                Unit
            },
            placeholder = "Minimal input - no label or helper text")
    }
}
