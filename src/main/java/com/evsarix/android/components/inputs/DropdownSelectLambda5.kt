/*
 * Defines a preview sample that shows VDSDropdownSelect in an error state, with error text and no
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

// With error state
internal val dropdownSelectWithErrorSample: @Composable () -> Unit = {
    Box(modifier = Modifier.background(Color.White).padding(16.dp)) {
        // isError is set to true together with errorText; nothing here clears the error, and the
        // no-op onValueChange leaves the value at null.
        VDSDropdownSelect(
            value = null,
            label = "Required Field",
            placeholder = "Please select an option",
            errorText = "This field is required",
            isError = true,
            options = sampleOptions,
            onValueChange = {},
        )
    }
}
