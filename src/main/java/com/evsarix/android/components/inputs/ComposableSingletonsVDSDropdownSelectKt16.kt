/*
 * Renders one fixed preview of VDSDropdownSelect with selection turned off, holding the value
 * option1 from sampleOptions under a label and helper text.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsVDSDropdownSelectKt16 {
	// Disabled dropdown on a white, padded background.
	@Composable
	fun invoke() {
		// Background comes before padding in the modifier chain, so the white fill covers the
		// whole box, including the 16.dp inset around the dropdown.
		Box(modifier = Modifier.background(Color(0xFFFFFFFF)).padding(16.dp)) {
			VDSDropdownSelect(
				value = "option1",
				onValueChange = { },
				options = sampleOptions,
				label = "Disabled Selection",
				helperText = "This field is currently disabled",
				enabled = false
			)
		}
	}
}
