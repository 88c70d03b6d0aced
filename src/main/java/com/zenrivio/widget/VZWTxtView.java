/*
 * Text view that loads a typeface from the font/ asset folder, named by the fontType styled
 * attribute or passed to setFont. Each instance caches loaded typefaces by name, so repeated
 * setFont calls reuse them. The cache belongs to one view and is not shared between views. A
 * static helper applies the same attribute to any TextView without caching. Load failures are
 * logged and leave the current typeface in place.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.plugin.resources.R;

import java.util.Hashtable;

public class VZWTxtView extends TextView {

    private Hashtable<String, Typeface> typefaceCache;

    public VZWTxtView(Context context) {
        super(context);
        // This constructor reads no attributes, so no font is set until setFont is called.
        typefaceCache = new Hashtable<String, Typeface>();
    }

    public VZWTxtView(Context context, AttributeSet attrs) {
        super(context, attrs);
        typefaceCache = new Hashtable<String, Typeface>();
        applyFontFromAttributes(attrs);
    }

    public VZWTxtView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        typefaceCache = new Hashtable<String, Typeface>();
        applyFontFromAttributes(attrs);
    }

    private void applyFontFromAttributes(AttributeSet attrs) {
        // Returns in edit mode before any attributes are read.
        if (this.isInEditMode())
            return;

        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.VZWTxtView, 0, 0);

        // An index count of zero means the layout set none of this styleable's attributes.
        if ((typedArray != null) && (typedArray.getIndexCount() > 0)) {
            String fontTypeStr = typedArray.getString(R.styleable.VZWTxtView_fontType);
            if (fontTypeStr != null) {
                setFont(fontTypeStr);
            }
        }
        typedArray.recycle();
    }

    /** Applies the fontType attribute to another TextView (font/<name> from assets), as this view does. */
    public static void applyFontAttributes(android.widget.TextView v, Context context, AttributeSet attrs, int defStyle) {
        // Null attributes or edit mode leave the view's typeface unchanged.
        if (v.isInEditMode() || attrs == null) return;
        // defStyle is passed as the default style attribute here, whereas applyFontFromAttributes
        // passes 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VZWTxtView, defStyle, 0);
        String fontType = a.getString(R.styleable.VZWTxtView_fontType);
        a.recycle();
        // A new Typeface is created on every call, with no caching.
        try { if (fontType != null) v.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/" + fontType)); } catch (Exception e) { Logger.error("VZWTxtView", "error in Typeface."); }
    }

    public void setFont(String fontType) {
        Typeface tf = loadTypeface(getContext(), fontType);

        if (tf != null) {
            setTypeface(tf);
        }
    }

    public Typeface loadTypeface(Context context, String typefaceZipped) {
        // E.g. setFont("x.ttf") twice: the first call loads "font/x.ttf" and caches it, and the
        // second returns the cached one. Failed loads are not cached, so they are retried on the
        // next call.
        Typeface t = typefaceCache.get(typefaceZipped);
        if (t == null) {
            String typefaceFilePath = "font/" + typefaceZipped;
            try {
                t = Typeface.createFromAsset(context.getAssets(), typefaceFilePath);

            } catch (Exception e) {

                if (Logger.isLoggable("VZWTxtView", 6)) {
                    Logger.error("VZWTxtView", e.getMessage(), e);
                }
                Logger.error("VZWTxtView", "error in Typeface.");
            }
            if (t != null) {
                typefaceCache.put(typefaceZipped, t);

            }

        }

        return t;
    }

}
