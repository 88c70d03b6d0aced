/*
 * Reserves a fixed horizontal gap in styled text and draws nothing there.
 */
package com.cybemex.vds.ui.titleLockUp

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class SpaceSpan(var width: Int) : ReplacementSpan() {
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) { }

    /**
     * Reports width as the span's size whatever the text, and leaves fm unchanged.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?):Int {
        return width
    }
}
