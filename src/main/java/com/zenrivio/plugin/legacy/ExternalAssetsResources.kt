/*
 * Serves app resource lookups from the loose files indexed by ExternalAssetsPluginLoader,
 * resolving each id against the principal Resources' current configuration and density. Only
 * file-backed kinds are provided: drawables, fonts, XML, animations, layouts, movies and raw
 * streams. Every value, string and array getter returns null. Drawables and fonts are cached per
 * id through weak references, so repeat lookups skip file access while the garbage collector can
 * still reclaim them. Configuration changes and freeMemory empty the drawable cache, because the
 * chosen file may differ afterwards.
 */
package com.zenrivio.plugin.legacy

import android.content.res.AssetFileDescriptor
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.Movie
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.SparseArray
import android.util.TypedValue
import com.zenrivio.android.annotation.FindBugsSuppressWarnings
import com.zenrivio.plugin.OverlayResources
import java.io.InputStream
import java.lang.ref.WeakReference

/**
 * The external resources implementation
 * @see OverlayResources
 */
class ExternalAssetsResources(private val mPrincipalResources: Resources,
                              private val mExternalAssets: ExternalAssetsPluginLoader)
    : OverlayResources {

    /**
     * Stores the drawable's ConstantState rather than the drawable itself, so each hit yields a
     * fresh drawable that shares the decoded data.
     */
    private val drawableCache = SparseArray<WeakReference<Drawable.ConstantState?>>()
    /**
     * Holds fonts weakly, keyed by resource id, and is guarded by its own lock.
     */
    private val fontCache = SparseArray<WeakReference<Typeface?>>()

    /**
     * Clear the drawable cache
     */
    private fun clearCaches() {
        // Locking on the cache object matches getDrawable, which reads and writes the cache under
        // the same lock.
        synchronized(drawableCache) {
            drawableCache.clear()
        }
    }

    override fun freeMemory() {
        clearCaches()
    }

    override fun getAnimation(id: Int): XmlResourceParser? =
            mExternalAssets.getAsset(id, mPrincipalResources)?.getXmlParser()

    @FindBugsSuppressWarnings("NP_BOOLEAN_RETURN_NULL")
    override fun getBooleanValue(id: Int): Boolean? = null

    override fun getColorStateList(id: Int): ColorStateList? = null

    override fun getColorValue(id: Int): Int? = null

    override fun getDimensionPixelOffsetValue(id: Int): Int? = null

    override fun getDimensionPixelSizeValue(id: Int): Int? = null

    override fun getDimensionValue(id: Int): Float? = null

    override fun getDrawable(id: Int): Drawable? {
        synchronized(drawableCache) {
            // A cleared weak reference is removed, so the lookup falls through to reloading the
            // file.
            drawableCache.get(id)?.let {wr ->
                wr.get()?.let {
                    return it.newDrawable(mPrincipalResources)
                } ?: drawableCache.delete(id)
            }
        }
        // Loading happens outside the lock, so two threads may both decode the same id; the last
        // put replaces the earlier entry.
        mExternalAssets.getAsset(id, mPrincipalResources)?.getDrawable(mPrincipalResources)?.let {d ->
            synchronized(drawableCache) {
                drawableCache.put(id, WeakReference(d.constantState))
            }
            return d
        }
        return null;
    }

    override fun getDrawableForDensity(id: Int, density: Int): Drawable? {
        // Uses the requested density instead of the display's and bypasses the cache, so it
        // neither reads nor fills cached drawables.
        return mExternalAssets.getAsset(id, mPrincipalResources.configuration, density)?.getDrawable(mPrincipalResources)
    }

    override fun getFont(id: Int): Typeface {
        synchronized(fontCache) {
            fontCache.get(id)?.let {wr ->
                wr.get()?.let {
                    return it
                } ?: fontCache.delete(id)
            }
        }
        mExternalAssets.getAsset(id, mPrincipalResources)?.getFont(mPrincipalResources)?.let { font ->
            synchronized(fontCache) {
                fontCache.put(id, WeakReference(font))
            }
            return font
        }
        // Unlike the other getters, a missing font raises NotFoundException instead of returning
        // null.
        throw Resources.NotFoundException("get font not found " + id)
    }

    override fun getFractionValue(id: Int, base: Int, pbase: Int): Float? = null

    override fun getIntegerValue(id: Int): Int? = null

    override fun getLayout(id: Int): XmlResourceParser? =
        mExternalAssets.getAsset(id, mPrincipalResources)?.getXmlParser()

    override fun getMovie(id: Int): Movie? {
        return mExternalAssets.getAsset(id, mPrincipalResources)?.let {
            // The stream is closed here once decoding has finished.
            val s = it.getRawStream()
            val mv = Movie.decodeStream(s)
            try {
                s?.close()
            } catch (e: Exception) {}
            mv
        }
    }

    override fun getQuantityString(id: Int, quantity: Int): String? = null

    override fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any?): String?
        = null

    override fun getQuantityText(id: Int, quantity: Int): CharSequence? = null

    override fun getString(id: Int): String? = null

    override fun getString(id: Int, vararg formatArgs: Any?): String? = null

    override fun getStringArray(id: Int): Array<String>? = null

    override fun getText(id: Int): CharSequence? = null

    override fun getTextArray(id: Int): Array<CharSequence>? = null

    override fun getXml(id: Int): XmlResourceParser? =
        mExternalAssets.getAsset(id, mPrincipalResources)?.getXmlParser()

    /**
     * The returned stream belongs to the caller, which must close it.
     */
    override fun openRawResource(id: Int): InputStream? =
            mExternalAssets.getAsset(id, mPrincipalResources)?.getRawStream()

    /**
     * The TypedValue is not filled in; only the stream is returned.
     */
    override fun openRawResource(id: Int, value: TypedValue): InputStream? =
            mExternalAssets.getAsset(id, mPrincipalResources)?.getRawStream()

    override fun openRawResourceFd(id: Int): AssetFileDescriptor? = null

    override fun updateConfiguration(config: Configuration, metrics: DisplayMetrics) {
        // Configuration changed, clear the drawable cache
        clearCaches()
    }
}
