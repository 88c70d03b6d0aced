/*
 * Serves resource lookups for ids from another resource table by mapping each requested id through
 * overlayResourceIds and reading the mapped id from the asset manager passed to the base class.
 * The display metrics and configuration are taken from principalResources. A missing mapping reads
 * as 0 from the SparseIntArray, and a failed base lookup is logged with McLog.w. Either way the
 * caller gets a fallback instead: null, the text "null", a placeholder ColorStateList or
 * NotFoundException. XML drawables are inflated against principalResources, and their
 * ConstantState is kept weakly per mapped id. freeMemory and updateConfiguration drop that
 * drawable cache.
 */
package com.zenrivio.plugin

import android.annotation.SuppressLint
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.Movie
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.SparseArray
import android.util.SparseIntArray
import android.util.TypedValue

import com.zenrivio.android.annotation.FindBugsSuppressWarnings
import com.zenrivio.android.debug.McLog

import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Each override first checks overlayResourceIds and only then calls the base implementation,
 * except getFont, getMovie and the one-argument openRawResource, which pass the id through
 * unchanged.
 */
class ApkResources(assets: AssetManager?, mPrincipalResources: Resources, mOverlayResourceIds: SparseIntArray) : AbsResources(assets, mPrincipalResources.getDisplayMetrics(), mPrincipalResources.configuration, true), OverlayResources {
    /**
     * Used as the Resources that inflated XML drawables and cached drawable states are created
     * against, so references inside them resolve there.
     */
    private val principalResources: Resources = mPrincipalResources
    /**
     * Maps requested ids to ids in this object's own table; a value of 0 means no mapping, because
     * SparseIntArray.get returns 0 for absent keys.
     */
    private val overlayResourceIds: SparseIntArray = mOverlayResourceIds
    /**
     * Keyed by mapped id, not by requested id. Weak references let a ConstantState be collected;
     * entries whose reference was cleared are removed lazily by getDrawable. All access
     * synchronizes on this array.
     */
    private val drawableCache: SparseArray<WeakReference<Drawable.ConstantState?>?> = SparseArray<WeakReference<Drawable.ConstantState?>?>()

    // Reused between drawable lookups to avoid allocating a TypedValue each time
    private val spareTypedValue: AtomicReference<TypedValue?> = AtomicReference<TypedValue?>()

    companion object {
        private const val TAG = "ApkResources"
    }

    /**
     * Locks the same monitor as getDrawable, so a clear cannot interleave with a
     * lookup-then-delete or a put.
     */
    private fun clearDrawableCache() {
        synchronized(drawableCache) { drawableCache.clear() }
    }

    /**
     * value.string holds the resolved file path. It is passed with the id and asset cookie to
     * loadXmlResourceParserProxy, and the parser is inflated with Drawable.createFromXml. The
     * changing-configurations mask is copied so the drawable reports which config changes
     * invalidate it. Any exception is logged and yields null, which makes getDrawable fall back to
     * the base loader.
     */
    private fun loadXmlDrawable(id: Int, value: TypedValue): Drawable? {
        try {
            val parser: XmlResourceParser = loadXmlResourceParserProxy(value.string.toString(), id, value.assetCookie, "drawable")
            val result: Drawable = Drawable.createFromXml(principalResources, parser)
            parser.close()
            result.setChangingConfigurations(value.changingConfigurations)
            return result
        } catch (e: Exception) {
            McLog.w(TAG, "loadXmlDrawable(" + id + ", " + value + ")", e)
        }
        return null
    }

    /**
     * Calls the base getLayout directly so the already mapped id is not mapped a second time by
     * the getLayout override.
     */
    private fun loadSuperLayout(id: Int): XmlResourceParser {
        return super.getLayout(id)
    }

    /**
     * Only the drawable cache is released; the id map and the spare TypedValue stay.
     */
    override fun freeMemory() {
        clearDrawableCache()
    }

