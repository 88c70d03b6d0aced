/*
 * Defines a preview sample that shows VDSDropdownSelect with helper text under an empty selection,
 * framed in the same white box with 16 dp padding as the other samples.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// With helper text
internal val dropdownSelectWithHelperTextSample: @Composable () -> Unit = {
    Box(modifier = Modifier.background(Color.White).padding(16.dp)) {
        // Apart from its strings, this call matches the label sample; helperText is the one added
        // argument, and the no-op callback keeps the value null.
        VDSDropdownSelect(
            value = null,
            label = "Preference",
            placeholder = "Select your preference",
            helperText = "This selection will affect your experience",
            options = sampleOptions,
            onValueChange = {},
        )
    }
}
