/*
 * Holds two self-contained VDSTab samples with three labelled tabs. They are identical except for
 * the surface: lambda1 passes VDSSurface.Light and lambda2 passes VDSSurface.Dark. Each keeps the
 * selected index in remembered state starting at 0. onTabSelected writes the tapped index back to
 * that state, which recomposes the tab row and the body shown under it.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSBody
import com.evsarix.android.theme.VDSSurface

internal object ComposableSingletonsVDSTabKt {
  /**
   * The content lambda reads tabs[index], so an index outside 0..2 would throw; the same holds for
   * lambda2.
   */
  @JvmField
  val lambda1: @Composable () -> Unit = {
    var selectedTab by remember { mutableStateOf(0) }
    val tabs = listOf("Tab 1", "Tab 2", "Tab 3")
    VDSTab(
      tabs = tabs,
      selectedIndex = selectedTab,
      onTabSelected = { selectedTab = it },
      modifier = Modifier.padding(16.dp),
      surface = VDSSurface.Light,
      content = { index ->
        VDSBody(text = "Content for ${tabs[index]}", modifier = Modifier.padding(16.dp))
      }
    )
  }
  @JvmField
  val lambda2: @Composable () -> Unit = {
    var selectedTab by remember { mutableStateOf(0) }
    val tabs = listOf("Tab 1", "Tab 2", "Tab 3")
    VDSTab(
      tabs = tabs,
      selectedIndex = selectedTab,
      onTabSelected = { selectedTab = it },
      modifier = Modifier.padding(16.dp),
      surface = VDSSurface.Dark,
      content = { index ->
        VDSBody(text = "Content for ${tabs[index]}", modifier = Modifier.padding(16.dp))
      }
    )
  }
}
