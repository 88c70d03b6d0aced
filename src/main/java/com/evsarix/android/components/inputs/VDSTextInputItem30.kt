/*
 * Shows one enabled input prefilled with text, so the filled look appears at first composition;
 * edits go through onTextChanged into remembered state.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

object VDSTextInputItem30 {
    @Composable
    fun LazyItemScope.Content() {
        val value = remember { mutableStateOf("Filled input with content") }
        VDSTextInput(
            value = value.value,
            onValueChange = { onTextChanged(value, it) },
            label = "Filled Input",
            supportingText = SupportingText(
                text = "Text has been entered"
            )
        )
    }
    
    /**
     * Storing the callback's text is what lets typing show up, since VDSTextInput is handed
     * value.value on each recomposition.
     */
    private fun onTextChanged(value: MutableState<String>, it: String) {
        value.value = it
    }
}
