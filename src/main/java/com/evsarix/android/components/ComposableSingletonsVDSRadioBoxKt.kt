/*
 * Holds two composable lambdas that each stack a fixed set of VDSRadioBox rows in a 16dp-padded
 * Column with 12dp gaps. The first shows three plans with only the middle one selected. The second
 * contrasts a selected and an unselected option. Every click handler is a remembered empty lambda,
 * so a tap changes nothing and the selection stays as written.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsVDSRadioBoxKt {
  internal var lambda_1: @Composable () -> Unit = {
      Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
      ) {
        VDSRadioBox(
          selected = false,
          onClick = remember { {} },
          text = "Basic Plan",
          description = "Perfect for individuals"
        )
        // This is the only row in this column with selected = true. It is also the first to pass
        // trailingText, which the Basic Plan row leaves out.
        VDSRadioBox(
          selected = true,
          onClick = remember { {} },
          text = "Premium Plan",
          description = "Great for families",
          trailingText = "$19.99"
        )
        VDSRadioBox(
          selected = false,
          onClick = remember { {} },
          text = "Enterprise Plan",
          description = "For organizations",
          trailingText = "Custom"
        )
      }
    }
    private set

  internal var lambda_2: @Composable () -> Unit = {
      Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
      ) {
        VDSRadioBox(
          selected = true,
          onClick = remember { {} },
          text = "Selected Option",
          description = "This option is currently selected"
        )
        VDSRadioBox(
          selected = false,
          onClick = remember { {} },
          text = "Unselected Option",
          description = "This option is not selected"
        )
      }
    }
    private set
}
