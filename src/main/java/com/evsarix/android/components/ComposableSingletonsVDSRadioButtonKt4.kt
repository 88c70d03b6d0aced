/*
 * Invoking the object draws one small VDSBody line in the Disabled text color, showing description
 * text in a disabled state.
 */
package com.evsarix.android.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsVDSRadioButtonKtLambda4 {
  @Composable
  operator fun invoke() {
    VDSBody(
      text = "This option is disabled and shows how description text appears in disabled state.",
      size = VDSBodySize.Small,
      color = VDSTextColor.Disabled
    )
  }
}
