/*
 * Renders VDSDropdownSelect disabled, with option1 selected, a label and helper text, on a black
 * Box padded by 16 dp; invoke lets the object be called as a composable.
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

object VDSDropdownSelectLambda5 {

    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .background(Color(0xFF000000))
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // enabled = false is passed, and the empty onValueChange keeps the value fixed at
            // option1 on every recomposition.
            VDSDropdownSelect(
                options = sampleOptions,
                value = "option1",
                onValueChange = { },
                label = "Disabled Selection",
                helperText = "This field is currently disabled",
                enabled = false
            )
        }
    }
}
