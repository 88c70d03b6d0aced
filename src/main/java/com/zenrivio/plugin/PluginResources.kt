/*
 * Resolves Android resource lookups through a chain of layers: an optional overlay resource set
 * first, then compressed in-memory stores for strings and colors, then the inherited AbsResources
 * lookup, and last a wrapped base Resources object. The overlay-aware getters hold the shared read
 * lock only while they consult the overlay and compressed layers, so lookups can run side by side.
 * initialize, setOverlayResources, freeMemory and updateConfiguration replace or reset those
 * layers under the write lock. A NotFoundException from the overlay, compressed or inherited layer
 * is logged and the next layer is tried; one thrown by the base layer reaches the caller.
 */
package com.zenrivio.plugin

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.graphics.Movie
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import com.zenrivio.android.debug.McLog
import java.io.InputStream
import java.util.concurrent.locks.ReadWriteLock

/**
 * Overrides the Resources getters so that a value found in an earlier layer hides the same id in
 * later layers; obtainAttributes and obtainTypedArray pass straight to the superclass.
 */
class PluginResources : AbsResources {
    private val context: Context
    /**
     * Null means the overlay layer is skipped. It is written only under the write lock and read
     * only under the read lock.
     */
    private var overlayResources: OverlayResources? = null
    /**
     * Created once in the constructor with this instance, and told to refresh whenever the overlay
     * or configuration changes; consulted only by the string getters.
     */
    private val compressedStrings: CompressedStrings
    /**
     * Consulted only by the two getColor overrides, after the overlay and before the inherited
     * lookup.
     */
    private val compressedColors: CompressedColors
    /**
     * Assigned only by the constructor that wraps an existing Resources; otherwise it stays null
     * and the final fallback yields null.
     */
    private var baseResources: Resources? = null
    /**
     * Nullable because updateConfiguration reads it before this constructor body has assigned it;
     * every other method asserts it with !!.
     */
    private val syncLock: ReadWriteLock?

    private constructor(context: Context, assets: AssetManager?, metrics: DisplayMetrics, config: Configuration?, own: Boolean, sync: ReadWriteLock?) : super(assets, metrics, config, own) {
        this.syncLock = sync
        this.context = context
        compressedStrings = CompressedStrings(context, this)
        compressedColors = CompressedColors(context, this)
    }

    /**
     * Builds a standalone instance that passes true for own and has no base Resources, so a lookup
     * that fails in the inherited layer has nothing further to fall back on.
     */
    constructor(context: Context, assets: AssetManager?, metrics: DisplayMetrics, config: Configuration?, sync: ReadWriteLock) : this(context, assets, metrics, config, true, sync)

    /**
     * Wraps an existing Resources: its assets, display metrics and configuration seed the
     * superclass, and the object itself becomes the last fallback layer.
     */
    constructor(context: Context, raw: Resources, sync: ReadWriteLock) : this(context, raw.assets, raw.displayMetrics, raw.configuration, false, sync) {
        this.baseResources = raw
    }

