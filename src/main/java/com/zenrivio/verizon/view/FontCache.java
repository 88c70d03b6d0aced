package com.zenrivio.verizon.view;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * The typefaces of the carrier screens by font family name (for example "sans-serif-medium"),
 * created once and kept.
 */
public final class FontCache {

    private static final Map<String, Typeface> CACHE = new HashMap<String, Typeface>();

    private FontCache() {
    }

    public static synchronized Typeface getTypeface(Context context, String fontFamily) {
        Typeface typeface = CACHE.get(fontFamily);
        if (typeface == null) {
            typeface = Typeface.create(fontFamily, Typeface.NORMAL);
            CACHE.put(fontFamily, typeface);
        }
        return typeface;
    }
}
