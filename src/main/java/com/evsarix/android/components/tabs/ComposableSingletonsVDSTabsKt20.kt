/*
 * Builds a VDSTabs example with fillContainer set and three tabs showing the fixed paragraphs from
 * the Kt17, Kt18 and Kt19 objects.
 */
package com.evsarix.android.components.tabs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

internal object ComposableSingletonsVDSTabsKt20 {
  val `lambda-20`: @Composable () -> Unit = {
    var selectedIndex by remember { mutableStateOf(0) }
    // Tabs sharing the container width equally
    VDSTabs(
        selectedIndex,
        { index: Int -> selectedIndex = index },
        fillContainer = true
    ) {
        tab("Tab A", content = ComposableSingletonsVDSTabsKt17.`lambda-17`)
        tab("Tab B", content = ComposableSingletonsVDSTabsKt18.`lambda-18`)
        tab("Tab C", content = ComposableSingletonsVDSTabsKt19.`lambda-19`)
    }
  }
}
