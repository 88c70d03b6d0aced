/*
 * Collects eleven input sizes in Dp (margins, padding, icon size, heights, corner radius and
 * border widths) into one immutable value.
 */
package com.evsarix.android.components.inputs

import androidx.compose.ui.unit.Dp

data class VDSInputSpacingSet(
    val labelBottomMargin: Dp,
    val containerPadding: Dp,
    val iconSize: Dp,
    val iconSpacing: Dp,
    val helperTextTopMargin: Dp,
    val errorTopMargin: Dp,
    val borderRadius: Dp,
    val minHeight: Dp,
    val multilineMinHeight: Dp,
    val focusBorderWidth: Dp,
    val borderWidth: Dp
)
