package com.evsarix.android.components.tabs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme

/**
 * VDS Tab โดยรับ label list ตรงๆ
 *
 * ใช้ VDSTabs (DSL) เบื้องหลัง
 *
 * @param tabs รายการ label ของ tab
 * @param selectedIndex index ของ tab ที่เลือก
 * @param onTabSelected callback เมื่อ user เลือก tab
 * @param modifier LayoutModifier ที่ใช้กับ component
 * @param size variant: Medium / Large
 * @param orientation variant: Horizontal / Vertical
 * @param equalWidth variant: true, false
 * @param showDivider variant: true, false
 * @param position variant: Top / Bottom (indicator position)
 * @param surface variant: Inverse Dark / Inverse Light
 * @param animated variant: Yes / No (indicator animation)
 * @param overflow variant: Scroll / None
 * @param content composable สำหรับสร้าง content ของแท็บที่ index ที่กำหนด
 */
@Composable
fun VDSTab(
    tabs: List<String>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    size: VDSTabSize = VDSTabSize.Medium,
    orientation: VDSTabOrientation = VDSTabOrientation.Horizontal,
    equalWidth: Boolean = false,
    showDivider: Boolean = true,
    position: VDSTabIndicatorPosition = VDSTabIndicatorPosition.Bottom,
    surface: VDSSurface? = null,
    animated: Boolean = false,
    overflow: VDSTabOverflow = VDSTabOverflow.Scroll,
    content: @Composable (index: Int) -> Unit,
) {
    // All variants pass straight through to VDSTabs; this wrapper only turns a plain label list
    // into DSL tab declarations, each enabled by default.
    VDSTabs(
        selectedTabIndex = selectedIndex,
        onTabSelected = onTabSelected,
        modifier = modifier,
        size = size,
        orientation = orientation,
        fillContainer = equalWidth,
        dividerVisible = showDivider,
        indicatorPosition = position,
        surface = surface,
        overflow = overflow,
    ) {
        // Tabs are declared in list order, so each tab's position in the scope matches its index
        // in tabs, and content receives that same index.
        tabs.forEachIndexed { index, title ->
            tab(title = title) { content(index) }
        }
    }
}

/**
 * Previews use three identical labels with an empty content lambda, so only the tab chrome is
 * shown.
 */
@Preview(showBackground = true, name = "VDSTab Light Surface")
@Composable
private fun VDSTabLightPreview() {
    VDSTheme {
        VDSTab(
            tabs = listOf("Tab", "Tab", "Tab"),
            selectedIndex = 0,
            onTabSelected = {},
        ) {}
    }
}

/**
 * The preview background matches the dark surface so the dark styling shows against its intended
 * fill.
 */
@Preview(showBackground = true, name = "VDSTab Dark Surface", backgroundColor = 0xFF1B1D1F)
@Composable
private fun VDSTabDarkPreview() {
    // The surface comes from the theme here; VDSTab itself leaves surface null.
    VDSTheme(surface = VDSSurface.Dark) {
        VDSTab(
            tabs = listOf("Tab", "Tab", "Tab"),
            selectedIndex = 0,
            onTabSelected = {},
        ) {}
    }
}
