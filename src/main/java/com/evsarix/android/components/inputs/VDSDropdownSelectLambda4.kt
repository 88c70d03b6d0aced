/*
 * Renders VDSDropdownSelect in its error state, with a label, a placeholder, error text and no
 * selection, on a black Box padded by 16 dp; calling the object runs invoke inside a composition.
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

object VDSDropdownSelectLambda4 {

    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .background(Color(0xFF000000))
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // isError is passed as true alongside errorText, and value stays null because the
            // empty onValueChange never changes it.
            VDSDropdownSelect(
                options = sampleOptions,
                value = null,
                onValueChange = { },
                label = "Required Field",
                placeholder = "Please select an option",
                errorText = "This field is required",
                isError = true
            )
        }
    }
}
