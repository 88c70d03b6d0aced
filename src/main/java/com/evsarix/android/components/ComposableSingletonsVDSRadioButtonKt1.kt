/*
 * Invoking the object draws one small VDSBody paragraph of description text in the Secondary
 * color.
 */
package com.evsarix.android.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsVDSRadioButtonKtLambda1 {
  @Composable
  operator fun invoke() {
    VDSBody(
      text = "This is additional description text that provides more context about this radio button option.",
      size = VDSBodySize.Small,
      color = VDSTextColor.Secondary
    )
  }
}
