/*
 * Shows one empty, enabled input whose label, placeholder and helper text are all long, with its
 * text kept in remembered state.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

object VDSTextInputItem31 {
    @Composable
    fun LazyItemScope.Content() {
        val value = remember { mutableStateOf("") }
        VDSTextInput(
            value = value.value,
            onValueChange = { onTextChanged(value, it) },
            label = "Input with Long Label and Helper Text",
            placeholder = "This placeholder text is quite long to test wrapping",
            supportingText = SupportingText(
                text = "This is a very long helper text that might wrap to multiple lines to demonstrate how the component handles longer descriptive text"
            )
        )
    }
    
    /**
     * Replaces the stored text with each value the input reports; the state is remembered, so it
     * survives recomposition but not removal of the row from composition.
     */
    private fun onTextChanged(value: MutableState<String>, it: String) {
        value.value = it
    }
}
