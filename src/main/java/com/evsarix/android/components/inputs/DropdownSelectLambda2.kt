/*
 * Defines a preview sample that draws VDSDropdownSelect with a label and a placeholder but no
 * selection, inside a white box padded by 16 dp.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// With label
internal val dropdownSelectWithLabelSample: @Composable () -> Unit = {
    Box(modifier = Modifier.background(Color.White).padding(16.dp)) {
        // Value is null and onValueChange does nothing, so a pick is never stored and the value
        // stays null on every recomposition.
        VDSDropdownSelect(
            value = null,
            label = "Country Selection",
            placeholder = "Choose your country",
            options = sampleOptions,
            onValueChange = {},
        )
    }
}
