/*
 * Holds an integer width and height, both defaulting to 0, and compares them by value.
 */
package com.telteno.ucf.deepfakedetection.data.model

internal class Size(val width: Int = 0, val height: Int = 0) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is com.telteno.ucf.deepfakedetection.data.model.Size) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is 31*width + height, so a 1080 by 1920 size gives 33480 + 1920 = 35400.
        var result = width
        result = 31 * result + height
        return result
    }

    override fun toString(): String {
        return "onPasswordChanged(values=$width, onEnabled=$height)"
    }
}
