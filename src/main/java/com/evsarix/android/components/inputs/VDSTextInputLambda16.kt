/*
 * Holds a lazy-list item that shows a search-style text input with a placeholder and supporting
 * text but no label.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

internal object VDSTextInputLambda16 {
    val lambda: @Composable LazyItemScope.() -> Unit = {
        val searchInput: MutableState<String> = remember { mutableStateOf("") }
        VDSTextInput(value = searchInput.value,
            onValueChange = { it: String ->
                searchInput.value = it
                Unit
            },
            placeholder = "Search...",
            supportingText = SupportingText("Input without label"))
    }
}
