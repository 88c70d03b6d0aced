/*
 * Keeps the top bar's settings in Compose snapshot state, so a composable that reads a getter
 * while composing recomposes when the matching setter runs. The title, both styles, the flags,
 * visibility and the right-button group each sit in a mutableStateOf. The capabilities live in one
 * state list that is changed in place. The container colour is a plain field, so setting it alone
 * does not make the bar recompose.
 */
package com.minonia.mobilecomponents.android.common.ux.topbar

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarCapability
import com.minonia.mobilecomponents.android.common.ux.style.TopBarTitleTextStyle

import javax.inject.Inject

internal class TopAppBarDataImpl @Inject constructor() : TopAppBarData {

    private var _title by mutableStateOf("")
    /**
     * Both the title style and the subtext style start as TopBarTitleTextStyle, which is black,
     * 20sp and bold.
     */
    private var _titleStyle by mutableStateOf(TopBarTitleTextStyle)
    private var _titleSubTextStyle by mutableStateOf(TopBarTitleTextStyle)
    private var _isTopBarTitleMultiLine by mutableStateOf(false)

    override val titleTestTag: String = ""

    override fun setTitle(title: String) {
        _title = title
    }

    override fun getTitle() = _title

    /**
     * The getter hands out this same observable list rather than a copy, so anyone holding it sees
     * later replacements.
     */
    var _topBarActionModel = mutableStateListOf<NavigationBarCapability>()

    /**
     * The list is cleared and refilled instead of being swapped for a new one, so readers holding
     * the earlier reference still get the new contents.
     */
    override fun setNavigationBarCapabilities(navigationBarActionCapability: List<NavigationBarCapability>) {
        _topBarActionModel.clear()
        _topBarActionModel.addAll(navigationBarActionCapability)
    }

    override fun getNavigationBarCapabilities(): List<NavigationBarCapability> {
        return _topBarActionModel
    }

    /**
     * Titles are centred unless a caller turns it off.
     */
    private var _isTitleCenterAligned by mutableStateOf(true)
    override fun setTitleCenterAligned(isTopBarTextCenterAligned: Boolean) {
        _isTitleCenterAligned = isTopBarTextCenterAligned
    }

    override fun isTitleCenterAligned(): Boolean {
        return _isTitleCenterAligned
    }


    // Plain field, not observable state
    private var containerColor = Color.Black

    override fun setTitleStyle(textStyle: TextStyle) {
        _titleStyle = textStyle
    }

    override fun getTitleStyle(): TextStyle {
        return _titleStyle
    }

    override fun setTitleSubTextStyle(textStyle: TextStyle) {
        _titleSubTextStyle = textStyle
    }

    override fun getTitleSubTextStyle(): TextStyle {
        return _titleSubTextStyle
    }

    override fun setTopBarTitleMultiLine(isMultiLine: Boolean) {
        _isTopBarTitleMultiLine = isMultiLine
    }

    override fun isTopBarTitleMultiLine(): Boolean {
        return _isTopBarTitleMultiLine
    }

    // The same group instance is set again after it changes, so every set must count as a change.
    private var _rightButtonGroupData by mutableStateOf(RightButtonGroupData(), neverEqualPolicy())

    override val rightButtonGroupData: RightButtonGroupData
        get() = _rightButtonGroupData

    override fun setData(rightButtonGroupData: RightButtonGroupData) {
        _rightButtonGroupData = rightButtonGroupData
    }

    /**
     * The bar starts out visible.
     */
    var _visible by mutableStateOf(true)

    override fun getVisible(): Boolean {
        return _visible
    }

    override fun setVisible(visible: Boolean) {
        _visible = visible
    }

    /**
     * The new colour shows only after something else makes the bar recompose and read it again.
     */
    override fun setContainerColor(color: Color) {
        containerColor = color
    }

    override fun getContainerColor(): Color {
        return containerColor
    }
}
