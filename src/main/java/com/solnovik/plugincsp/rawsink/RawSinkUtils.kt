/*
 * Builds the two parts of a raw event row: a comma-separated header of mapped key names, and the
 * values in the same index order separated by the character with code 1.
 */
package com.solnovik.plugincsp.rawsink

import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.transformation.KeyMapUtils

import java.util.HashMap

object RawSinkUtils {
    private val TAG: String = "RawSinkUtils"

    // Separates the field values of one raw event
    private const val ATTRIBUTE_SEPARATOR: Char = 1.toChar()

    /**
     * Joins the keys from KeyMapUtils.transform with commas and drops the trailing one, so [a, b]
     * gives "a,b" and an empty result gives an empty string.
     */
    fun getHeaderKeys(profileName: String, cSPDataIndexing: List<String>): String? {
        return KeyMapUtils.transform(
            cSPDataIndexing,
            profileName
        ).fold(
            StringBuilder(),
            { acc, key -> acc.append(key).append(",") }).apply {
            if (this.length > 0) {
                deleteCharAt(this.length - 1)
            }
        }.toString()
    }

    fun validateEventDataFromIndexes(
        cSPDataIndexing: List<String>?,
        source: Map<String, Any>
    ): String? {
        val rowData = StringBuilder()
        val map = HashMap<String?, String?>()
        // A separator is written for every index, even when its key is absent, so positions stay
        // aligned with the header; keys [a, b, c] where only a=1 and c=3 are present give 1, SEP,
        // SEP, 3. A null list yields an empty string.
        cSPDataIndexing?.forEach { key ->
            if (source.containsKey(key)) {
                map[key] = source[key].toString()
                rowData.append(source[key])
            }
            rowData.append(ATTRIBUTE_SEPARATOR)
        }
        if (rowData.length > 0) {
            rowData.deleteCharAt(rowData.length - 1)
        }
        AnalyticsLogging.d("Event_" + source["hit_guid"], "$TAG: key - value pairs: $map raw data: $rowData")
        return rowData.toString()
    }
}
