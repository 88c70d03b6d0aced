package com.cybemex.hss.myverizon.atomic.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * Span that renders the covered text with a custom typeface,
 * faking italics when the previous typeface was italic and the new one is not.
 */

class CustomTypefaceSpan(family: String, private val newType: Typeface) :
    TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType)
    }

    /**
     * Measuring uses the same typeface and skew as drawing so text width matches what is drawn.
     */
    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType)
    }

    /**
     * Only the style bits the old typeface had and the new one lacks are faked; a null old
     * typeface counts as plain.
     */
    private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
        val oldStyle: Int
        val old = paint.typeface
        oldStyle = old?.style ?: 0

        val fake = oldStyle and tf.style.inv()
        if (fake and Typeface.ITALIC != 0) {
            // A skew of -0.25 slants glyphs to the right to imitate italic when the new typeface
            // has no italic style.
            paint.textSkewX = -0.25f
        }

        paint.typeface = tf
    }
}