    /**
     * The write lock waits for any lookup that is still reading the overlay or compressed stores
     * before their memory is released.
     */
    fun freeMemory() {
        val lock = syncLock!!.writeLock()
        lock.lock()
        try {
            if (overlayResources != null) {
                overlayResources!!.freeMemory()
            }
            compressedStrings.freeMemory()
            compressedColors.freeMemory()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Pattern shared by the overlay-aware getters: ask the overlay under the read lock, release
     * the lock, then try the inherited lookup and finally the base Resources. For example, if the
     * overlay throws NotFoundException for an id and the superclass finds it, the superclass
     * parser is returned and the base object is never asked.
     */
    @Throws(NotFoundException::class)
    override fun getAnimation(id: Int): XmlResourceParser {
        var result: XmlResourceParser? = null
        var lock = syncLock!!.readLock()
        lock.lock()
        try {
            result = overlayResources?.getAnimation(id)
        } catch (e: NotFoundException) {
            McLog.i(TAG, "getAnimation: mOverlayResources failed")
        } finally {
            lock.unlock()
        }
        // A non-null overlay result returns at once, so the superclass and base layers never see
        // the id.
        if (result != null) {
            return result
        }
        // The inherited and base lookups run after the lock has been released, so they do not
        // block writers.
        try {
            result = superGetAnimation(id)
        } catch (e: NotFoundException) {
            McLog.d(TAG, "getAnimation: Fall back to Base Resource")
            result = baseResources?.getAnimation(id)
        }
        // If the superclass failed and baseResources is null or returns null, the !! throws
        // NullPointerException instead of NotFoundException.
        return result!!
    }

    /**
     * result is a nullable Boolean, so an overlay value of false counts as found: a false from the
     * overlay is returned and the superclass is not asked.
     */
    @Throws(NotFoundException::class)
    override fun getBoolean(id: Int): Boolean {
        var result: Boolean? = null
        var lock = syncLock!!.readLock()
        lock.lock()
        try {
            result = overlayResources?.getBooleanValue(id)
        } catch (e: NotFoundException) {
            McLog.i(TAG, "getBoolean: mOverlayResources failed")
        } finally {
            lock.unlock()
        }
        if (result != null) {
            return result!!
        }
        try {
            result = superGetBoolean(id)
        } catch (e: NotFoundException) {
            McLog.d(TAG, "getBoolean: Fall back to Base Resource")
            result = baseResources?.getBoolean(id)
        }
        return result!!
    }

    /**
     * Tries two layers in one hold of the read lock: the overlay, then the compressed colors. For
     * example, if the overlay throws for an id and compressedColors returns 0xFF112233, that value
     * is returned without reaching the superclass.
     */
    @Throws(NotFoundException::class)
    override fun getColor(id: Int): Int {
        var result: Int? = null
        val lock = syncLock!!.readLock()
        lock.lock()
        try {
            try {
                result = overlayResources?.getColorValue(id)
            } catch (e: NotFoundException) {
                McLog.i(TAG, "getColor: mOverlayResources failed")
            }
            // The compressed store is asked only when the overlay returned null or threw
            // NotFoundException; a color of 0 from the overlay is non-null and stops the search
            // here.
            if (result == null) {
                try {
                    result = compressedColors.getColor(id)
                } catch (e: NotFoundException) {
                    McLog.i(TAG, "getColor: mCompressedColors failed")
                }
            }
        } finally {
            lock.unlock()
        }
        if (result != null) {
            return result!!
        }
        try {
            result = superGetColor(id)
        } catch (e: NotFoundException) {
            McLog.d(TAG, "getColor:Fall back to Base Resource")
            result = baseResources?.getColor(id)
        }
        return result!!
    }

    /**
     * Same overlay, then superclass, then base order as getAnimation; no compressed layer takes
     * part.
     */
    @Throws(NotFoundException::class)
    override fun getColorStateList(id: Int): ColorStateList {
        var result: ColorStateList? = null
        var lock = syncLock!!.readLock()
        lock.lock()
        try {
            result = overlayResources?.getColorStateList(id)
        } catch (e: NotFoundException) {
            McLog.i(TAG, "getColorStateList: mOverlayResources failed")
        } finally {
            lock.unlock()
        }
        if (result != null) {
            return result
        }
        try {
            result = superGetColorStateList(id)
        } catch (e: NotFoundException) {
            McLog.d(TAG, "getColorStateList: Fall back to Base Resource")
            result = baseResources?.getColorStateList(id)
        }
        return result!!
    }

    /**
     * The overlay returns a finished Float, so no unit conversion happens here; the overlay value
     * wins over the superclass even when both know the id.
     */
    @Throws(NotFoundException::class)
    override fun getDimension(id: Int): Float {
        var result: Float? = null
        var lock = syncLock!!.readLock()
        lock.lock()
        try {
            result = overlayResources?.getDimensionValue(id)
        } catch (e: NotFoundException) {
            McLog.i(TAG, "getDimension: mOverlayResources failed")
        } finally {
            lock.unlock()
        }
        if (result != null) {
            return result!!
        }
        try {
            result = superGetDimension(id)
        } catch (e: NotFoundException) {
            McLog.d(TAG, "getDimension: Fall back to Base Resource")
            result = baseResources?.getDimension(id)
        }
        return result!!
    }

    /**
     * Both pixel getters take whatever integer the overlay returns; any rounding happens in the
     * layer that answers.
     */
    @Throws(NotFoundException::class)
    override fun getDimensionPixelOffset(id: Int): Int {
        var result: Int? = null
        var lock = syncLock!!.readLock()
        lock.lock()
        try {
            result = overlayResources?.getDimensionPixelOffsetValue(id)
        } catch (e: NotFoundException) {
            McLog.i(TAG, "getDimensionPixelOffset: mOverlayResources failed")
        } finally {
            lock.unlock()
        }
        if (result != null) {
            return result
        }
        try {
            result = superGetDimensionPixelOffset(id)
        } catch (e: NotFoundException) {
            McLog.d(TAG, "getDimensionPixelOffset: Fall back to Base Resource")
            result = baseResources?.getDimensionPixelOffset(id)
        }
        return result!!
    }

    @Throws(NotFoundException::class)
    override fun getDimensionPixelSize(id: Int): Int {
        var result: Int? = null
        var lock = syncLock!!.readLock()
        lock.lock()
        try {
            result = overlayResources?.getDimensionPixelSizeValue(id)
        } catch (e: NotFoundException) {
            McLog.i(TAG, "getDimensionPixelSize: mOverlayResources failed")
        } finally {
            lock.unlock()
        }
        if (result != null) {
            return result
        }
        try {
            result = superGetDimensionPixelSize(id)
        } catch (e: NotFoundException) {
            McLog.d(TAG, "getDimensionPixelSize: Fall back to Base Resource")
            result = baseResources?.getDimensionPixelSize(id)
        }
        return result!!
    }

    /**
     * The overlay is asked without a theme; the themed variant further down handles theme-aware
     * callers.
     */
    @Throws(NotFoundException::class)
    override fun getDrawable(id: Int): Drawable {
        var result: Drawable? = null
        var lock = syncLock!!.readLock()
        lock.lock()
        try {
            result = overlayResources?.getDrawable(id)
        } catch (e: NotFoundException) {
            McLog.i(TAG, "getDrawable: mOverlayResources failed")
        } finally {
            lock.unlock()
        }
        if (result != null) {
            return result
        }
        try {
            result = superGetDrawable(id)
        } catch (e: NotFoundException) {
            McLog.d(TAG, "getDrawable: Fall back to Base Resource")
            result = baseResources?.getDrawable(id)
        }
        return result!!
    }

    /**
     * Declared to return a nullable Drawable, yet the final !! means a null from every layer
     * surfaces as NullPointerException.
     */
    @Throws(NotFoundException::class)
    override fun getDrawableForDensity(id: Int, density: Int): Drawable? {
        var result: Drawable? = null
        var lock = syncLock!!.readLock()
        lock.lock()
        try {
            result = overlayResources?.getDrawableForDensity(id, density)
        } catch (e: NotFoundException) {
            McLog.i(TAG, "getDrawableForDensity: mOverlayResources failed")
        } finally {
            lock.unlock()
        }
        if (result != null) {
            return result
        }
        try {
            result = superGetDrawableForDensity(id, density)
        } catch (e: NotFoundException) {
            McLog.d(TAG, "getDrawableForDensity: Fall back to Base Resource")
            result = baseResources?.getDrawableForDensity(id, density)
        }
        return result!!
    }

    override fun getFraction(id: Int, base: Int, pbase: Int): Float {
        var result: Float? = null
        var lock = syncLock!!.readLock()
        lock.lock()
        try {
            result = overlayResources?.getFractionValue(id, base, pbase)
        } catch (e: NotFoundException) {
            McLog.i(TAG, "getFraction: mOverlayResources failed")
        } finally {
            lock.unlock()
        }
        if (result != null) {
            return result!!
        }
        try {
            result = superGetFraction(id, base, pbase)
        } catch (e: NotFoundException) {
            McLog.d(TAG, "getFraction: Fall back to Base Resource")
            result = baseResources?.getFraction(id, base, pbase)
        }
        return result!!
    }

    /**
     * An overlay integer of 0 is non-null and is returned without consulting the superclass.
     */
    @Throws(NotFoundException::class)
    override fun getInteger(id: Int): Int {
        var result: Int? = null
        var lock = syncLock!!.readLock()
        lock.lock()
        try {
            result = overlayResources?.getIntegerValue(id)
        } catch (e: NotFoundException) {
            McLog.i(TAG, "getInteger: mOverlayResources failed")
        } finally {
            lock.unlock()
        }
        if (result != null) {
            return result
        }
        try {
            result = superGetInteger(id)
        } catch (e: NotFoundException) {
            McLog.d(TAG, "getInteger: Fall back to Base Resource")
            result = baseResources?.getInteger(id)
        }
        return result!!
    }

    /**
     * A parser from any layer is handed to the caller as is; the lock is not held while the caller
     * reads it.
     */
    @Throws(NotFoundException::class)
    override fun getLayout(id: Int): XmlResourceParser {
        var result: XmlResourceParser? = null
        var lock = syncLock!!.readLock()
        lock.lock()
        try {
            result = overlayResources?.getLayout(id)
        } catch (e: NotFoundException) {
            McLog.i(TAG, "getLayout: mOverlayResources failed")
        } finally {
            lock.unlock()
        }
        if (result != null) {
            return result
        }
        try {
            result = superGetLayout(id)
        } catch (e: NotFoundException) {
            McLog.d(TAG, "getLayout: Fall back to Base Resource")
            result = baseResources?.getLayout(id)
        }
        return result!!
    }

    /**
     * The inherited Movie lookup is declared nullable, so a null from it also moves on to the !!
     * check, not to the base layer.
     */
    @SuppressLint("NewApi")
    @Throws(NotFoundException::class)
    override fun getMovie(id: Int): Movie {
        var result: Movie? = null
        var lock = syncLock!!.readLock()
        lock.lock()
        try {
            result = overlayResources?.getMovie(id)
        } catch (e: NotFoundException) {
            McLog.i(TAG, "getMovie: mOverlayResources failed")
        } finally {
            lock.unlock()
        }
        if (result != null) {
            return result
        }
        try {
            result = superGetMovie(id)
        } catch (e: NotFoundException) {
            McLog.d(TAG, "getMovie: Fall back to Base Resource")
            result = baseResources?.getMovie(id)
        }
        return result!!
    }

    /**
     * Plural selection by quantity is left to whichever layer answers; compressedStrings is not
     * consulted for plurals.
     */
    @Throws(NotFoundException::class)
    override fun getQuantityString(id: Int, quantity: Int): String {
        var result: String? = null
        var lock = syncLock!!.readLock()
        lock.lock()
        try {
            result = overlayResources?.getQuantityString(id, quantity)
        } catch (e: NotFoundException) {
            McLog.i(TAG, "getQuantityString: mOverlayResources failed")
        } finally {
            lock.unlock()
        }
        if (result != null) {
            return result
        }
        try {
            result = superGetQuantityString(id, quantity)
        } catch (e: NotFoundException) {
            McLog.d(TAG, "getQuantityString: Fall back to Base Resource")
            result = baseResources?.getQuantityString(id, quantity)
        }
        return result!!
    }

    @Throws(NotFoundException::class)
    override fun getQuantityText(id: Int, quantity: Int): CharSequence {
        var result: CharSequence? = null
        var lock = syncLock!!.readLock()
        lock.lock()
        try {
            result = overlayResources?.getQuantityText(id, quantity)
        } catch (e: NotFoundException) {
            McLog.i(TAG, "getQuantityText: mOverlayResources failed")
        } finally {
            lock.unlock()
        }
        if (result != null) {
            return result
        }
        try {
            result = superGetQuantityText(id, quantity)
        } catch (e: NotFoundException) {
            McLog.d(TAG, "getQuantityText: Fall back to Base Resource")
            result = baseResources?.getQuantityText(id, quantity)
        }
        return result!!
    }

    /**
     * Checks the overlay and then compressedStrings inside one read-lock hold, before the
     * inherited lookup.
     */
    @Throws(NotFoundException::class)
    override fun getString(id: Int): String {
        var result: String? = null
        val lock = syncLock!!.readLock()
        lock.lock()
        try {
            try {
                result = overlayResources?.getString(id)
            } catch (e: NotFoundException) {
                McLog.i(TAG, "getString: mOverlayResources failed")
            }
            if (result == null) {
                try {
                    // The compressed store yields a CharSequence; toString turns it into a plain
                    // String, so any styling spans it carried are dropped.
                    val text: CharSequence? = compressedStrings.getText(id)
                    if (text != null) {
                        result = text.toString()
                    }
                } catch (e: NotFoundException) {
                    McLog.i(TAG, "getString: mCompressedStrings failed")
                }
            }
        } finally {
            lock.unlock()
        }
        if (result != null) {
            return result
        }
        try {
            result = superGetString(id)
        } catch (e: NotFoundException) {
            McLog.d(TAG, "getString: Fall back to Base Resource")
            result = baseResources?.getString(id)
        }
        return result!!
    }

    /**
     * Both the overlay and compressed arrays are cast to Array<String?>, so element nulls pass
     * through to the caller.
     */
    @Throws(NotFoundException::class)
    override fun getStringArray(id: Int): Array<String?> {
        var result: Array<String?>? = null
        val lock = syncLock!!.readLock()
        lock.lock()
        try {
            try {
                result = overlayResources?.getStringArray(id) as Array<String?>?
            } catch (e: NotFoundException) {
                McLog.i(TAG, "getStringArray: mOverlayResources failed")
            }
            if (result == null) {
                try {
                    result = compressedStrings.getStringArray(id) as Array<String?>?
                } catch (e: NotFoundException) {
                    McLog.i(TAG, "getStringArray: mCompressedStrings failed")
                }
            }
        } finally {
            lock.unlock()
        }
        if (result != null) {
            return result!!
        }
        try {
            result = superGetStringArray(id)
        } catch (e: NotFoundException) {
            McLog.d(TAG, "getStringArray: Fall back to Base Resource")
            result = baseResources?.getStringArray(id)
        }
        return result!!
    }

    /**
     * Unlike getString, the compressed CharSequence is returned as is, keeping whatever spans it
     * holds.
     */
    @Throws(NotFoundException::class)
    override fun getText(id: Int): CharSequence {
        var result: CharSequence? = null
        val lock = syncLock!!.readLock()
        lock.lock()
        try {
            try {
                result = overlayResources?.getText(id)
            } catch (e: NotFoundException) {
                McLog.i(TAG, "getText: mOverlayResources failed")
            }
            if (result == null) {
                try {
                    result = compressedStrings.getText(id)
                } catch (e: NotFoundException) {
                    McLog.i(TAG, "getText: mCompressedStrings failed")
                }
            }
        } finally {
            lock.unlock()
        }
        if (result != null) {
            return result
        }
        try {
            result = superGetText(id)
        } catch (e: NotFoundException) {
            McLog.d(TAG, "getText: Fall back to Base Resource")
            result = baseResources?.getText(id)
        }
        return result!!
    }

    /**
     * Same two-layer read as getStringArray, with element type CharSequence.
     */
    @Throws(NotFoundException::class)
    override fun getTextArray(id: Int): Array<CharSequence?> {
        var result: Array<CharSequence?>? = null
        val lock = syncLock!!.readLock()
        lock.lock()
        try {
            try {
                result = overlayResources?.getTextArray(id) as Array<CharSequence?>?
            } catch (e: NotFoundException) {
                McLog.i(TAG, "getTextArray: mOverlayResources failed")
            }
            if (result == null) {
                try {
                    result = compressedStrings.getTextArray(id) as Array<CharSequence?>?
                } catch (e: NotFoundException) {
                    McLog.i(TAG, "getTextArray: mCompressedStrings failed")
                }
            }
        } finally {
            lock.unlock()
        }
        if (result != null) {
            return result!!
        }
        try {
            result = superGetTextArray(id)
        } catch (e: NotFoundException) {
            McLog.d(TAG, "getTextArray: Fall back to Base Resource")
            result = baseResources?.getTextArray(id)
        }
        return result!!
    }

    @Throws(NotFoundException::class)
    override fun getXml(id: Int): XmlResourceParser {
        var result: XmlResourceParser? = null
        val lock = syncLock!!.readLock()
        lock.lock()
        try {
            result = overlayResources?.getXml(id)
        } catch (e: NotFoundException) {
            McLog.i(TAG, "getXml: mOverlayResources failed")
        } finally {
            lock.unlock()
        }
        if (result != null) {
            return result
        }
        try {
            result = superGetXml(id)
        } catch (e: NotFoundException) {
            McLog.d(TAG, "getXml: Fall back to Base Resource")
            result = baseResources?.getXml(id)
        }
        return result!!
    }

    /**
     * Installs the overlay and calls onConfigurationChanged on both compressed stores, while
     * setOverlayResources calls onOverlayResourcesChanged instead; lookups are blocked until both
     * stores have been told.
     */
    fun initialize(overlayResources: OverlayResources?) {
        val lock = syncLock!!.writeLock()
        lock.lock()
        try {
            this.overlayResources = overlayResources
            compressedStrings.onConfigurationChanged()
            compressedColors.onConfigurationChanged()
        } finally {
            lock.unlock()
        }
    }

    /**
     * No overlay or compressed layer here: attributes always resolve through the superclass alone,
     * without the lock.
     */
    override fun obtainAttributes(set: AttributeSet, attrs: IntArray): TypedArray {
        return super.obtainAttributes(set, attrs)
    }

    /**
     * Typed arrays come only from the superclass, so overlay entries for the same id are not seen
     * by this call.
     */
    @Throws(NotFoundException::class)
    override fun obtainTypedArray(id: Int): TypedArray {
        return super.obtainTypedArray(id)
    }

    /**
     * The first layer that opens the resource owns the returned stream; the caller must close it.
     */
    @Throws(NotFoundException::class)
    override fun openRawResource(id: Int): InputStream {
        var result: InputStream? = null
        val lock = syncLock!!.readLock()
        lock.lock()
        try {
            result = overlayResources?.openRawResource(id)
        } catch (e: NotFoundException) {
            McLog.i(TAG, "openRawResource: mOverlayResources failed")
        } finally {
            lock.unlock()
        }
        if (result != null) {
            return result
        }
        try {
            result = superOpenRawResource(id)
        } catch (e: NotFoundException) {
            McLog.d(TAG, "openRawResource: Fall back to Base Resource")
            result = baseResources?.openRawResource(id)
        }
        return result!!
    }

    /**
     * The descriptor from whichever layer answers goes to the caller, who is responsible for
     * closing it.
     */
    @Throws(NotFoundException::class)
    override fun openRawResourceFd(id: Int): AssetFileDescriptor {
        var result: AssetFileDescriptor? = null
        val lock = syncLock!!.readLock()
        lock.lock()
        try {
            result = overlayResources?.openRawResourceFd(id)
        } catch (e: NotFoundException) {
            McLog.i(TAG, "openRawResourceFd: mOverlayResources failed")
        } finally {
            lock.unlock()
        }
        if (result != null) {
            return result
        }
        try {
            result = superOpenRawResourceFd(id)
        } catch (e: NotFoundException) {
            McLog.d(TAG, "openRawResourceFd: Fall back to Base Resource")
            result = baseResources?.openRawResourceFd(id)
        }
        return result!!
    }

    /**
     * Replacing the overlay and notifying both compressed stores happen under one write-lock hold,
     * so no lookup sees the new overlay with stale compressed data.
     */
    fun setOverlayResources(overlayResources: OverlayResources?) {
        val lock = syncLock!!.writeLock()
        lock.lock()
        try {
            this.overlayResources = overlayResources
            compressedStrings.onOverlayResourcesChanged()
            compressedColors.onOverlayResourcesChanged()
        } finally {
            lock.unlock()
        }
    }

    /**
     * The super* helpers call the inherited lookup directly and skip the overlay and compressed
     * layers; internal visibility lets other code in the module use them.
     */
    internal fun superGetAnimation(id: Int): XmlResourceParser {
        return super.getAnimation(id)
    }

    internal fun superGetBoolean(id: Int): Boolean {
        return super.getBoolean(id)
    }

    internal fun superGetColor(id: Int): Int {
        return super.getColor(id)
    }

    internal fun superGetColorStateList(id: Int): ColorStateList {
        return super.getColorStateList(id)
    }

    internal fun superGetDimension(id: Int): Float {
        return super.getDimension(id)
    }

    internal fun superGetDimensionPixelOffset(id: Int): Int {
        return super.getDimensionPixelOffset(id)
    }

    internal fun superGetDimensionPixelSize(id: Int): Int {
        return super.getDimensionPixelSize(id)
    }

    internal fun superGetDrawable(id: Int): Drawable {
        return super.getDrawable(id)
    }

    internal fun superGetDrawableForDensity(id: Int, density: Int): Drawable? {
        return super.getDrawableForDensity(id, density)
    }

    internal fun superGetFraction(id: Int, base: Int, pbase: Int): Float {
        return super.getFraction(id, base, pbase)
    }

    internal fun superGetInteger(id: Int): Int {
        return super.getInteger(id)
    }

    internal fun superGetLayout(id: Int): XmlResourceParser {
        return super.getLayout(id)
    }

    /**
     * Kept nullable to match the inherited getMovie, which getMovie above relies on before
     * applying !!.
     */
    @SuppressLint("NewApi")
    internal fun superGetMovie(id: Int): Movie? {
        return super.getMovie(id)
    }

    internal fun superGetQuantityString(id: Int, quantity: Int): String {
        return super.getQuantityString(id, quantity)
    }

    internal fun superGetQuantityText(id: Int, quantity: Int): CharSequence {
        return super.getQuantityText(id, quantity)
    }

    internal fun superGetString(id: Int): String {
        return super.getString(id)
    }

    internal fun superGetStringArray(id: Int): Array<String?> {
        return super.getStringArray(id)
    }

    internal fun superGetText(id: Int): CharSequence {
        return super.getText(id)
    }

    internal fun superGetTextArray(id: Int): Array<CharSequence?> {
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
     * Called first by updateConfiguration so the inherited configuration is updated before any
     * lock is taken.
     */
    internal fun superUpdateConfiguration(config: Configuration, metrics: DisplayMetrics) {
        super.updateConfiguration(config, metrics)
    }

    /**
     * Updates the inherited configuration, then, once construction has assigned the lock, pushes
     * the new config and metrics to the overlay and tells both compressed stores to refresh.
     */
    override fun updateConfiguration(config: Configuration, metrics: DisplayMetrics) {
        superUpdateConfiguration(config, metrics)
        // When syncLock is null, this class is launched from super class
        // constructor time.
        if (syncLock != null) {
            // syncLock is a val checked just above, so it is smart-cast to non-null here without
            // !!.
            val lock = syncLock.writeLock()
            lock.lock()
            try {
                if (overlayResources != null) {
                    overlayResources!!.updateConfiguration(config, metrics)
                }
                compressedStrings.onConfigurationChanged()
                compressedColors.onConfigurationChanged()
            } finally {
                lock.unlock()
            }
        }
    }

    /**
     * The themed and formatted super* variants serve the public overloads below in the same way as
     * the single-argument helpers.
     */
    @SuppressLint("NewApi")
    internal fun superGetColor(id: Int, theme: Theme?): Int {
        return super.getColor(id, theme)
    }

    @SuppressLint("NewApi")
    internal fun superGetDrawable(id: Int, theme: Theme?): Drawable {
        return super.getDrawable(id, theme)
    }

    internal fun superGetQuantityString(id: Int, quantity: Int, vararg formatArgs: Any): String {
        return super.getQuantityString(id, quantity, *formatArgs)
    }

    internal fun superGetString(id: Int, vararg formatArgs: Any): String {
        return super.getString(id, *formatArgs)
    }

    internal fun superGetText(id: Int, def: CharSequence): CharSequence {
        return super.getText(id, def)
    }

    internal fun superOpenRawResource(id: Int, value: TypedValue): InputStream {
        return super.openRawResource(id, value)
    }

    /**
     * Tag used by every McLog call in this class.
     */
    companion object {
        private const val TAG = "PluginResources"
    }

    /**
     * Only the superclass and base lookups receive the theme; the overlay is asked by id alone, so
     * an overlay drawable comes back without theme applied here.
     */
    @SuppressLint("NewApi")
    @Throws(NotFoundException::class)
    public override fun getDrawable(id: Int, theme: Theme?): Drawable {
        var result: Drawable? = null
        val lock = syncLock!!.readLock()
        lock.lock()
        try {
            result = overlayResources?.getDrawable(id)
        } catch (e: NotFoundException) {
            McLog.i(TAG, "getDrawable theme: mOverlayResources failed")
        } finally {
            lock.unlock()
        }
        if (result != null) {
            return result
        }
        try {
            result = superGetDrawable(id, theme)
        } catch (e: NotFoundException) {
            McLog.d(TAG, "getDrawable with theme: Fall back to Base Resource")
            result = baseResources?.getDrawable(id, theme)
        }
        return result!!
    }

    /**
     * The format arguments go to every layer, so each layer substitutes them into its own plural
     * text; compressedStrings is not consulted.
     */
    public override fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any): String {
        var result: String? = null
        val lock = syncLock!!.readLock()
        lock.lock()
        try {
            result = overlayResources?.getQuantityString(id, quantity, *formatArgs)
        } catch (e: NotFoundException) {
            McLog.i(TAG, "getQuantityString format arg: mOverlayResources failed")
        } finally {
            lock.unlock()
        }
        if (result != null) {
            return result
        }
        try {
            result = superGetQuantityString(id, quantity, *formatArgs)
        } catch (e: NotFoundException) {
            McLog.d(TAG, "getQuantityString with format arg: Fall back to Base Resource")
            result = baseResources?.getQuantityString(id, quantity, *formatArgs)
        }
        return result!!
    }

    /**
     * value is passed to each layer, so the TypedValue the caller supplied is filled by whichever
     * layer answers.
     */
    @Throws(NotFoundException::class)
    public override fun openRawResource(id: Int, value: TypedValue): InputStream {
        var result: InputStream? = null
        val lock = syncLock!!.readLock()
        lock.lock()
        try {
            result = overlayResources?.openRawResource(id, value)
        } catch (e: NotFoundException) {
            McLog.i(TAG, "openRawResource typed values: mOverlayResources failed")
        } finally {
            lock.unlock()
        }
        if (result != null) {
            return result
        }
        try {
            result = superOpenRawResource(id, value)
        } catch (e: NotFoundException) {
            McLog.d(TAG, "openRawResource, value: Fall back to Base Resource")
            result = baseResources?.openRawResource(id, value)
        }
        return result!!
    }

    /**
     * def reaches only the superclass and base layers; when the overlay or compressed store has
     * the id, its text is returned and def is unused.
     */
    @SuppressLint("NewApi")
    public override fun getText(id: Int, def: CharSequence): CharSequence {
        var result: CharSequence? = null
        val lock = syncLock!!.readLock()
        lock.lock()
        try {
            try {
                result = overlayResources?.getText(id)
            } catch (e: NotFoundException) {
                McLog.i(TAG, "getText id: mOverlayResources failed")
            }
            if (result == null) {
                try {
                    result = compressedStrings.getText(id)
                } catch (e: NotFoundException) {
                    McLog.i(TAG, "getText id: mCompressedStrings failed")
                }
            }
        } finally {
            lock.unlock()
        }
        if (result != null) {
            return result
        }
        try {
            result = superGetText(id, def)
        } catch (e: NotFoundException) {
            McLog.d(TAG, "getText def: Fall back to Base Resource")
            result = baseResources?.getText(id, def)
        }
        return result!!
    }

    /**
     * The overlay and compressed colors ignore theme; theme reaches only the superclass and base
     * lookups.
     */
    @SuppressLint("NewApi")
    @Throws(NotFoundException::class)
    public override fun getColor(id: Int, theme: Theme?): Int {
        var result: Int? = null
        val lock = syncLock!!.readLock()
        lock.lock()
        try {
            try {
                result = overlayResources?.getColorValue(id)
            } catch (e: NotFoundException) {
                McLog.i(TAG, "getColor theme: mOverlayResources failed")
            }
            if (result == null) {
                try {
                    result = compressedColors.getColor(id)
                } catch (e: NotFoundException) {
                    McLog.i(TAG, "getColor theme: mCompressedColors failed")
                }
            }
        } finally {
            lock.unlock()
        }
        if (result != null) {
            return result!!
        }
        try {
            result = superGetColor(id, theme)
        } catch (e: NotFoundException) {
            McLog.d(TAG, "getColor with theme:Fall back to Base Resource")
            result = baseResources?.getColor(id, theme)
        }
        return result!!
    }

    /**
     * Formats with the arguments at each layer: the overlay formats its own string, and compressed
     * text is formatted here with the configuration's locale.
     */
    @Throws(NotFoundException::class)
    public override fun getString(id: Int, vararg formatArgs: Any): String {
        var result: String? = null
        val lock = syncLock!!.readLock()
        lock.lock()
        try {
            try {
                result = overlayResources?.getString(id, *formatArgs)
            } catch (e: NotFoundException) {
                McLog.i(TAG, "getString format: mOverlayResources failed")
            }
            if (result == null) {
                try {
                    val text: CharSequence? = compressedStrings.getText(id)
                    if (text != null) {
                        // For example, compressed text "%d items" with formatArgs 3 gives "3
                        // items"; digits and separators follow configuration.locale.
                        result = String.format(configuration.locale, text.toString(), *formatArgs)
                    }
                } catch (e: NotFoundException) {
                    McLog.i(TAG, "getString format: mCompressedStrings failed")
                }
            }
        } finally {
            lock.unlock()
        }
        if (result != null) {
            return result
        }
        try {
            result = superGetString(id, *formatArgs)
        } catch (e: NotFoundException) {
            McLog.d(TAG, "getString with format arg: Fall back to Base Resource")
            result = baseResources?.getString(id, *formatArgs)
        }
        return result!!
    }

}
