/*
 * Supplies a fixed Billing body, a medium-size VDSBody paragraph padded by 16 dp. The Billing tab
 * in ComposableSingletonsVDSTabsKt11 passes it directly as its content.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSBody
import com.evsarix.android.components.VDSBodySize

internal object ComposableSingletonsVDSTabsKt10 {
  @JvmField
  val lambda18: @Composable () -> Unit = {
    VDSBody(
      "Billing information and payment history details.",
      VDSBodySize.Medium,
      modifier = Modifier.padding(16.dp)
    )
  }
}
