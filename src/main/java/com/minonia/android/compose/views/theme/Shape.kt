/*
 * Defines the Material Shapes set: small and medium components get 4 dp corners, and large
 * components get 10 dp corners.
 */
package com.minonia.android.compose.views.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val Shapes = Shapes(
  small = RoundedCornerShape(4.dp),
  medium = RoundedCornerShape(4.dp),
  large = RoundedCornerShape(10.dp)
)
