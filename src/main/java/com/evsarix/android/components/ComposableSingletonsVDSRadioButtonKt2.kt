/*
 * Invoking the object draws one small, Secondary-colored VDSBody line describing an already
 * selected option.
 */
package com.evsarix.android.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsVDSRadioButtonKtLambda2 {
  @Composable
  operator fun invoke() {
    VDSBody(
      text = "This option is currently selected and includes helpful description text.",
      size = VDSBodySize.Small,
      color = VDSTextColor.Secondary
    )
  }
}
