/*
 * Lays out a 16 dp padded column holding a small title over small body text. The ColumnScope
 * receiver limits callers to column-scoped lambdas, though nothing in the body uses that scope.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.VDSCardLambda18() {
  Column(
      modifier = Modifier.padding(16.dp),
      verticalArrangement = Arrangement.Top,
  ) {
    VDSTitle(
        text = "Flat Card",
        size = VDSTitleSize.Small,
        color = VDSTextColor.Primary,
    )
    VDSBody(
        text = "Minimal elevation with border for subtle grouping",
        size = VDSBodySize.Small,
        color = VDSTextColor.Primary,
    )
  }
}