    /**
     * Throws NotFoundException naming the requested id, not the mapped one, both when no mapping
     * exists and when the base lookup fails.
     */
    override fun getAnimation(id: Int): XmlResourceParser {
        val olId = overlayResourceIds[id]
        if (olId != 0) {
            try {
                return superGetAnimation(olId)
            } catch (e: Exception) {
                McLog.w(TAG, "getAnimation(" + Integer.toHexString(olId) + "[" + Integer.toHexString(id) + "])", e)
            }
        }
        throw NotFoundException("Resource " + id + " not found")
    }

    /**
     * A null result means either no mapping or a failed lookup; callers cannot tell these apart.
     */
    @FindBugsSuppressWarnings("NP_BOOLEAN_RETURN_NULL")
    override fun getBooleanValue(id: Int): kotlin.Boolean? {
        var ret: kotlin.Boolean? = null
        val olId = overlayResourceIds[id]
        if (olId != 0) {
            try {
                ret = superGetBooleanValue(olId)
            } catch (e: Exception) {
                McLog.w(TAG, "getBoolean(" + Integer.toHexString(olId) + "[" + Integer.toHexString(id) + "])", e)
            }
        }
        return ret
    }

    /**
     * Instead of throwing, an unmapped or failing lookup returns a ColorStateList built inline
     * from an empty state array.
     */
    override fun getColorStateList(id: Int): ColorStateList {
        val olId = overlayResourceIds[id]
        if (olId != 0) {
            try {
                return superGetColorStateList(olId)
            } catch (e: Exception) {
                McLog.w(TAG, "getColorStateList(" + Integer.toHexString(olId) + "[" + Integer.toHexString(id) + "])", e)
            }
        }
        val result = ColorStateList(arrayOf(IntArray(0)), IntArray(0))
        return result
    }

    /**
     * Same pattern as getBooleanValue: null for an unmapped id or a lookup error, otherwise the
     * base color for the mapped id.
     */
    override fun getColorValue(id: Int): Int? {
        var ret: Int? = null
        val olId = overlayResourceIds[id]
        if (olId != 0) {
            try {
                ret = superGetColorValue(olId)
            } catch (e: Exception) {
                McLog.w(TAG, "getColor(" + Integer.toHexString(olId) + "[" + Integer.toHexString(id) + "])", e)
                ret = null
            }
        }
        return ret
    }

    /**
     * The base offset is truncated toward zero, while getDimensionPixelSizeValue rounds and keeps
     * nonzero sizes at least one pixel. Both return null when unmapped or failing.
     */
    override fun getDimensionPixelOffsetValue(id: Int): Int? {
        var ret: Int? = null
        val olId = overlayResourceIds[id]
        if (olId != 0) {
            try {
                ret = superGetDimensionPixelOffset(olId)
            } catch (e: Exception) {
                McLog.w(TAG, "getDimensionPixelOffset(" + Integer.toHexString(olId) + "[" + Integer.toHexString(id) + "])", e)
                ret = null
            }
        }
        return ret
    }

    override fun getDimensionPixelSizeValue(id: Int): Int? {
        var ret: Int? = null
        val olId = overlayResourceIds[id]
        if (olId != 0) {
            try {
                ret = superGetDimensionPixelSizeValue(olId)
            } catch (e: Exception) {
                McLog.w(TAG, "getDimensionPixelSize(" + Integer.toHexString(olId) + "[" + Integer.toHexString(id) + "])", e)
                ret = null
            }
        }
        return ret
    }

    /**
     * Returns the raw scaled dimension as a float, or null.
     */
    override fun getDimensionValue(id: Int): Float? {
        var ret: Float? = null
        val olId = overlayResourceIds[id]
        if (olId != 0) {
            try {
                ret = superGetDimensionValue(olId)
            } catch (e: Exception) {
                McLog.w(TAG, "getDimension(" + Integer.toHexString(olId) + "[" + Integer.toHexString(id) + "])", e)
                ret = null
            }
        }
        return ret
    }

