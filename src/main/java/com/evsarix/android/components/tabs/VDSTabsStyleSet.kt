package com.evsarix.android.components.tabs

import androidx.compose.ui.graphics.Color

/**
 * Style set for VDS Tabs.
 */
data class VDSTabsStyleSet(
    val containerBackground: Color,
    val borderLine: Color,
    val activeTextColor: Color,
    val indicatorColor: Color,
    val inactiveTextColor: Color,
)
