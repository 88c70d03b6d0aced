/*
 * Builds a vertical VDSTabs example capped at 300 dp high, with three tabs and the selected index
 * held in remembered state. When VDSTabs reports a new index through the callback, the state
 * changes and the tabs recompose with that selection.
 */
package com.evsarix.android.components.tabs

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsVDSTabsKt16 {
  val `lambda-16`: @Composable () -> Unit = {
    var selectedIndex by remember { mutableStateOf(1) }
    // Vertical tabs with a fixed height
    VDSTabs(
        selectedIndex,
        { index: Int -> selectedIndex = index },
        modifier = Modifier.height(300.dp),
        orientation = VDSTabOrientation.Vertical
    ) {
        tab("Navigation", content = ComposableSingletonsVDSTabsKt13.lambda20)
        tab("Content", content = ComposableSingletonsVDSTabsKt14.`lambda-14`)
        tab("Footer", content = ComposableSingletonsVDSTabsKt15.`lambda-15`)
    }
  }
}
