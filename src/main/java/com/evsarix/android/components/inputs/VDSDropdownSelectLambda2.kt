/*
 * Renders VDSDropdownSelect with nothing selected and a placeholder, inside a Box with an opaque
 * black background and 16 dp padding; the invoke operator lets a composable call the object
 * directly.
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

object VDSDropdownSelectLambda2 {

    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .background(Color(0xFF000000))
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The empty callback discards every pick, so the value passed stays null on each
            // recomposition.
            VDSDropdownSelect(
                options = sampleOptions,
                value = null,
                onValueChange = { },
                placeholder = "Select an option"
            )
        }
    }
}
