/*
 * Shows a VDSDropdownSelect in its read-only state, with "option3" from sampleOptions already
 * selected, on a black background padded by 16 dp. The change callback does nothing, so the shown
 * value stays fixed.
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

internal object ComposableSingletonsVDSDropdownSelectKt6 {
  @Composable
  public fun Content() {
    // The background is applied before the padding, so the 16 dp margin around the dropdown is
    // also painted black.
    Box(
      modifier = Modifier.background(Color.Black).padding(16.dp),
      contentAlignment = Alignment.TopStart,
    ) { VDSDropdownSelect(
      value = "option3",
      onValueChange = {},
      options = sampleOptions,
      label = "Read-Only Selection",
      helperText = "This value cannot be modified",
      readOnly = true,
    ) }
  }
}