    /**
     * Order matters. First the weak cache is checked under lock, then an XML file is inflated and
     * cached, and only otherwise does the call fall back to the base loader. Any exception,
     * including one from getValue, is logged and yields null.
     */
    override fun getDrawable(id: Int): Drawable? {
        var ret: Drawable? = null
        val olId = overlayResourceIds[id]
        if (olId != 0) {
            try {
                synchronized(this.drawableCache) {
                    val wr = drawableCache[olId]
                    if (wr != null) {
                        val cs = wr.get()
                        if (cs != null) {
                            // Each hit builds a fresh Drawable from the shared state, so callers
                            // never share mutable drawable state.
                            return cs.newDrawable(principalResources)
                        } else {
                            // The state was collected, so the stale entry is removed and the
                            // drawable is loaded again below.
                            drawableCache.delete(olId)
                        }
                    }
                }
                // getAndSet(null) hands the single spare instance to one caller at a time. A
                // concurrent caller finds null and allocates its own, so no TypedValue is filled
                // by two threads.
                var tv: TypedValue? = spareTypedValue.getAndSet(null)
                if (tv == null) {
                    tv = TypedValue()
                }
                // resolveRefs is true, so an alias such as @drawable/a pointing at @drawable/b
                // yields the final file path in tv.string.
                getValue(olId, tv, true)
                val s = tv.string
                // Only paths ending in ".xml" are inflated here; bitmap files such as ".png" go to
                // superGetDrawable.
                if (s != null && s.toString().endsWith(".xml")) {
                    ret = loadXmlDrawable(olId, tv)
                    if (ret != null) {
                        // If getConstantState returns null, a reference to null is stored, and the
                        // next lookup deletes it as if it had been collected.
                        synchronized(this.drawableCache) { drawableCache.put(olId, WeakReference<Drawable.ConstantState?>(ret.getConstantState())) }
                    }
                }

                // The TypedValue goes back to the slot only on the normal path; after an exception
                // the slot stays empty and the next call allocates.
                spareTypedValue.set(tv)
                if (ret == null) {
                    ret = superGetDrawable(olId)
                }
            } catch (e: Exception) {
                McLog.w(TAG, "getDrawable(" + Integer.toHexString(olId) + "[" + Integer.toHexString(id) + "])", e)
            }
        }
        return ret
    }

    /**
     * Same flow as getDrawable but without the cache. density only reaches the base fallback; an
     * inflated XML drawable does not receive it.
     */
    override fun getDrawableForDensity(id: Int, density: Int): Drawable? {
        var ret: Drawable? = null
        val olId = overlayResourceIds[id]
        if (olId != 0) {
            try {
                var tv: TypedValue? = spareTypedValue.getAndSet(null)
                if (tv == null) {
                    tv = TypedValue()
                }
                getValue(olId, tv, true)
                val s = tv.string
                if (s != null && s.toString().endsWith(".xml")) {
                    ret = loadXmlDrawable(olId, tv)
                }
                spareTypedValue.set(tv)
                if (ret == null) {
                    ret = super.getDrawableForDensity(olId, density)
                }
            } catch (e: Exception) {
                McLog.w(TAG, "getDrawable(" + Integer.toHexString(olId) + "[" + Integer.toHexString(id) + "])", e)
            }
        }
        return ret
    }

    /**
     * The id is passed through unmapped. NoSuchMethodError is an Error, not an Exception, so it
     * needs its own catch; it surfaces as NotFoundException where the base getFont is absent.
     */
    override fun getFont(id: Int): Typeface {
        val ret: Typeface
        try {
            ret = superGetFont(id)
        } catch (e: NoSuchMethodError) {
            McLog.d(TAG, "getFont: Exception: $e")
            throw NotFoundException(e.message)
        } catch (e: Exception) {
            McLog.d(TAG, "getFont: Exception: $e")
            throw NotFoundException(e.message)
        }
        return ret
    }

