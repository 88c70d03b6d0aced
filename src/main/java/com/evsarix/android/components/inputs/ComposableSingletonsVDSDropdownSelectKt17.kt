/*
 * Renders one fixed preview of VDSDropdownSelect in read-only mode, showing option3 from
 * sampleOptions with a label and helper text.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsVDSDropdownSelectKt17 {
	// Read-only dropdown on a white, padded background.
	@Composable
	fun invoke() {
		Box(modifier = Modifier.background(Color(0xFFFFFFFF)).padding(16.dp)) {
			// The value is a literal and onValueChange does nothing, so the shown selection stays
			// option3 on every recomposition, whatever the user does.
			VDSDropdownSelect(
				value = "option3",
				onValueChange = { },
				options = sampleOptions,
				label = "Read-Only Selection",
				helperText = "This value cannot be modified",
				readOnly = true
			)
		}
	}
}
