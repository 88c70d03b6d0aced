/*
 * Keeps strings and string arrays keyed by resource id, built from a base XML resource with an
 * override resource merged on top, and rebuilds them on configuration or overlay changes. Each
 * load runs a fresh FormattedStringsParser through loadXmlStrings. Signature filters skip files
 * whose signature matches the one already loaded. mergeSparseArrays swaps values between base and
 * overlay so that merging the same pair twice restores both, which is how one side is replaced
 * without touching the other. The getters read the merged base tables, and getStringArray keeps
 * String copies in a cache that every reload clears.
 */
package com.zenrivio.plugin

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.os.Build
import android.util.SparseArray
import com.zenrivio.android.annotation.FindBugsSuppressWarnings
import com.zenrivio.android.debug.McLog
import com.zenrivio.plugin.resources.R

open class CompressedStrings(context: Context, res: Resources) {
    /**
     * Signature of the last base file taken into use; baseFilter compares new files against it,
     * and it stays null until a base load is accepted.
     */
    @FindBugsSuppressWarnings("CI_CONFUSED_INHERITANCE")
    protected var mBaseSignature: String? = null
    @FindBugsSuppressWarnings("CI_CONFUSED_INHERITANCE")
    protected var mOverlaySignature: String? = null
    private val appContext: Context = context.applicationContext
    private val resources: Resources = res
    /**
     * After a merge this holds base values with overlay values applied on top; getText reads it.
     */
    private var strings: SparseArray<CharSequence> = SparseArray()
    private var stringArrays: SparseArray<Array<CharSequence>> = SparseArray()
    /**
     * After a merge this holds, for each overlay key, the base value it displaced, or null where
     * the key was new, so it no longer holds overlay text.
     */
    private var overlayStrings: SparseArray<CharSequence> = SparseArray()
    private var overlayStringArrays: SparseArray<Array<CharSequence>> = SparseArray()
    /**
     * Holds String copies of merged arrays built by getStringArray; it must be cleared whenever
     * stringArrays changes, or stale copies would be returned.
     */
    private val stringArrayCache: SparseArray<Array<String>> = SparseArray()

    private val baseFilter: FormattedStringsParser.Filter =
            object : FormattedStringsParser.Filter {
                // True only when both signatures are non-null and equal, making the parser stop
                // and report false so the loaded base is kept.
                override fun bypass(signature: String?): Boolean {
                    return (mBaseSignature != null && signature != null &&
                            mBaseSignature == signature)
                }
            }

    private val overlayFilter: FormattedStringsParser.Filter =
            object : FormattedStringsParser.Filter {
                override fun bypass(signature: String?): Boolean {
                    return (mOverlaySignature != null && signature != null && mOverlaySignature == signature)
                }
            }

    fun onConfigurationChanged() {
        // Load the compressed strings
        var parser = FormattedStringsParser(appContext)
        val parsed = loadXmlStrings(parser, R.xml.compressed_strings, baseFilter)

        // Load the compressed overlay strings
        var overlayParser = FormattedStringsParser(appContext)
        var overlayParse = loadXmlStrings(
                overlayParser, R.xml.string_overrides, overlayFilter)

        // Tries the uncompiled string resource when loading the overrides reported false or
        // produced no strings.
        if (needsUncompressedFallback(overlayParse, overlayParser.strings)) {
            // If the compressed overlay failed to load or has no strings, load
            // the uncompressed overlay instead
            McLog.d("CompressedStrings", "load overlay uncompressed strings")
            overlayParser = FormattedStringsParser(appContext)
            overlayParse = loadXmlStrings(
                    overlayParser, R.xml.string_uncompiled, overlayFilter)
        }

        // Check if any parser loaded
        if (parsed || overlayParse) {
            // When only one side reloaded, the other side's current arrays are reused, so merging
            // the pair once more first restores plain base and overlay; when both reloaded, both
            // are replaced and no undo is needed.
            if (!parsed || !overlayParse) {
                // Undo the previous merge before replacing either side
                mergeSparseArrays(strings, overlayStrings)
                mergeSparseArrays(stringArrays, overlayStringArrays)
            }
            if (parsed) {
                mBaseSignature = parser.signature
                strings = parser.strings
                stringArrays = parser.stringArrays
            }
            if (overlayParse) {
                mOverlaySignature = overlayParser.signature
                overlayStrings = overlayParser.strings
                overlayStringArrays = overlayParser.stringArrays
            }
            mergeSparseArrays(strings, overlayStrings)
            mergeSparseArrays(stringArrays, overlayStringArrays)

            // The merged arrays may have changed, so cached String copies are dropped.
            stringArrayCache.clear()
        }
    }

