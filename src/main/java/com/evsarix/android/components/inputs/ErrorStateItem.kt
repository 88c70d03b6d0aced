/*
 * Renders a bold small caption, then a text input seeded from the caller's sample text whose
 * supporting line is flagged isError = true.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.evsarix.android.components.VDSBody
import com.evsarix.android.components.VDSBodySize

@Composable
fun LazyItemScope.ErrorStateItem(sampleText: String) {
    VDSBody("Error State:", size = VDSBodySize.Small, bold = true)
    // Unkeyed remember reads sampleText only on first composition, so a later, different argument
    // does not reset the field.
    var errorText by remember { mutableStateOf(sampleText) }
    VDSTextInput(
        value = errorText,
        onValueChange = { errorText = it },
        label = "Error Input",
        supportingText = SupportingText("Error state", isError = true)
    )
}
