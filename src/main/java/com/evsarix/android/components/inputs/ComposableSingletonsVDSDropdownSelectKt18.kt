/*
 * Renders one fixed preview of VDSDropdownSelect over mixedEnabledOptions, with a null value and a
 * placeholder string, plus a label and helper text.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsVDSDropdownSelectKt18 {
	// Dropdown whose options are partly disabled, with nothing selected yet.
	@Composable
	fun invoke() {
		Box(modifier = Modifier.background(Color(0xFFFFFFFF)).padding(16.dp)) {
			// Passing null for value and a no-op onValueChange keeps the field unselected across
			// recompositions, since nothing here stores a choice the user makes.
			VDSDropdownSelect(
				value = null,
				onValueChange = { },
				options = mixedEnabledOptions,
				placeholder = "Select available option",
				label = "Mixed Availability",
				helperText = "Some options may not be available"
			)
		}
	}
}