    override fun getFractionValue(id: Int, base: Int, pbase: Int): Float? {
        var ret: Float? = null
        val olId = overlayResourceIds[id]
        if (olId != 0) {
            try {
                ret = superGetFractionValue(olId, base, pbase)
            } catch (e: Exception) {
                McLog.w(TAG, "getFraction(" + Integer.toHexString(olId) + "[" + Integer.toHexString(id) + "])", e)
                ret = null
            }
        }
        return ret
    }

    override fun getIntegerValue(id: Int): Int? {
        var ret: Int? = null
        val olId = overlayResourceIds[id]
        if (olId != 0) {
            try {
                ret = superGetIntegerValue(olId)
            } catch (e: Exception) {
                McLog.w(TAG, "getInteger(" + Integer.toHexString(olId) + "[" + Integer.toHexString(id) + "])", e)
                ret = null
            }
        }
        return ret
    }

    /**
     * Goes through loadSuperLayout so that the base, not this override, resolves the mapped id.
     */
    override fun getLayout(id: Int): XmlResourceParser {
        val olId = overlayResourceIds[id]
        if (olId != 0) {
            try {
                return loadSuperLayout(olId)
            } catch (e: Exception) {
                McLog.w(TAG, "getLayout(" + Integer.toHexString(olId) + "[" + Integer.toHexString(id) + "])", e)
            }
        }
        throw NotFoundException("Resource " + id + " not found")
    }

    /**
     * The id is passed through unmapped, and any exception becomes null.
     */
    override fun getMovie(id: Int): Movie? {
        var ret: Movie? = null
        try {
            ret = superGetMovie(id)
        } catch (e: Exception) {
            ret = null
        }

        return ret
    }

    /**
     * Unmapped ids and failures both produce the literal text "null" rather than an exception.
     */
    override fun getQuantityString(id: Int, quantity: Int): String {
        var sb: StringBuilder = StringBuilder()
        val olId = overlayResourceIds[id]
        if (olId != 0) {
            try {
                sb.append(superGetQuantityText(olId, quantity).toString())
            } catch (e: Exception) {
                sb.append("null")
                McLog.w(TAG, "getQuantityString(" + Integer.toHexString(olId) + "[" + Integer.toHexString(id) + "])", e)
            }
        } else {
            sb.append("null")
        }
        return sb.toString()
    }

    /**
     * Returns the text with any styling spans; fallback is the text "null".
     */
    override fun getQuantityText(id: Int, quantity: Int): CharSequence {
        var ret: CharSequence? = null
        val olId = overlayResourceIds[id]
        if (olId != 0) {
            try {
                return superGetQuantityText(olId, quantity)
            } catch (e: Exception) {
                McLog.w(TAG, "getQuantityText(" + Integer.toHexString(olId) + "[" + Integer.toHexString(id) + "])", e)
            }
        }
        ret = "null"
        return ret
    }

    /**
     * The value is read through superGetString, which uses getText, and toString drops styling
     * spans; fallback is "null".
     */
    override fun getString(id: Int): String {
        var sb: StringBuilder = StringBuilder()
        val olId = overlayResourceIds[id]
        if (olId != 0) {
            try {
                sb.append(superGetString(olId).toString())
            } catch (e: Exception) {
                sb.append("null")
                McLog.w(TAG, "getString(" + Integer.toHexString(olId) + "[" + Integer.toHexString(id) + "])", e)
            }
        } else {
            sb.append("null")
        }
        return sb.toString()
    }

    /**
     * Fallback is a one-element array holding "null", so callers iterating it always see exactly
     * one entry.
     */
    override fun getStringArray(id: Int): Array<String> {
        var ret: Array<String>? = null
        val olId = overlayResourceIds[id]
        if (olId != 0) {
            try {
                return superGetStringArray(olId)
            } catch (e: Exception) {
                McLog.w(TAG, "getStringArray(" + Integer.toHexString(olId) + "[" + Integer.toHexString(id) + "])", e)
            }
        }
        ret = arrayOf<String>("null")
        return ret
    }

