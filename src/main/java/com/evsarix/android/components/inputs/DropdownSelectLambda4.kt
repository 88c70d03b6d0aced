/*
 * Defines a preview sample that shows VDSDropdownSelect with a preselected value and helper text,
 * inside a white box padded by 16 dp.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// With selected value
internal val dropdownSelectWithSelectedValueSample: @Composable () -> Unit = {
    Box(modifier = Modifier.background(Color.White).padding(16.dp)) {
        // The value is fixed at "option2" and the no-op callback never changes it; no placeholder
        // is passed, so that parameter falls back to its default.
        VDSDropdownSelect(
            label = "Selected Option",
            options = sampleOptions,
            value = "option2",
            helperText = "Currently shows a selected value",
            onValueChange = {},
        )
    }
}
