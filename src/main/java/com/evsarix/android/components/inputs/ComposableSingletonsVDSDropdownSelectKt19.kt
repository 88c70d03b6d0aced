/*
 * Renders one fixed preview of VDSDropdownSelect over longOptionsList, with a null value, a
 * country placeholder, a label and helper text.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsVDSDropdownSelectKt19 {
	// Long option list in a dropdown limited to 150.dp, so it scrolls.
	@Composable
	fun invoke() {
		Box(modifier = Modifier.background(Color(0xFFFFFFFF)).padding(16.dp)) {
			// The trailing comma after helperText is allowed in Kotlin argument lists, and every
			// argument not named here, including enabled and readOnly, keeps its default.
			VDSDropdownSelect(
				value = null,
				onValueChange = { },
				options = longOptionsList,
				placeholder = "Choose your country",
				label = "Country Selection",
				helperText = "Scrollable list of countries",
			)
		}
	}
}
