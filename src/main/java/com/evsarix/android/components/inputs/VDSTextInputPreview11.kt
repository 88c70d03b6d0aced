/*
 * Emits one lazy list item showing a VDSTextInput for phone numbers, backed by its own remembered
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
fun LazyItemScope.VDSTextInputPreview11() {

    // Remembered so the entered number survives recomposition of this item.
    var phoneInputText by remember { mutableStateOf("") }
    // KeyboardType.Phone only selects the keyboard. The callback stores whatever string arrives,
    // with no formatting or checking applied.
    VDSTextInput(
        value = phoneInputText,
        onValueChange = { phoneInputText = it },
        label = "Phone Input",
        placeholder = "+1 (555) 123-4567",
        supportingText = SupportingText("Enter your phone number"),
        keyboardType = KeyboardType.Phone,
    )
}
