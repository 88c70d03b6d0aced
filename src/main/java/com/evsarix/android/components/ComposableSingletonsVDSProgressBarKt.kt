/*
 * Holds four parameterless composable lambdas. Each draws one VDSProgressBar at a fixed progress,
 * stepping by 0.25f from 0.0f to 0.75f.
 */
package com.evsarix.android.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsVDSProgressBarKt {
  internal var lambda_1: @Composable () -> Unit = {
        VDSProgressBar(progress = 0.0f)
      }
    /**
     * Callers can invoke the lambda but cannot reassign it.
     */
    private set

  internal var lambda_2: @Composable () -> Unit = {
        VDSProgressBar(progress = 0.25f)
      }
    private set

  internal var lambda_3: @Composable () -> Unit = {
        VDSProgressBar(progress = 0.5f)
      }
    private set

  internal var lambda_4: @Composable () -> Unit = {
        VDSProgressBar(progress = 0.75f)
      }
    private set
}
