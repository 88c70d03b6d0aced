/*
 * Holds the settings for one info-screen top app bar item, such as its title, icon, colours,
 * enabled flag, click callback and text style; only title, icon and onItemClick have no defaults,
 * so callers must always supply those.
 */
package com.minonia.mobilecomponents.android.common.ux.info.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.ui.text.TextStyle

import com.minonia.mobilecomponents.android.common.ux.R
import com.minonia.mobilecomponents.android.common.ux.style.InfoScreenTopBarTextStyle

data class InfoScreenTopAppBarModel(
    val title: String,
    @DrawableRes val icon: Int,
    @ColorRes val selectionColor: Int = R.color.text_white,
    val enabled: Boolean = false,
    val onItemClick: () -> Unit,
    val unSelectedColorAlpha: Float = 0.4F,
    val accessibilityId: String = " ",
    val iconAccessibilityId: String = " ",
    val titleTextStyle: TextStyle = InfoScreenTopBarTextStyle
)
