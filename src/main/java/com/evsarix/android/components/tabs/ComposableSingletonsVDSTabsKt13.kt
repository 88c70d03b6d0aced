/*
 * Supplies a fixed body for a vertical tab layout sample: one VDSBody paragraph with 16 dp padding
 * and no explicit size.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSBody

internal object ComposableSingletonsVDSTabsKt13 {
  @JvmField
  val lambda20: @Composable () -> Unit = {
    VDSBody(
      text = "Vertical navigation menu with content displayed on the right side.",
      modifier = Modifier.padding(16.dp)
    )
  }
}
