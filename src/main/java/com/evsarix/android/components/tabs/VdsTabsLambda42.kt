/*
 * Shows a stateful demo of VDSTabs with six tabs in Scroll overflow mode. The selected index lives
 * in remembered state that starts at 3, and each selection callback writes the new index back so
 * the tabs recompose.
 */
package com.evsarix.android.components.tabs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@Composable
internal fun VdsTabsLambda42() {
    var selectedIndex by remember { mutableStateOf(3) }
    VDSTabs(
        selectedTabIndex = selectedIndex,
        onTabSelected = { selectedIndex = it },
        overflow = VDSTabOverflow.Scroll,
        content = remember<VDSTabScope.() -> Unit> { { addDemoTabs() } }
    )
}

/**
 * Tabs are added in call order, which sets their index order.
 */
private fun VDSTabScope.addDemoTabs() {
    tab("First Tab") { ComposableSingletonsVDSTabsKt30.invoke() }
    tab("Second Tab") { VdsTabsLambda37() }
    tab("Third Tab") { VdsTabsLambda38() }
    tab("Fourth Tab") { VdsTabsLambda39() }
    tab("Fifth Tab") { VdsTabsLambda40() }
    tab("Sixth Tab") { VdsTabsLambda41() }
}