    override fun getText(id: Int): CharSequence {
        var ret: CharSequence? = null
        val olId = overlayResourceIds[id]
        if (olId != 0) {
            try {
                return superGetText(olId)
            } catch (e: Exception) {
                McLog.w(TAG, "getText(" + Integer.toHexString(olId) + "[" + Integer.toHexString(id) + "])", e)
            }
        }
        ret = "null"
        return ret
    }

    /**
     * Calls the base getTextArray directly with the mapped id, so the id is not remapped; fallback
     * is a one-element array holding "null".
     */
    override fun getTextArray(id: Int): Array<CharSequence> {
        var ret: Array<CharSequence>? = null
        val olId = overlayResourceIds[id]
        if (olId != 0) {
            try {
                return super.getTextArray(olId)
            } catch (e: Exception) {
                McLog.w(TAG, "getTextArray(" + Integer.toHexString(olId) + "[" + Integer.toHexString(id) + "])", e)
            }
        }
        ret = arrayOf("null")
        return ret
    }

    /**
     * Like getAnimation, it throws NotFoundException with the requested id when unmapped or
     * failing.
     */
    override fun getXml(id: Int): XmlResourceParser {
        val olId = overlayResourceIds[id]
        if (olId != 0) {
            try {
                return superGetXml(olId)
            } catch (e: Exception) {
                McLog.w(TAG, "getXml(" + Integer.toHexString(olId) + "[" + Integer.toHexString(id) + "])", e)
            }
        }
        throw NotFoundException("Resource " + id + " not found")
    }


    /**
     * The id is passed through unmapped; any exception is rethrown as NotFoundException.
     */
    override fun openRawResource(id: Int): InputStream {
        val stream: InputStream
        try {
            stream = superOpenRawResource(id)
        } catch (e: Exception) {
            throw NotFoundException("Resource " + id + " not found")
        }
        return stream
    }

    /**
     * The descriptor is opened for the mapped id; unmapped or failing lookups throw
     * NotFoundException.
     */
    override fun openRawResourceFd(id: Int): AssetFileDescriptor {
        val olId = overlayResourceIds[id]
        if (olId != 0) {
            try {
                return superOpenRawResourceFd(olId)
            } catch (e: Exception) {
                McLog.w(TAG, "openRawResourceFd(" + Integer.toHexString(olId) + "[" + Integer.toHexString(id) + "])", e)
            }
        }
        throw NotFoundException("Resource " + id + " not found")
    }

    /**
     * Each superGet helper calls the base implementation directly. Calling the public getter
     * instead would run this class's override and look the mapped id up in overlayResourceIds
     * again.
     */
    internal fun superGetAnimation(id: Int): XmlResourceParser {
        return super.getAnimation(id)
    }

    internal fun superGetBooleanValue(id: Int): kotlin.Boolean {
        return super.getBoolean(id)
    }

    internal fun superGetColorStateList(id: Int): ColorStateList {
        return super.getColorStateList(id)
    }

    internal fun superGetColorValue(id: Int): Int {
        return super.getColor(id)
    }

    internal fun superGetDimensionPixelOffset(id: Int): Int {
        return super.getDimensionPixelOffset(id)
    }

    internal fun superGetDimensionPixelSizeValue(id: Int): Int {
        return super.getDimensionPixelSize(id)
    }

    internal fun superGetDimensionValue(id: Int): Float {
        return super.getDimension(id)
    }

    internal fun superGetDrawable(id: Int): Drawable? {
        return super.getDrawable(id)
    }

    /**
     * The base getFont exists only on newer API levels; on older ones the call raises
     * NoSuchMethodError, which getFont catches.
     */
    @SuppressLint("NewApi")
    internal fun superGetFont(id: Int): Typeface {
        return super.getFont(id)
    }

    internal fun superGetFractionValue(id: Int, base: Int, pbase: Int): Float {
        return super.getFraction(id, base, pbase)
    }


