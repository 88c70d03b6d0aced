/*
 * Emits one lazy list item showing a VDSTextInput for numeric entry, backed by its own remembered
 * text state.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.KeyboardType

@Composable
fun LazyItemScope.VDSTextInputPreview10() {

    // Remembered so the typed text survives recomposition of this item.
    var numberInputText by remember { mutableStateOf("") }
    // KeyboardType.Number only asks for a numeric keyboard. The callback stores any string it
    // receives unchanged.
    VDSTextInput(
        value = numberInputText,
        onValueChange = { numberInputText = it },
        label = "Number Input",
        placeholder = "123456",
        supportingText = SupportingText("Enter numbers only"),
        keyboardType = KeyboardType.Number,
    )
}
