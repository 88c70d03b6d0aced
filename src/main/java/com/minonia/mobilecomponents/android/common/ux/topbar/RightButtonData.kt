package com.minonia.mobilecomponents.android.common.ux.topbar

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

import com.minonia.composables.topbaractions.contextualmenu.ContextualMenuState

/**
 * One button on the right of the top bar: an icon that opens the given menu. tagName identifies
 * the button for lookup and removal.
 */
data class RightButtonData(
    val menuState: ContextualMenuState,
    @DrawableRes val resId: Int,
    val tagName: String,
    val tint: Color
)
