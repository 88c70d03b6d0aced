/*
 * Sets out the editable state of the top app bar as paired setters and getters. These cover the
 * title and its alignment, styles, multi-line flag, container colour, visibility, navigation
 * capabilities and the right-hand button group. One shared object can then be changed by screens
 * and read by the bar.
 */
package com.minonia.mobilecomponents.android.common.ux.topbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarCapability

interface TopAppBarData {
    fun setNavigationBarCapabilities(navigationBarCapabilities: List<NavigationBarCapability>)
    fun getNavigationBarCapabilities(): List<NavigationBarCapability>

    fun setTitle(title: String)
    fun getTitle(): String
    fun setTitleCenterAligned(isTopBarTextCenterAligned: Boolean)
    fun isTitleCenterAligned(): Boolean

    fun setContainerColor(color: Color)
    fun getContainerColor(): Color

    fun setVisible(visible: Boolean)
    fun getVisible(): Boolean

    fun setTitleStyle(textStyle: TextStyle)
    fun getTitleStyle(): TextStyle

    fun setTitleSubTextStyle(textStyle: TextStyle)
    fun getTitleSubTextStyle(): TextStyle

    /**
     * Read-only, with no setter, so each implementation fixes its own tag.
     */
    val titleTestTag: String

    fun setTopBarTitleMultiLine(isMultiLine: Boolean)
    fun isTopBarTitleMultiLine(): Boolean

    /**
     * Buttons on the right of the bar; after changing the group, pass it to setData to redraw.
     */
    val rightButtonGroupData: RightButtonGroupData
    fun setData(rightButtonGroupData: RightButtonGroupData)
}
