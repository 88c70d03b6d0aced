/*
 * Draws a bitmap resource, then a bold text label centred in the drawable's bounds, with a black
 * circle painted behind it.
 */
package com.pelvatix.fintech.atomic.views.templates

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable

class TextOnImageDrawable(
    context: Context,
    imageResId: Int,
    private val text: String,
    private val textColor: Int
) : BitmapDrawable(context.resources, BitmapFactory.decodeResource(context.resources, imageResId)) {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textSize = 20f
        typeface = Typeface.DEFAULT_BOLD // Make text bold
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // Draw the text on the image
        val xPos = bounds.centerX().toFloat() - paint.measureText(text) / 2
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down.
        // With ascent -18 and descent 5 the baseline sits 6.5 px below the centre, which centres
        // the glyphs vertically.
        val yPos = bounds.centerY().toFloat() - (paint.descent() + paint.ascent()) / 2

        // Draw a black circle behind the text
        val shadowPaint = Paint().apply {
            color = Color.BLACK
        }
        // The circle is placed from the text's left edge and baseline, not its centre, with a
        // fixed 20 px radius to match the fixed text size.
        canvas.drawCircle(xPos + 6, yPos - 4, 20f, shadowPaint)

        canvas.drawText(text, xPos, yPos, paint)
    }
}
