/*
 * Renders one text input fed by remembered local state, passing enabled = false along with a fixed
 * label and supporting line.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@Composable
fun LazyItemScope.DisabledDarkInputItem() {
    // The remembered value survives recomposition but is lost once the item leaves composition.
    var disabledText by remember { mutableStateOf("Disabled content") }
    VDSTextInput(
        value = disabledText,
        onValueChange = { disabledText = it },
        label = "Disabled Input (Dark)",
        supportingText = SupportingText("This input is disabled in dark theme"),
        enabled = false
    )
}
