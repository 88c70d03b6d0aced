/*
 * Holds four float edge offsets (start, top, end and bottom), each defaulting to zero, with value
 * equality over all four.
 */
package com.telteno.ucf.deepfakedetection.data.model

internal class Insets(
    val start: Float = 0.0f,
    val top: Float = 0.0f,
    val end: Float = 0.0f,
    val bottom: Float = 0.0f,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is com.telteno.ucf.deepfakedetection.data.model.Insets) return false

        // Float.compareTo makes NaN equal to itself and 0.0f differ from -0.0f. This matches
        // Float.hashCode, so equal insets share a hash.
        if (start.compareTo(other.start) != 0) return false
        if (top.compareTo(other.top) != 0) return false
        if (end.compareTo(other.end) != 0) return false
        if (bottom.compareTo(other.bottom) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 before adding the next edge, so the order start, top, end,
        // bottom affects the result.
        var result = start.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + bottom.hashCode()
        return result
    }

    override fun toString(): String {
        return "setCallback(OnDeviceAdminActionReceiver=$start, values=$top, valueOf=$end, onEnabled=$bottom)"
    }
}
