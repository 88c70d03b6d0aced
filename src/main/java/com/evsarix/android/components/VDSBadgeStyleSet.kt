/*
 * Background and text color pair that badgeStyle returns for a variant.
 */
package com.evsarix.android.components

import androidx.compose.ui.graphics.Color

internal data class VDSBadgeStyleSet(
  val background: Color,
  val text: Color
)
