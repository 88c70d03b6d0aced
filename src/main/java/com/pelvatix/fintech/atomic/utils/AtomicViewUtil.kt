/*
 * Builds a GradientDrawable with the given shape, a corner radius given in DIP and converted to
 * pixels, and one fill color resolved from a color string, falling back to white.
 */
package com.pelvatix.fintech.atomic.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import com.cybemex.hss.myverizon.atomic.utils.Utils

fun getRoundedBackground(
    context: Context,
    shape: Int,
    fillColor: String,
    cornerRadius: Int
): GradientDrawable {
    return GradientDrawable().apply {
        setShape(shape)
        setCornerRadius(
            Utils.convertDIPToPixels(
                context,
                cornerRadius
            ).toFloat()
        )
        // An empty state set matches every view state, so this one color applies in all states.
        setColor(
            ColorStateList(
                arrayOf(
                    intArrayOf()
                ), intArrayOf(
                    Utils.getColor(
                        context, fillColor,
                        Color.WHITE
                    )
                )
            )
        )
    }
}
