package com.zenrivio.verizon.view;

import android.content.Context;
import android.graphics.Typeface;

import com.zenrivio.android.logging.Logger;

import java.util.Hashtable;

/**
 * Loads the carrier screens' fonts from assets ("font/<name>") and keeps each one loaded once for
 * the whole process.
 */
public final class FontLoader {

    private static final String TAG = "FontLoader";
    private static final Hashtable<String, Typeface> CACHE = new Hashtable<>();

    private FontLoader() {
    }

    /**
     * Returns the font named by the string (a path under assets/font), or null when it cannot be
     * read. Only fonts that load are cached, so a failed one is tried again next time.
     */
    public static Typeface loadTypeface(Context context, String fontName) {
        if (fontName == null) {
            return null;
        }
        Typeface typeface = CACHE.get(fontName);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "font/" + fontName);
                CACHE.put(fontName, typeface);
            } catch (Exception e) {
                Logger.error(TAG, "error in Typeface: " + fontName);
            }
        }
        return typeface;
    }

    /**
     * As loadTypeface, but falls back to the default typeface so it can be set on a view directly.
     */
    public static Typeface getTypeface(Context context, String fontName) {
        Typeface typeface = loadTypeface(context, fontName);
        return typeface != null ? typeface : Typeface.DEFAULT;
    }
}
