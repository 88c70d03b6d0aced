/*
 * Holds the mutable settings for one bottom bar entry on the detail screen: label, drawable icon,
 * color resource, enabled flag, unselected-state alpha and text style, plus the action run on tap.
 */
package com.minonia.mobilecomponents.android.common.ux.detailview.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.ui.text.TextStyle
import com.minonia.mobilecomponents.android.common.ux.R
import com.minonia.mobilecomponents.android.common.ux.style.DetailScreenBottomNavigationLabelStyle

data class DetailViewBottomBarModel(
    var title: String,
    @DrawableRes
    var icon: Int,
    @ColorRes
    var selectionColor: Int = R.color.text_white,
    var enabled: Boolean = true,
    var unSelectedColorAlpha: Float = 0.4F,
    var titleTextStyle: TextStyle = DetailScreenBottomNavigationLabelStyle,
    var onItemClick: () -> Unit
)
