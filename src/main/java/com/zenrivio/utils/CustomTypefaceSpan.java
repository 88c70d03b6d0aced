/*
 * A text span that draws and measures text with a given Typeface, simulating bold or italic styles
 * that the paint's previous typeface had but the new one lacks.
 */
package com.zenrivio.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    private void applyTypeface(Paint Paint, Typeface tf) {
        int oldStyle;

        Typeface old = Paint.getTypeface();
        // A paint with no typeface counts as style 0, so nothing is faked.
        oldStyle = old == null ? 0 : old.getStyle();

        // Styles the old typeface had and the new one lacks; e.g. old BOLD_ITALIC with new NORMAL
        // gives both fake bold and a -0.25 skew, while a new BOLD typeface leaves only ITALIC to
        // fake.
        int fake = oldStyle & ~tf.getStyle();

        if ((fake & Typeface.BOLD) != 0) {
            Paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            Paint.setTextSkewX(-0.25F);
        }

        Paint.setTypeface(tf);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }
}
