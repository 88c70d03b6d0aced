/*
 * Invoking the object draws a two-line block stacked top-down in a Column. It shows a bold,
 * medium, Primary-colored title, then a small Secondary-colored explanation.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal object ComposableSingletonsVDSRadioButtonKtLambda3 {
  @Composable
  operator fun invoke() {
    Column(
      modifier = Modifier,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // bold = true sets the title apart from the line below, which leaves out the bold argument.
      VDSBody(
        text = "Custom Content Title",
        size = VDSBodySize.Medium,
        color = VDSTextColor.Primary,
        bold = true
      )
      VDSBody(
        text = "This radio button uses only the children parameter for custom content layout.",
        size = VDSBodySize.Small,
        color = VDSTextColor.Secondary
      )
    }
  }
}
