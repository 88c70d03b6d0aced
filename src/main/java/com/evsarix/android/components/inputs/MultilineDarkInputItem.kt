/*
 * Renders a multi-line text input from remembered local state, starting with sample text and a
 * placeholder, and passing line-count bounds to VDSTextInput.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@Composable
fun LazyItemScope.MultilineDarkInputItem() {
    var multilineText by remember { 
        mutableStateOf("This is a multiline\ntext input in dark theme.\nIt demonstrates how the colors\nlook across multiple lines.") 
    }
    // The starting text has three line breaks, so four lines, which lies between minLines 3 and
    // maxLines 5.
    VDSTextInput(
        value = multilineText,
        onValueChange = { multilineText = it },
        label = "Multiline Dark Input",
        placeholder = "Enter multiple lines...",
        supportingText = SupportingText("Multiline input in dark theme"),
        minLines = 3,
        maxLines = 5
    )
}
