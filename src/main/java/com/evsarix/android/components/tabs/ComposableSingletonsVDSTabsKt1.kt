package com.evsarix.android.components.tabs

import androidx.compose.runtime.Composable

/**
 * Holds a stored empty composable lambda.
 */
internal object ComposableSingletonsVDSTabsKt1 {
  // Empty content that draws nothing.
  @JvmField
  val lambda1: @Composable () -> Unit = {
  }
}
