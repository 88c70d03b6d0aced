/*
 * Sets a Paint's color from a color string, and uses the color resource instead when the string is
 * null, blank or rejected by Color.parseColor.
 */
package com.pelvatix.neon.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import androidx.core.content.ContextCompat

fun Paint.setColorWithFallback(
    context: Context,
    colorString: String?,
    fallbackResId: Int
) {
    val color = try {
        if (colorString.isNullOrBlank()) {
            ContextCompat.getColor(context, fallbackResId)
        } else {
            Color.parseColor(colorString)
        }
    } catch (e: IllegalArgumentException) {
        ContextCompat.getColor(context, fallbackResId)
    }

    this.color = color
}
