/*
 * Renders a bold small caption, then a text input seeded from the caller's sample text with a
 * plain, non-error supporting line.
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
fun LazyItemScope.NormalStateItem(sampleText: String) {
    VDSBody("Normal State:", size = VDSBodySize.Small, bold = true)
    // remember has no key, so sampleText only seeds the first composition; user edits then own the
    // value.
    var normalText by remember { mutableStateOf(sampleText) }
    VDSTextInput(
        value = normalText,
        onValueChange = { normalText = it },
        label = "Normal Input",
        supportingText = SupportingText("Normal state")
    )
}
