package com.minonia.mobilecomponents.android.common.ux.capabilities

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.text.TextStyle
import com.minonia.mobilecomponents.android.common.ux.style.BottomNavigationLabelStyle

/**
 * A class to bundle navigation related properties.
 *
 * @property icon The [DrawableRes] of the icon to display in the navigation bar.
 * @property selectionColor The [ColorRes] of the selected item in the navigation bar.
 * @property title The [StringRes] value of the title to render in the navigation bar.
 * @property testTag The string value to build test tags. Defaults to an empty string.
 * @property titleTextStyle The [TextStyle] of the title. Defaults to [BottomNavigationLabelStyle].
 */
class NavigationModel(
    @DrawableRes val icon: Int,
    @ColorRes val selectionColor: Int,
    @StringRes val title: Int,
    val testTag: String = "",
    val titleTextStyle: TextStyle = BottomNavigationLabelStyle,
)
