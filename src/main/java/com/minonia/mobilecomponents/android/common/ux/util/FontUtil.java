/*
 * Loads typefaces from the "fonts/" folder of an injected AssetManager and keeps them in a
 * per-instance LRU cache of 12 entries keyed by file name, with getTypeface() reading the asset
 * only when the cache misses.
 */
package com.minonia.mobilecomponents.android.common.ux.util;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.LruCache;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FontUtil {

    /**
     * An <{@link LruCache}> for previously loaded typefaces.
     */
    private LruCache<String, Typeface> sTypefaceCache =
            new LruCache<String, Typeface>(12);
    private final AssetManager assetManager;

    @Inject
    public FontUtil(final AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    public Typeface getCachedTypeface(String typeFacePath) {
        return sTypefaceCache.get(typeFacePath);
    }

    public Typeface getTypeface(String typeFacePath) {
        Typeface typeface = getCachedTypeface(typeFacePath);

        // On a miss the file is read once and cached, so repeated calls with the same name return
        // the same Typeface until it is evicted.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(assetManager, "fonts/" + typeFacePath);
            sTypefaceCache.put(typeFacePath, typeface);
        }

        return typeface;
    }
}
