/*
 * Shows a medium-size VDSTabs whose Profile, Account and Billing tabs are declared by tab calls
 * inside the content builder. The selected index is remembered state starting at 0, and
 * onTabSelected updates it, so switching tabs recomposes the view. Billing reuses the prebuilt
 * lambda18.
 */
package com.evsarix.android.components.tabs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

internal object ComposableSingletonsVDSTabsKt11 {
  @JvmField
  val lambda19: @Composable () -> Unit = {
    var selectedTab by remember { mutableStateOf(0) }
    VDSTabs(
      selectedTabIndex = selectedTab,
      onTabSelected = { selectedTab = it },
      size = VDSTabSize.Medium,
      content = {
        tab(
          title = "Profile",
          content = { ProfileTabContent() }
        )
        tab(
          title = "Account",
          content = { AccountTabContent() }
        )
        tab(
          title = "Billing",
          content = ComposableSingletonsVDSTabsKt10.lambda18
        )
      }
    )
  }
}
