/*
 * Shows one fixed VDSBody paragraph padded 16 dp on all sides.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSBody

internal object ComposableSingletonsVDSTabsKt21 {
  /**
   * As a property of an object, it is built once and every reference gets the same lambda.
   */
  val `lambda-21`: @Composable () -> Unit = {
    VDSBody("Clean layout without border line for minimal design.", modifier = Modifier.padding(16.dp))
  }
}
