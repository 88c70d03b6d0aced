/*
 * Keeps color values keyed by resource id, built from a base XML resource with an override
 * resource merged on top, and rebuilds them when the configuration or the overlay resources
 * change. Each load runs a fresh FormattedColorsParser through loadXmlColors. The signature
 * filters let the parser stop early when a file's signature matches the one already loaded.
 * mergeSparseArrays swaps values between base and overlay, so a second merge undoes the first.
 * This lets one side be replaced by unmerging, swapping in new arrays and merging again. getColor
 * reads the merged base table.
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

open class CompressedColors(context: Context, res: Resources) {
    /**
     * Signature of the last base file taken into use; baseFilter compares each newly read
     * signature against it, and it stays null until a base load is accepted.
     */
    @FindBugsSuppressWarnings("CI_CONFUSED_INHERITANCE")
    protected var mBaseSignature: String? = null
    @FindBugsSuppressWarnings("CI_CONFUSED_INHERITANCE")
    protected var mOverlaySignature: String? = null
    private val appContext: Context = context.applicationContext
    private val resources: Resources = res
    /**
     * After a merge this holds base values with overlay values applied on top, and it is the table
     * getColor reads.
     */
    private var colors: SparseArray<Int> = SparseArray()
    private var colorArrays: SparseArray<Array<Int>> = SparseArray()
    /**
     * After a merge this holds, for each overlay key, the base value it displaced, or null where
     * the key was new; merging it into colors again restores both tables.
     */
    private var overlayColors: SparseArray<Int> = SparseArray()
    private var overlayColorArrays: SparseArray<Array<Int>> = SparseArray()
    private val stringCache: SparseArray<Array<String>> = SparseArray()

    private val baseFilter: FormattedColorsParser.Filter =
            object : FormattedColorsParser.Filter {
                // True only when both signatures are non-null and equal; the parser then stops and
                // reports false, so the current base arrays are kept.
                override fun bypass(signature: String?): Boolean {
                    return (mBaseSignature != null && signature != null &&
                            mBaseSignature == signature)
                }
            }

    private val overlayFilter: FormattedColorsParser.Filter =
            object : FormattedColorsParser.Filter {
                override fun bypass(signature: String?): Boolean {
                    return (mOverlaySignature != null && signature != null &&
                            mOverlaySignature == signature)
                }
            }

    fun onConfigurationChanged() {
        // Load the compressed colors
        var parser = FormattedColorsParser(appContext)
        val parsed = loadXmlColors(parser, R.xml.compressed_colors, baseFilter)

        // Load the compressed overlay colors
        var overlayParser = FormattedColorsParser(appContext)
        var overlayParse = loadXmlColors(
                overlayParser, R.xml.color_overrrides, overlayFilter)

        // Tries the uncompressed colors resource when loading the overrides reported false or the
        // parser's strings table is null or empty.
        if (needsUncompressedFallback(overlayParse, overlayParser.strings)) {
            // If the compressed overlay failed to load or is empty, load the
            // uncompressed colors instead
            McLog.d("CompressedColors", "load overlay uncompressed strings")
            overlayParser = FormattedColorsParser(appContext)
            overlayParse = loadXmlColors(
                    overlayParser, R.xml.colors, overlayFilter)
        }

        // Check if any parser loaded
        if (parsed || overlayParse) {
            // Only one side has new arrays here, and the other side's arrays must be reused
            // unmerged, so merging the current pair once more restores the plain base and overlay.
            // When both reloaded, both arrays are replaced outright.
            if (!parsed || !overlayParse) {
                // Undo the previous merge before replacing either side
                CompressedColors.mergeSparseArrays(colors, overlayColors)
                CompressedColors.mergeSparseArrays(
                        colorArrays, overlayColorArrays)
            }
            if (parsed) {
                mBaseSignature = parser.signature
                colors = parser.colors
                colorArrays = parser.colorArrays
            }
            if (overlayParse) {
                mOverlaySignature = overlayParser.signature
                overlayColors = overlayParser.colors
                overlayColorArrays = overlayParser.colorArrays
            }
            CompressedColors.mergeSparseArrays(colors, overlayColors)
            CompressedColors.mergeSparseArrays(colorArrays, overlayColorArrays)

            // Cleared because anything cached from the previous tables may no longer match the new
            // merged values.
            stringCache.clear()
        }
    }

    /**
     * Passes no filter, so the override file is parsed even when its signature is unchanged; the
     * base arrays are left as they are.
     */
    fun onOverlayResourcesChanged() {
        var overlayParser = FormattedColorsParser(appContext)
        val overlayParse = loadXmlColors(
                overlayParser, R.xml.color_overrrides, null)
        if (needsUncompressedFallback(overlayParse, overlayParser.strings)) {
            // If the compressed overlay failed to load or is empty, load the
            // uncompressed colors instead
            McLog.d("CompressedColors", "load overlay uncompressed colors")
            overlayParser = FormattedColorsParser(appContext)
            loadXmlColors(
                    overlayParser, R.xml.colors, null)
        }

        // Reverses the current merge so colors holds only base values before the old overlay is
        // dropped.
        CompressedColors.mergeSparseArrays(colors, overlayColors)
        CompressedColors.mergeSparseArrays(colorArrays, overlayColorArrays)
        mOverlaySignature = overlayParser.signature
        overlayColors = overlayParser.colors
        overlayColorArrays = overlayParser.colorArrays
        CompressedColors.mergeSparseArrays(colors, overlayColors)
        CompressedColors.mergeSparseArrays(colorArrays, overlayColorArrays)

        stringCache.clear()
    }

    companion object {
        // Merges the overlay into the base. Replaced base values are kept in
        // the overlay, so merging the same pair again restores both.
        @SuppressLint("NewApi")
        private fun <E> mergeSparseArrays(base: SparseArray<E>, overlay: SparseArray<E>) {
            // Example: base {1:A} and overlay {1:B, 2:C} become base {1:B, 2:C} and overlay {1:A,
            // 2:null}; merging again finds a null for key 2 and removes it from base, and swaps A
            // back, giving base {1:A} and overlay {1:B, 2:C}.
            for (i in overlay.size() - 1 downTo 0) {
                val key = overlay.keyAt(i)
                val value = overlay.valueAt(i)
                val index = base.indexOfKey(key)
                if (index >= 0) {
                    // Keep the base value in the overlay
                    overlay.setValueAt(i, base.valueAt(index))
                    // A null overlay value removes the key from base. removeAt drops it by the
                    // index just found, and delete by key covers API levels below 11.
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

    /**
     * Returns true when loading reported false or the given table is null or empty.
     */
    private fun needsUncompressedFallback(loaded: Boolean, array: SparseArray<CharSequence>?): Boolean {
        return !loaded || array == null || array.size() <= 0
    }

    /**
     * Opens the XML resource, lets the parser fill its tables, and closes the resource parser in
     * finally whether or not loading throws; exceptions are logged, not rethrown. The result is
     * the parser's return value, which is false when the filter bypassed the file.
     */
    private fun loadXmlColors(parser: FormattedColorsParser, resId: Int, filter: FormattedColorsParser.Filter?): Boolean {
        var parsed = true
        var xml: XmlResourceParser? = null
        try {
            xml = resources.getXml(resId)
            parsed = parser.loadColorsFromXml(xml, filter)
        } catch (e: Exception) {
            McLog.w("CompressedColors", "onAssetsChanged()", e)
        } finally {
            if (xml != null) {
                xml.close()
            }
        }
        return parsed
    }

    fun freeMemory() {
        stringCache.clear()
    }

    /**
     * Returns the merged value, or null when the id is in neither base nor overlay.
     */
    fun getColor(id: Int): Int? {
        return colors[id]
    }
}
