/*
 * Shows a VDSDropdownSelect with no selected value (null), a placeholder and mixedEnabledOptions,
 * on a black background. The change callback is empty, so the value stays null.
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

internal object ComposableSingletonsVDSDropdownSelectKt7 {
  @Composable
  public fun Content() {
    // The modifier order paints the black background across the whole box, including the 16 dp
    // padding around the dropdown.
    Box(
      modifier = Modifier.background(Color.Black).padding(16.dp),
      contentAlignment = Alignment.TopStart,
    ) { VDSDropdownSelect(
      value = null,
      onValueChange = {},
      options = mixedEnabledOptions,
      placeholder = "Select available option",
      label = "Mixed Availability",
      helperText = "Some options may not be available",
    ) }
  }
}
