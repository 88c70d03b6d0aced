/*
 * Renders one dropdown with no selection on white; the invoke operator lets callers draw it by
 * writing the object name with empty parentheses, like a composable function.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A single dropdown with the sample options on a white background.
 */
internal object VDSDropdownSelectSample {
    @Composable
    operator fun invoke() {
        // The background is set before the padding, so the white fill also covers the 16 dp inset
        // around the dropdown.
        Box(
            modifier = Modifier
                .background(Color(0xFFFFFFFF))
                .padding(16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            VDSDropdownSelect(
                value = null,
                onValueChange = { },
                options = sampleOptions,
                label = "Select an option",
            )
        }
    }
}
