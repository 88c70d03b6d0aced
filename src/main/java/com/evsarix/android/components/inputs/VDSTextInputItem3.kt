/*
 * Shows one disabled text input that starts empty, with a placeholder and a helper line; its text
 * lives in remembered state that onTextChanged updates.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

object VDSTextInputItem3 {
    @Composable
    fun LazyItemScope.Content() {
        val value = remember { mutableStateOf("") }
        VDSTextInput(
            value = value.value,
            onValueChange = { onTextChanged(value, it) },
            label = "Disabled Empty Input",
            placeholder = "Cannot enter text",
            supportingText = SupportingText(
                text = "This empty input is disabled"
            ),
            enabled = false
        )
    }
    
    /**
     * Writing the state makes Compose recompose Content, which then passes the new text back to
     * VDSTextInput.
     */
    private fun onTextChanged(value: MutableState<String>, it: String) {
        value.value = it
    }
}
