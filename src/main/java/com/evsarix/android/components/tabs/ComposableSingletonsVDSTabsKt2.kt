/*
 * Builds a VDSTabs example with default options and three tabs, keeping the selected index in
 * remembered state that the callback overwrites.
 */
package com.evsarix.android.components.tabs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

internal object ComposableSingletonsVDSTabsKt2 {
  val `lambda-2`: @Composable () -> Unit = {
    var selectedIndex by remember { mutableStateOf(1) }
    VDSTabs(selectedIndex, { index: Int -> selectedIndex = index }) {
        // Each tab wraps its content in a new lambda.
        tab("Home", content = { ComposableSingletonsVDSTabsKt49.invoke() })
        tab("Products", content = { ComposableSingletonsVDSTabsKt50.invoke() })
        tab("Services", content = { ComposableSingletonsVDSTabsKt51.invoke() })
    }
  }
}