    /**
     * Passes no filter, so the override file is re-parsed even with an unchanged signature; base
     * tables are kept.
     */
    fun onOverlayResourcesChanged() {
        var overlayParser = FormattedStringsParser(appContext)
        val overlayParse = loadXmlStrings(
                overlayParser, R.xml.string_overrides, null)
        if (needsUncompressedFallback(overlayParse, overlayParser.strings)) {
            // If the compressed overlay failed to load or has no strings, load
            // the uncompressed overlay instead
            McLog.d("CompressedStrings", "load overlay uncompressed strings")
            overlayParser = FormattedStringsParser(appContext)
            loadXmlStrings(
                    overlayParser, R.xml.string_uncompiled, null)
        }

        // Restores plain base values in strings and stringArrays before the old overlay arrays are
        // replaced.
        mergeSparseArrays(strings, overlayStrings)
        mergeSparseArrays(stringArrays, overlayStringArrays)
        mOverlaySignature = overlayParser.signature
        overlayStrings = overlayParser.strings
        overlayStringArrays = overlayParser.stringArrays
        mergeSparseArrays(strings, overlayStrings)
        mergeSparseArrays(stringArrays, overlayStringArrays)

        stringArrayCache.clear()
    }

    private fun needsUncompressedFallback(loaded: Boolean,
                                          array: SparseArray<CharSequence>?): Boolean {
        return !loaded || array == null || array.size() <= 0
    }

    /**
     * Closes the resource parser in finally whether or not loading throws; exceptions are logged,
     * not rethrown, and the parser's result is returned, false when the filter bypassed the file.
     */
    private fun loadXmlStrings(parser: FormattedStringsParser,
                               resId: Int, filter: FormattedStringsParser.Filter?): Boolean {
        var parsed = true
        var xml: XmlResourceParser? = null
        try {
            xml = resources.getXml(resId)
            parsed = parser.loadStringsFromXml(xml, filter)
        } catch (e: Exception) {
            McLog.w("CompressedStrings", "onAssetsChanged()", e)
        } finally {
            if (xml != null) {
                xml.close()
            }
        }
        return parsed
    }

    fun freeMemory() {
        stringArrayCache.clear()
    }

    /**
     * Converts a merged CharSequence array to Strings once and caches it; for example an entry
     * holding two styled texts yields a two-element String array from their toString values. Ids
     * with no array return null and are not cached.
     */
    fun getStringArray(id: Int): Array<String>? {
        // Check if string array is already in the cache
        var result: Array<String>? = stringArrayCache[id]
        if (result != null) {
            return result
        }

        // Create the string array
        val array: Array<CharSequence>? = stringArrays[id]
        if (array != null) {
            // Filled with empty strings first, then every slot is overwritten by the loop below.
            result = Array<String>(array.size, {"" })
            // Copy the CharSequence array into the result
            var index = 0
            for (charArray in array) {
                result[index] = charArray.toString()
                index++
            }
            // Later calls get this same array instance until a reload or freeMemory clears the
            // cache.
            stringArrayCache.put(id, result)
        }

        return result
    }

    /**
     * Returns the merged text, which may keep styling, or null when the id is defined on neither
     * side.
     */
    fun getText(id: Int): CharSequence? {
        return strings[id]
    }
    /**
     * Returns the stored merged array itself, not a copy, so changes to its elements would be seen
     * by later calls.
     */
    fun getTextArray(id: Int): Array<CharSequence>? {
        return stringArrays[id]
    }

    companion object {
        // Merges the overlay into the base. Replaced base values are kept in
        // the overlay, so merging the same pair again restores both.
        @SuppressLint("NewApi")
        private fun <E> mergeSparseArrays(base: SparseArray<E>, overlay: SparseArray<E>) {
            // Example: base {5:X} and overlay {5:Y, 6:Z} become base {5:Y, 6:Z} and overlay {5:X,
            // 6:null}; a second merge removes key 6 from base and swaps X back, restoring both
            // tables.
            for (i in overlay.size() - 1 downTo 0) {
                val key = overlay.keyAt(i)
                val value = overlay.valueAt(i)
                val index = base.indexOfKey(key)
                if (index >= 0) {
                    // Keep the base value in the overlay
                    overlay.setValueAt(i, base.valueAt(index))
                    // A null overlay value removes the key from base, by index on API level 11 and
                    // above, by key below that.
                    if (value != null) {
                        // Overwrite with the new value when replaced
                        base.setValueAt(index, value)
                    } else if (Build.VERSION.SDK_INT >= 11) {
                        // Clear from the base when null.
                        base.removeAt(index)
                    } else {
                        base.delete(key)
                    }
                } else {
                    // Add the key and clear the overlay.
                    overlay.setValueAt(i, null)
                    base.put(key, value)
                }
            }
        }
    }
}
