/*
 * Layout settings that GridLayoutCardViewModel holds: cell size, column count, item cap, font and
 * whether to show a view-all option.
 */
package com.minonia.mobilecomponents.android.common.ux.cards

import androidx.compose.ui.text.font.FontFamily

interface GridLayoutConfiguration {
    val cellSize: Float
    val isShowViewAll: Boolean
    val noOfColumns: Int
    val fontFamily: FontFamily
    val maxItems: Int
}
