/*
 * Shows one fixed VDSBody paragraph padded 16 dp on all sides, used as Tab A's content.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSBody

internal object ComposableSingletonsVDSTabsKt17 {
  /**
   * Initialized once with the object, so each reference gets one lambda.
   */
  val `lambda-17`: @Composable () -> Unit = {
    VDSBody("First tab with equal width distribution across container.", modifier = Modifier.padding(16.dp))
  }
}
