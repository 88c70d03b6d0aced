/*
 * Renders VDSDropdownSelect with a fixed selection, a label and helper text, placed at the top
 * start of a black Box padded by 16 dp; invoke is the composable entry point.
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

object VDSDropdownSelectLambda3 {

    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .background(Color(0xFF000000))
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // With onValueChange empty, the selection passed in is always the literal option2,
            // whatever the user picks.
            VDSDropdownSelect(
                options = sampleOptions,
                value = "option2",
                onValueChange = { },
                label = "Selection with Label",
                helperText = "Shows selected value in dark theme"
            )
        }
    }
}
