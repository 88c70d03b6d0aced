package com.evsarix.android.components.tabs

import androidx.compose.runtime.Composable

/**
 * Holds a stored empty composable lambda.
 */
internal object ComposableSingletonsVDSTabsKt12 {
  // Empty content that draws nothing.
  @JvmField
  val lambda2: @Composable () -> Unit = {
  }
}