    internal fun superGetIntegerValue(id: Int): Int {
        return super.getInteger(id)
    }

    internal fun superGetMovie(id: Int): Movie? {
        return super.getMovie(id)
    }

    internal fun superGetQuantityText(id: Int, quantity: Int): CharSequence {
        return super.getQuantityText(id, quantity)
    }

    /**
     * Reads through getText, not getString, so the result keeps any spans until the caller calls
     * toString.
     */
    fun superGetString(id: Int): CharSequence {
        return super.getText(id)
    }

    internal fun superGetStringArray(id: Int): Array<String> {
        return super.getStringArray(id)
    }

    fun superGetText(id: Int): CharSequence {
        return super.getText(id)
    }

    fun superGetTextArray(id: Int): Array<CharSequence> {
        return super.getTextArray(id)
    }

    internal fun superGetXml(id: Int): XmlResourceParser {
        return super.getXml(id)
    }

    internal fun superOpenRawResource(id: Int): InputStream {
        return super.openRawResource(id)
    }

    internal fun superOpenRawResourceFd(id: Int): AssetFileDescriptor {
        return super.openRawResourceFd(id)
    }

    /**
     * Lets updateConfiguration reach the base implementation.
     */
    fun superUpdateConfiguration(config: Configuration, metrics: DisplayMetrics) {
        super.updateConfiguration(config, metrics)
    }

    /**
     * The base update runs first and the cache is cleared afterwards. Cached ConstantStates were
     * built for the old configuration and would otherwise keep being served.
     */
    override fun updateConfiguration(config: Configuration, metrics: DisplayMetrics) {
        superUpdateConfiguration(config, metrics)
        clearDrawableCache()
    }

    /**
     * The base call fills value with the resource's TypedValue while opening the stream.
     */
    internal fun superOpenRawResource(id: Int, value: TypedValue): InputStream {
        return super.openRawResource(id, value)
    }

    /**
     * Unlike the one-argument openRawResource, this maps the id first; the exception message
     * includes the TypedValue.
     */
    override fun openRawResource(id: Int, value: TypedValue): InputStream {
        val olId = overlayResourceIds[id]
        if (olId != 0) {
            try {
                return superOpenRawResource(olId, value)
            } catch (e: Exception) {
                McLog.w(TAG, "openRawResource(" + Integer.toHexString(olId) + "[" + Integer.toHexString(id) + "])", e)
            }
        }
        throw NotFoundException("Resource " + id + " TypedValue " + value + " not found")
    }

    /**
     * The plural pattern for quantity is formatted with the configuration locale. For example,
     * with the pattern "%d items", quantity 3 and formatArgs 3, the result is "3 items". A format
     * error such as a missing argument is caught and yields "null".
     */
    override fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any?): String {
        var sb: StringBuilder = StringBuilder()
        val olId = overlayResourceIds[id]
        if (olId != 0) {
            try {
                sb.append(String.format(configuration.locale, superGetQuantityText(olId, quantity).toString(), *formatArgs))
            } catch (e: Exception) {
                sb.append("null")
                McLog.w(TAG, "getQuantityString(" + Integer.toHexString(olId) + "[" + Integer.toHexString(id) + "])", e)
            }
        } else {
            sb.append("null")
        }
        return sb.toString()

    }

    /**
     * Formats the mapped string with the configuration locale. An unmapped id, a lookup failure or
     * a bad format string all yield "null".
     */
    override fun getString(id: Int, vararg formatArgs: Any?): String {
        var sb: StringBuilder = StringBuilder()
        val olId = overlayResourceIds[id]
        if (olId != 0) {
            try {
                sb.append(String.format(configuration.locale, superGetString(olId).toString(), *formatArgs))
            } catch (e: Exception) {
                sb.append("null")
                McLog.w(TAG, "getString(" + Integer.toHexString(olId) + "[" + Integer.toHexString(id) + "])", e)
            }
        } else {
            sb.append("null")
        }
        return sb.toString()
    }
}
