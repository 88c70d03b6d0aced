/*
 * TextView that takes its Typeface from a numeric font code, either read from the
 * commonux_font_cloud layout attribute or passed to setFont. The inflation constructors first fill
 * the injected FindFonts and CustomTypefaceSpan through CommonUxInjectionWrapper and then read the
 * attribute. The third constructor takes both collaborators directly and reads no attributes.
 */
package com.minonia.mobilecomponents.android.common.ux.customViews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.minonia.mobilecomponents.android.common.ux.R;
import com.minonia.mobilecomponents.android.common.ux.di.CommonUxInjectionWrapper;
import com.minonia.mobilecomponents.android.common.ux.util.CustomTypefaceSpan;

import javax.inject.Inject;

@SuppressLint("AppCompatCustomView")
public class FontTextView extends TextView {
    @Inject
    FindFonts findFonts;

    @Inject
    CustomTypefaceSpan typefaceSpan;

    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Injection must run before setupView, because setFont does nothing while findFonts is still
     * null.
     */
    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectView(context);
        setupView(context, attrs);
    }

    /**
     * Skips both injection and attribute parsing, so any font has to be applied afterwards with
     * setFont.
     */
    public FontTextView(final Context context, final CustomTypefaceSpan typefaceSpan, final FindFonts findFonts) {
        super(context, null, 0);
        this.typefaceSpan = typefaceSpan;
        this.findFonts = findFonts;
    }

    public void setupView(Context context, AttributeSet attrs) {
        // With no attributes, or inside the layout editor, no font is applied and the default
        // typeface stays.
        if (attrs == null || isInEditMode()) {
            return;
        }
        TypedArray styledAttribute = getStyledAttribute(context, attrs);
        // A missing attribute yields 0, which FindFonts maps to null, so the typeface is left
        // unchanged.
        int fontUsed = styledAttribute.getInt(R.styleable.commonux_font_view_commonux_font_cloud, 0);
        setFont(fontUsed);
        styledAttribute.recycle();
    }

    public TypedArray getStyledAttribute(final Context context, final AttributeSet attrs) {
        return context.obtainStyledAttributes(attrs, R.styleable.commonux_font_view);
    }

    public void injectView(final Context context) {
        CommonUxInjectionWrapper.inject(this);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setFont(final int fontType) {
        if (findFonts != null) {
            final Typeface typeface = findFonts.getFont(typefaceSpan, fontType);
            if (typeface != null) {
                // Subpixel text positioning is switched on only when a font is actually applied.
                setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
                setTypeface(typeface);
            }
        }
    }
}
