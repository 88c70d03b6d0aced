/*
 * Converts a dimension resource to sp by dividing its pixel size by scaledDensity, e.g. 32 px at
 * scaledDensity 2 gives 16 sp.
 */
package com.minonia.verizon.lockedfolder.view.util

import android.content.res.Resources

import androidx.annotation.DimenRes
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

@ExcludeNotGeneratedFromCodeCoverage
internal inline fun Resources.getSp(@DimenRes id: Int): TextUnit {
    val dim: Float = getDimension(id)
    val scaledDensity: Float = displayMetrics.scaledDensity
    return (dim / scaledDensity).sp
}
