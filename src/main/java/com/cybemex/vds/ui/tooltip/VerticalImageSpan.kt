/*
 * Shifts an inline drawable so its vertical midpoint lines up with the midpoint between the font's
 * ascent and descent. getSize reshapes the line metrics around that midpoint, and draw translates
 * the canvas to the matching top edge.
 */
package com.cybemex.vds.ui.tooltip

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An image span centred on the text line instead of sitting on the baseline, so icons (carets,
 * tooltip icons) line up with the middle of the text.
 */
class VerticalImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    /**
     * Returns the right edge of the drawable's bounds as the span width. When fm is given, ascent
     * and descent are rewritten so the span's height equals the drawable's height, centred on the
     * font. Example: ascent -40, descent 10 gives font height 50 and centre -15; a 30 px drawable
     * then gets ascent -30 and descent 0.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val rect = drawable.bounds
        fm?.let {
            val fontMetrics = paint.fontMetricsInt
            val fontHeight = fontMetrics.descent - fontMetrics.ascent
            val drawableHeight = rect.bottom - rect.top
            val centerY = fontMetrics.ascent + fontHeight / 2
            it.ascent = centerY - drawableHeight / 2
            it.top = it.ascent
            it.descent = centerY + drawableHeight / 2
            it.bottom = it.descent
        }
        return rect.right
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val drawable = drawable
        // save and restore keep the translation from affecting whatever is drawn after this span.
        canvas.save()
        val fontMetrics = paint.fontMetricsInt
        val fontHeight = fontMetrics.descent - fontMetrics.ascent
        // y is the baseline. Example: y 100, ascent -40, descent 10 gives centre 100 + 10 - 25 =
        // 85; a 30 px drawable is drawn from 70 down to 100.
        val centerY = y + fontMetrics.descent - fontHeight / 2
        val transY = centerY - (drawable.bounds.bottom - drawable.bounds.top) / 2
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
